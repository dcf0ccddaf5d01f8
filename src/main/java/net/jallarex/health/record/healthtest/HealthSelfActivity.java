/*
 * Shows the latest health-test outcome and a ring of therapy topics, and is the entry point for a
 * new test. onCreate binds the views, then setTest copies the body-type label and five plan texts
 * from the serialized ResultEntity in the "result" extra into fields. setTest also writes the
 * label into the description line. setView fills the circle menu and wires the clicks. onClick
 * either leaves, or resets the shared test entity in STApplication and opens the first test
 * screen, or forwards the stored strings to HealthTestResultActivity.
 */
package net.jallarex.health.record.healthtest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STApplication;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.record.activity.NewsListActivity;
import net.jallarex.health.record.entity.HealthTestEntity;
import net.jallarex.health.widght.CircleMenu;

public class HealthSelfActivity extends STActivity {
    private ImageView ivstart;
    private CircleMenu circlemenu;
    private ImageView tvmorelink;
    private TextView tvdes;
    ImageView toolBack;
    TextView toolTitle;
    ResultEntity resultEntity;
    LinearLayout testResult;
    /**
     * Body-type label read from the "RET_STYPE" out-field. Like the plan fields below, it stays an
     * empty string when no result extra arrives, so the result screen then receives empty strings.
     */
    String ret_stype = "";
    /**
     * 食疗方案
     */
    String food_plan = "";
    /**
     * 运动方案
     */
    String sport_plan = "";
    /**
     * 起居小贴士
     */
    String mSleep = "";
    /**
     * 推荐心理课程
     */
    String mPsychology = "";
    /**
     * 中医辨证与用药处方
     */
    String mPrescription = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_self);
        ivstart = (ImageView) findViewById(R.id.iv_start);
        circlemenu = (CircleMenu) findViewById(R.id.circle_menu);
        tvmorelink = (ImageView) findViewById(R.id.tv_more_link);
        tvdes = (TextView) findViewById(R.id.tv_des);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);
        toolTitle = (TextView) findViewById(R.id.toolbar_title);
        testResult = (LinearLayout) findViewById(R.id.ll_content);
        toolTitle.setText("健康档案");
        // setTest must follow the findViewById calls because it writes into tvdes. It also fills
        // the fields that the result panel's click sends on.
        setTest();
        setView();
    }

    private void setView() {
        circlemenu.setRotating(false);
        circlemenu.setIconSize(65);
        // Seven icons, and their order fixes the positions 0 to 6 handled in the click listener
        // below, so reordering this array changes which screen each icon opens.
        circlemenu.setItems(new int[]{R.drawable.icon_yyfa, R.drawable.icon_am, R.drawable.icon_zl, R.drawable.icon_gs, R.drawable.icon_aj, R.drawable.icon_zcy, R.drawable.icon_sl});
        toolBack.setOnClickListener(this);
        testResult.setOnClickListener(this);
        ivstart.setOnClickListener(this);
        circlemenu.setOnItemClickListener(new CircleMenu.OnItemClickListener() {
            @Override
            public void onItemClick(CircleMenu.ItemView v) {
                // Position 0 opens FoodSchemeActivity with no extras. Positions 1 to 6 each open
                // NewsListActivity with a fixed typeId and a title; for example, position 3 sends
                // typeId "155". A position outside 0 to 6 matches no case and does nothing.
                switch (v.getPosition()) {
                    case 0:
                        startActivity(new Intent(HealthSelfActivity.this, FoodSchemeActivity.class));
                        break;
                    case 1:
                        Intent newicon2 = new Intent(HealthSelfActivity.this, NewsListActivity.class);
                        newicon2.putExtra("typeId", "154");
                        newicon2.putExtra("title", "按摩");
                        startActivity(newicon2);
                        break;
                    case 2:
                        Intent newicon3 = new Intent(HealthSelfActivity.this, NewsListActivity.class);
                        newicon3.putExtra("typeId", "157");
                        newicon3.putExtra("title", "足疗");
                        startActivity(newicon3);
                        break;
                    case 3:
                        Intent newicon4 = new Intent(HealthSelfActivity.this, NewsListActivity.class);
                        newicon4.putExtra("typeId", "155");
                        newicon4.putExtra("title", "刮痧");
                        startActivity(newicon4);
                        break;
                    case 4:
                        Intent newicon5 = new Intent(HealthSelfActivity.this, NewsListActivity.class);
                        newicon5.putExtra("typeId", "156");
                        newicon5.putExtra("title", "艾灸");
                        startActivity(newicon5);
                        break;
                    case 5:
                        Intent newicon6 = new Intent(HealthSelfActivity.this, NewsListActivity.class);
                        newicon6.putExtra("typeId", "158");
                        newicon6.putExtra("title", "中成药");
                        startActivity(newicon6);
                        break;
                    case 6:
                        Intent newicon7 = new Intent(HealthSelfActivity.this, NewsListActivity.class);
                        newicon7.putExtra("typeId", "159");
                        newicon7.putExtra("title", "食疗");
                        startActivity(newicon7);
                        break;
                }
            }
        });


    }


    private void setTest() {
        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle or a missing "result" entry leaves every field at its empty
        // default and the description as laid out.
        if (bundle != null && bundle.getSerializable("result") != null) {
            resultEntity = (ResultEntity) bundle.getSerializable("result");
            if (resultEntity.getResult() != null) {
                // Each out-field value is cast to String, so a non-String value throws
                // ClassCastException, which nothing here catches. A null label is concatenated
                // below as the text "null".
                ret_stype = (String) resultEntity.getResult().getOutField().get("RET_STYPE");
                food_plan = (String) resultEntity.getResult().getOutField().get("FOOD_PLAN");
                sport_plan = (String) resultEntity.getResult().getOutField().get("SPORT_PLAN");
                mSleep = (String) resultEntity.getResult().getOutField().get("SLEEP_PLAN");
                mPsychology = (String) resultEntity.getResult().getOutField().get("MENTALITY_PLAN");
                mPrescription = (String) resultEntity.getResult().getOutField().get("DAFANG_PLAN");
                tvdes.setText("根据您最新的指标和身体症状,您属于" + ret_stype + ",为您推荐详细的健康方案");
            }
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.iv_start:
                // A fresh HealthTestEntity replaces the shared one so answers from an earlier run
                // do not carry over. The symptom screens later set its STYPE through
                // STApplication.getHealthTestEntity and submit it.
                STApplication.setHealthTestEntity(new HealthTestEntity());
                startActivity(new Intent(this, HealthTestUserActivity.class));
                break;
            // These extra keys must match what HealthTestResultActivity reads.
            case R.id.ll_content:
                // Passes the strings cached by setTest rather than making a new request; all of
                // them are empty when this screen opened without a result.
                Intent intent = new Intent(this, HealthTestResultActivity.class);
                intent.putExtra("food_plan", food_plan);
                intent.putExtra("sport_plan", sport_plan);
                intent.putExtra("RET_STYPE", ret_stype);
                intent.putExtra("mSleep", mSleep);
                intent.putExtra("mPsychology", mPsychology);
                intent.putExtra("mPrescription", mPrescription);
                startActivity(intent);
                break;
        }
    }

}
