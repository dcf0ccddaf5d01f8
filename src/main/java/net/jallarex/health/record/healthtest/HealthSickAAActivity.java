/*
 * Last step of one symptom branch: the user picks one of seven syndrome types, the choice is
 * written onto the shared HealthTestEntity held by STApplication, and the whole entity is
 * submitted through STClient.commitHealthTest. A subscriber handles the reply and hides the wait
 * layout in both onError and onNext. A reply whose tag is "1" and whose RETVAL is "S" opens
 * HealthTestResultActivity and closes this screen; any other reply shows its message. The screen
 * relies on the entity having been created when the test started.
 */
package net.jallarex.health.record.healthtest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STApplication;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.common.WaitLayout;
import net.jallarex.health.http.STClient;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.record.entity.HealthTestEntity;
import net.jallarex.health.utils.NetworkUtils;

public class HealthSickAAActivity extends STActivity {
    private Button btnnext;
    private RadioButton ck7, ck6, ck5, ck4, ck3, ck2, ck1;
    ImageView toolBack;
    TextView toolTitle;
    WaitLayout waitLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_sickaa);
        btnnext = (Button) findViewById(R.id.btn_next);
        ck7 = (RadioButton) findViewById(R.id.ck7);
        ck6 = (RadioButton) findViewById(R.id.ck6);
        ck5 = (RadioButton) findViewById(R.id.ck5);
        ck4 = (RadioButton) findViewById(R.id.ck4);
        ck3 = (RadioButton) findViewById(R.id.ck3);
        ck2 = (RadioButton) findViewById(R.id.ck2);
        ck1 = (RadioButton) findViewById(R.id.ck1);
        toolTitle = (TextView) findViewById(R.id.toolbar_title);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);
        // One WaitLayout per screen, shown when the request starts and dismissed by the
        // subscriber.
        waitLayout = new WaitLayout(this);
        setView();
    }

    private void setView() {
        toolTitle.setText("主要症状选择");
        toolBack.setOnClickListener(this);
        btnnext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                // The else-if chain checks ck1 to ck7 in order and stores the label of the first
                // checked button. If two were checked, say ck2 and ck5, ck2's label would win.
                if (ck1.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("肝胃郁热型");
                } else if (ck2.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("胃肠实热型");
                } else if (ck3.isChecked()) {

                    STApplication.getHealthTestEntity().setSTYPE("脾虚胃热型");
                } else if (ck4.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("上热下寒型");
                } else if (ck5.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("阴虚火旺型");
                } else if (ck6.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("气阴两虚型");
                } else if (ck7.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("阴阳两虚型");
                }
                // Repeats the checks to decide between submitting and warning. With nothing
                // checked, STYPE is left untouched and only the toast appears.
                if (ck1.isChecked() || ck2.isChecked() || ck3.isChecked() || ck4.isChecked() || ck5.isChecked() || ck6.isChecked() || ck7.isChecked()) {
                    // When offline, nothing is submitted and this method shows no message.
                    if (NetworkUtils.isConnected(this)) {
                        commitTest();
                    }
                } else {
                    showToast("请选择症状类型", Toast.LENGTH_LONG);
                }

                break;
        }
    }

    public void commitTest() {
        waitLayout.show();
        HealthTestEntity healthTestEntity = STApplication.getHealthTestEntity();
        STSubScriber stSubScriber = new STSubScriber<ResultEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                waitLayout.disMiss();
                // Request errors are reported to analytics and a failure message is shown to the user.
                MobclickAgent.reportError(mContext, e);
                showToast("提交失败，请重试", Toast.LENGTH_LONG);
            }

            @Override
            public void onNext(ResultEntity employee) {
                waitLayout.disMiss();
                try {
                    Gson gson = new Gson();
                    Logger.json(gson.toJson(employee));
                    if (employee != null && employee.getTag().equals("1")) {
                        // RETVAL is compared without regard to case, so "s" also counts as
                        // success. A missing RETVAL makes the cast value null, and the resulting
                        // exception falls to the catch below, which shows the generic failure
                        // toast.
                        if (((String) employee.getResult().getOutField().get("RETVAL")).equalsIgnoreCase("S")) {
                            Intent intent = new Intent();
                            intent.setClass(HealthSickAAActivity.this, HealthTestResultActivity.class);
                            // The result screen is opened with only the "isGetPrifile" flag, not
                            // the plan extras that HealthSelfActivity sends.
                            intent.putExtra("isGetPrifile", true);
                            startActivity(intent);
                            // Finishing removes this form from the back stack, so pressing Back on
                            // the result screen does not return to an already submitted choice.
                            finish();
                        } else {
                            showToast(employee.getMessage(), Toast.LENGTH_LONG);
                        }
                    } else {
                        showToast(employee.getMessage(), Toast.LENGTH_LONG);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showToast("提交失败，请重试", Toast.LENGTH_LONG);
                }
            }
        };
        // The shared entity is sent as it stands, with the STYPE just set, and callbacks arrive on
        // stSubScriber.
        STClient.getInstance().commitHealthTest(mContext, healthTestEntity, stSubScriber);
    }
}
