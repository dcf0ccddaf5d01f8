/*
 * Lets the user pick one of four physical-labour levels as a step in a health questionnaire,
 * stores the choice in the health-test entity that STApplication shares, and opens the next
 * screen. onCreate binds the views, reads the optional "isCheck" extra and calls setView to label
 * the options and attach click handling. onClick checks that an option is chosen, writes its code,
 * then picks the next activity. That choice depends on isCheck and, when isCheck is false, on the
 * shared STApplication.HEALTH_SCORE.
 */
package net.jallarex.health.record.healthtest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STApplication;

public class HealthWorkActiviity extends STActivity {

    private LinearLayout LinearLayout1;
    private Button btnnext;
    private RadioButton ck1;
    private RadioButton ck2;
    private RadioButton ck3;
    private RadioButton ck4;
    ImageView toolBack;
    TextView toolTitle;
    /**
     * Stays false unless the launching intent carries a true "isCheck" extra. When true, onClick
     * skips the score check and always goes to HealthSickAActivity.
     */
    boolean isCheck=false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_work);
        LinearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout1);
        btnnext = (Button) findViewById(R.id.btn_next);
        ck4 = (RadioButton) findViewById(R.id.ck4);
        ck3 = (RadioButton) findViewById(R.id.ck3);
        ck2 = (RadioButton) findViewById(R.id.ck2);
        ck1 = (RadioButton) findViewById(R.id.ck1);
        // The intent is checked before reading the extra, so a missing intent keeps the false
        // default.
        if (getIntent()!=null){
            isCheck=getIntent().getBooleanExtra("isCheck",false);
        }
        toolTitle = (TextView) findViewById(R.id.toolbar_title);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);
        setView();

    }

    private void setView() {
        toolTitle.setText("体力劳动选择");

        // The options run from bed-bound (ck1) through light and moderate to heavy labour (ck4),
        // and their order matches the LABOR codes "1" to "4" written in onClick.
        ck1.setText("卧床\n长期卧坐、坐椅及只能室内生活不能外出");
        ck2.setText("轻体力劳动\n75%的时间坐着或站着，25%的时间站着活动，如以坐为主，如办公、修理钟表、店员售货，教师讲课，一般实验操作等");
        ck3.setText("中等体力劳动\n25%的时间坐着或站着，75%的时间从事特定职业活动，如学生，机动车驾驶员，电工");
        ck4.setText("重体力劳动\n40%的时间坐着或站着，60%的时间从事特定职业活动，如农民，炼钢工，运动员，舞蹈");
        toolBack.setOnClickListener(this);
        btnnext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_next:


                // With nothing selected the user gets a toast and the method returns, so no code
                // is stored and no screen opens.
                if (!ck1.isChecked() && !ck2.isChecked()
                        && !ck3.isChecked() && !ck4.isChecked()) {
                    showToast("请选择一种劳动强度", Toast.LENGTH_LONG);
                    return;
                } else {
                    // The checks run from ck1 to ck4 and stop at the first checked option, so if
                    // more than one were checked the lowest code would be stored.
                    if (ck1.isChecked()) {

                        STApplication.getHealthTestEntity().setLABOR("1");
                    } else if (ck2.isChecked()) {
                        STApplication.getHealthTestEntity().setLABOR("2");
                    } else if (ck3.isChecked()) {
                        STApplication.getHealthTestEntity().setLABOR("3");
                    } else if (ck4.isChecked()) {
                        STApplication.getHealthTestEntity().setLABOR("4");
                    }
                }

                if(isCheck){
                    Intent it = new Intent();
                    it.setClass(HealthWorkActiviity.this,
                            HealthSickAActivity.class);
                    startActivity(it);
                }else {
                    Log.e("分数：", STApplication.HEALTH_SCORE + "");
                    // The threshold is inclusive: a score of 25 opens HealthDanagerActivity and a
                    // score of 26 opens HealthTestActivity.
                    if (STApplication.HEALTH_SCORE <= 25) {
                        Intent it = new Intent();
                        it.setClass(HealthWorkActiviity.this,
                                HealthDanagerActivity.class);
                        startActivity(it);
                    } else {
                        Intent it = new Intent();
                        it.setClass(HealthWorkActiviity.this,
                                HealthTestActivity.class);
                        startActivity(it);
                    }
                }


                break;
            case R.id.toolbar_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
