/*
 * Shows the finished assessment result and offers links to detailed plans, a retest and six
 * article lists. Each onResume reads a serialized ResultEntity from the launching intent's
 * "result" extra, takes the type and six plan strings from its out fields and writes the type into
 * the summary text. onClick then passes those strings to ProfileActivity or opens other screens,
 * and the strings stay null if no result was found. Views are looked up and listeners attached in
 * onCreate itself, while the onBeforeOnCreate and onAfterOnCreate overrides are empty.
 */
package net.jallarex.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.http.ResultEntity;

public class TestFinishFgmActivity extends TTBaseActivity implements View.OnClickListener {

    /**
     * Serves as the Context for the intents built in onClick.
     */
    private Activity act;
    private ImageView img_back, tv_more_link, img_restart, img_zl, img_zcy, img_gs, img_sl, img_yyfa, img_aj, img_am;
    private TextView tv_des;
    private ResultEntity resultEntity;

    /**
     * Filled by getTestData and sent to ProfileActivity; each stays null until a result carrying
     * the matching key has been read.
     */
    private String food_plan, sport_plan, ret_stype, mSleep, mPsychology, mPrescription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls, which otherwise return null and
        // make setOnClickListener throw.
        setContentView(R.layout.activity_testfinishfgm);
        act = this;
        tv_more_link = (ImageView) findViewById(R.id.tv_more_link);
        tv_des = (TextView) findViewById(R.id.tv_des);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_restart = (ImageView) findViewById(R.id.iv_finish_restart);
        img_yyfa = (ImageView) findViewById(R.id.iv_yyfa);
        img_am = (ImageView) findViewById(R.id.iv_am);
        img_sl = (ImageView) findViewById(R.id.iv_sl);
        img_zcy = (ImageView) findViewById(R.id.iv_zcy);
        img_zl = (ImageView) findViewById(R.id.iv_zl);
        img_aj = (ImageView) findViewById(R.id.iv_aj);
        img_gs = (ImageView) findViewById(R.id.iv_gs);
        // All ten image views share this activity as their listener, and onClick picks the action
        // by view id.
        img_back.setOnClickListener(this);
        img_restart.setOnClickListener(this);
        img_yyfa.setOnClickListener(this);
        img_am.setOnClickListener(this);
        img_sl.setOnClickListener(this);
        img_zcy.setOnClickListener(this);
        img_zl.setOnClickListener(this);
        img_aj.setOnClickListener(this);
        img_gs.setOnClickListener(this);
        tv_more_link.setOnClickListener(this);
    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading here refreshes the summary from the current intent every time the screen comes
        // back to the front.
        getTestData();
    }

    @Override
    public void onEventMainThread(ResultEvent rst) {

    }

    // 从 Intent 中读取测评结果
    public void getTestData() {
        Bundle bl = getIntent().getExtras();
        if (bl != null) {
            // Each level is checked for null: without extras, a result entry or an inner result,
            // the fields keep their previous values and tv_des keeps its layout text.
            if (bl.getSerializable("result") != null) {
                resultEntity = (ResultEntity) bl.getSerializable("result");
                if (resultEntity.getResult() != null) {
                    // Each lookup is cast to String, so a non-string value under one of these keys
                    // throws ClassCastException, and a missing key leaves the field null.
                    ret_stype = (String) resultEntity.getResult().getOutField().get("RET_STYPE");
                    food_plan = (String) resultEntity.getResult().getOutField().get("FOOD_PLAN");
                    sport_plan = (String) resultEntity.getResult().getOutField().get("SPORT_PLAN");
                    mSleep = (String) resultEntity.getResult().getOutField().get("SLEEP_PLAN");
                    mPsychology = (String) resultEntity.getResult().getOutField().get("MENTALITY_PLAN");
                    mPrescription = (String) resultEntity.getResult().getOutField().get("DAFANG_PLAN");
                    // The sentence tells the user that, from the latest indicators and symptoms,
                    // they belong to the type in ret_stype, and that a detailed health plan is
                    // recommended.
                    tv_des.setText("根据您最新的指标和身体症状,您属于" + ret_stype + ",为您推荐详细的健康方案");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_more_link:
                Intent mIntent = new Intent();
                // Each plan string goes out under its own key and may be null when no result was
                // read.
                mIntent.putExtra("food_plan", food_plan);
                mIntent.putExtra("sport_plan", sport_plan);
                mIntent.putExtra("ret_stype", ret_stype);
                mIntent.putExtra("mSleep", mSleep);
                mIntent.putExtra("mPsychology", mPsychology);
                mIntent.putExtra("mPrescription", mPrescription);
                mIntent.setClass(act, ProfileActivity.class);
                startActivity(mIntent);
                break;
            // Opens the food scheme screen with no extras; unlike ProfileActivity, it receives
            // none of the plan strings.
            case R.id.iv_yyfa:
                startIntent = new Intent(act, FoodSchemeActivity.class);
                act.startActivity(startIntent);
                break;
            case R.id.iv_finish_restart:
                // Restarting copies the current user's account, phone and password into the shared
                // registration entity and resets its score to 0, so the new assessment starts from
                // the same login with no score.
                MyApplication.getRegisterEntity().setACCOUNT(MyApplication.getCurrentUser().getAccount());
                MyApplication.getRegisterEntity().setPHONE(MyApplication.getCurrentUser().getPhone());
                MyApplication.getRegisterEntity().setPASSWORD(MyApplication.getCurrentUser().getPassword());
                MyApplication.getRegisterEntity().setSCORE(0);
                Intent intentReg = new Intent();
                intentReg.setClass(this, UserActivity.class);
                startActivity(intentReg);
                break;
            case R.id.iv_am:
                // The six article buttons differ only in the typeId and title extras they pass to
                // NewsListActivity.
                startIntent = new Intent(act, NewsListActivity.class);
                startIntent.putExtra("typeId", "154");
                startIntent.putExtra("title", "按摩");
                act.startActivity(startIntent);
                break;
            case R.id.iv_sl:
                startIntent = new Intent(act, NewsListActivity.class);
                startIntent.putExtra("typeId", "159");
                startIntent.putExtra("title", "食疗");
                act.startActivity(startIntent);
                break;
            case R.id.iv_zl:
                startIntent = new Intent(act, NewsListActivity.class);
                startIntent.putExtra("typeId", "157");
                startIntent.putExtra("title", "足疗");
                act.startActivity(startIntent);
                break;
            case R.id.iv_zcy:
                startIntent = new Intent(act, NewsListActivity.class);
                startIntent.putExtra("typeId", "158");
                startIntent.putExtra("title", "中成药");
                act.startActivity(startIntent);
                break;
            case R.id.iv_gs:
                startIntent = new Intent(act, NewsListActivity.class);
                startIntent.putExtra("typeId", "155");
                startIntent.putExtra("title", "刮痧");
                act.startActivity(startIntent);
                break;
            case R.id.iv_aj:
                startIntent = new Intent(act, NewsListActivity.class);
                startIntent.putExtra("typeId", "156");
                startIntent.putExtra("title", "艾灸");
                act.startActivity(startIntent);
                break;
        }
    }
}
