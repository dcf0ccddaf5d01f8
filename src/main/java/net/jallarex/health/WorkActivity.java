/*
 * Lets the user pick one of four labor-intensity options, records the choice as a code from 1 to 4
 * on the shared register entity, and moves on to the next screen. Views are bound by ButterKnife
 * after setContentView, and the option texts are filled in code. The isCheck extra from the
 * launching Intent decides the route: true goes to SickActivity, and otherwise the stored score
 * picks DangerActivity or TestActivity.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.util.TTDialogUtil;

/**
 * 工作类型选择界面
 */
public class WorkActivity extends TTBaseActivity {

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    /**
     * These fields are filled by ButterKnife.bind in onAfterOnCreate and stay null until that
     * call.
     */
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.ck1)
    RadioButton ck1;
    @Bind(R.id.ck2)
    RadioButton ck2;
    @Bind(R.id.ck3)
    RadioButton ck3;
    @Bind(R.id.ck4)
    RadioButton ck4;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.LinearLayout1)
    LinearLayout LinearLayout1;
    //是否是点击进入检测
    boolean isCheck = false;


    private Handler handler = new Handler();

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_work);
        // Must come after setContentView, since binding looks the ids up in the inflated layout
        // and fails on any missing one.
        ButterKnife.bind(this);

        ck1.setText("卧床\n" + "长期卧坐、坐椅及只能室内生活不能外出");
        ck2.setText("轻体力劳动\n" + "75%的时间坐着或站着，25%的时间站着活动，" +
                "如以坐为主，如办公、修理钟表、店员售货，教师讲课，一般实验操作等");
        ck3.setText("中等体力劳动\n" + "25%的时间坐着或站着，75%的时间从事特定职业活动，如学生，机动车驾驶员，电工");
        ck4.setText("重体力劳动\n" + "40%的时间坐着或站着，60%的时间从事特定职业活动，如农民，炼钢工，运动员，舞蹈");

        // Defaults to false when the extra is absent, which sends btn_next down the score-based
        // route.
        if (getIntent()!=null){
            isCheck=getIntent().getBooleanExtra("isCheck",false);
        }
    }

    @Override
    @OnClick({R.id.img_back, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                // With nothing selected the user gets a toast and stays on this screen, and LABOR
                // is left unchanged.
                if (!ck1.isChecked() && !ck2.isChecked() && !ck3.isChecked() && !ck4.isChecked()) {
                    TTDialogUtil.showMyToast(WorkActivity.this, "请选择一种劳动强度");
                } else {
                    // The options are checked in order from ck1 to ck4, so the first checked one
                    // sets the code; for example, ck3 stores "3".
                    if (ck1.isChecked()) {
                        MyApplication.getRegisterEntity().setLABOR("1");
                    } else if (ck2.isChecked()) {
                        MyApplication.getRegisterEntity().setLABOR("2");
                    } else if (ck3.isChecked()) {
                        MyApplication.getRegisterEntity().setLABOR("3");
                    } else if (ck4.isChecked()) {
                        MyApplication.getRegisterEntity().setLABOR("4");
                    }
                    // The next screen is started without calling finish(), so this activity stays
                    // on the back stack on either route.
                    if (isCheck){//如果是再测选择工作强度 继续
                            Intent intentBack = new Intent();
                            intentBack.setClass(WorkActivity.this, SickActivity.class);
                            startActivity(intentBack);
                    }else{
                        // The boundary is inclusive: a SCORE of 25 opens DangerActivity, while 26
                        // opens TestActivity.
                        Log.e("分数：",""+MyApplication.getRegisterEntity().getSCORE());
                        //检测回来 选择工作强度 判断分数
                        if (MyApplication.getRegisterEntity().getSCORE()<=25){//直接生成危重报告
                            Intent intentBack = new Intent();
                            intentBack.setClass(WorkActivity.this, DangerActivity.class);
                            startActivity(intentBack);
                        }else{
                            Intent intentBack = new Intent();
                            intentBack.setClass(WorkActivity.this, TestActivity.class);
                            startActivity(intentBack);
                        }
                    }

                }
                break;
        }
    }
}
