/*
 * Offers five main symptom types as radio buttons and writes the chosen one into the STYPE field
 * of the health test entity kept by STApplication. onClick rejects an empty choice and an offline
 * device, and otherwise calls commitTest. commitTest shows a WaitLayout and sends the shared
 * entity through STClient. The subscriber either moves on to HealthTestResultActivity or shows a
 * message, and it hides the wait layout in every case.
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

/**
 * 主要症状选择：气虚血瘀/阴虚血瘀/阳虚血瘀/痰瘀阻络/肝肾亏虚
 * 提交成功后跳转健康测试结果页面
 */
public class HealthSickADActivity extends STActivity {
    /**
     * ck1 to ck5 correspond in order to the five STYPE strings assigned in onClick.
     */
    private RadioButton ck5;
    private RadioButton ck4;
    private RadioButton ck3;
    private RadioButton ck2;
    private RadioButton ck1;
    private Button btnnext;
    ImageView toolBack;
    TextView tooltitle;
    WaitLayout waitLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_sickd);
        btnnext = (Button) findViewById(R.id.btn_next);
        ck5 = (RadioButton) findViewById(R.id.ck5);
        ck4 = (RadioButton) findViewById(R.id.ck4);
        ck3 = (RadioButton) findViewById(R.id.ck3);
        ck2 = (RadioButton) findViewById(R.id.ck2);
        ck1 = (RadioButton) findViewById(R.id.ck1);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);
        tooltitle = (TextView) findViewById(R.id.toolbar_title);
        // Shown when the request starts and dismissed by whichever subscriber callback runs.
        waitLayout = new WaitLayout(this);
        setView();
    }

    private void setView() {
        tooltitle.setText("主要症状选择");
        // Both views report to this activity's onClick, which switches on the view id.
        toolBack.setOnClickListener(this);
        btnnext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Only the first checked option in ck1 to ck5 order is written. If none is
                // checked, the shared entity's STYPE is not touched.
                if (ck1.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("气虚血瘀");
                } else if (ck2.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("阴虚血瘀");
                } else if (ck3.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("阳虚血瘀");
                } else if (ck4.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("痰瘀阻络");
                } else if (ck5.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("肝肾亏虚");
                }
                // Validation comes after the assignment but before any request, so with no option
                // chosen the user only sees a toast.
                if (!ck1.isChecked() && !ck2.isChecked() && !ck3.isChecked() && !ck4.isChecked() && !ck5.isChecked()) {
                    showToast("请选择一种身体症状", Toast.LENGTH_LONG);
                    return;
                }
                // When offline the click does nothing further, and this code gives no feedback.
                if (NetworkUtils.isConnected(this)) {
                    commitTest();
                }
                break;
            case R.id.toolbar_back:
                onBackPressed();
                break;
        }
    }

    public void commitTest() {
        waitLayout.show();
        // Fields set on other screens travel to the server in the same shared object.
        HealthTestEntity healthTestEntity = STApplication.getHealthTestEntity();
        STSubScriber<ResultEntity> subscriber = new STSubScriber<ResultEntity>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // Dismissing before reporting keeps the wait layout from staying on screen after a
                // failure. The error is reported to Umeng, and a failure message is shown.
                waitLayout.disMiss();
                //此处传递错误
                MobclickAgent.reportError(mContext, e);
                showToast("提交失败，请重试", Toast.LENGTH_LONG);
            }

            @Override
            public void onNext(ResultEntity response) {
                waitLayout.disMiss();
                try {
                    Gson gson = new Gson();
                    Logger.json(gson.toJson(response));
                    // The next screen opens only when the tag is "1" and RETVAL equals "S"
                    // ignoring case. Any other reply shows response.getMessage() and leaves the
                    // user here.
                    if (response != null && response.getTag().equals("1")) {

                        String retval = (String) response.getResult().getOutField().get("RETVAL");
                        if (retval.equalsIgnoreCase("S")) {
                            Intent intent = new Intent();
                            intent.setClass(HealthSickADActivity.this, HealthTestResultActivity.class);
                            // isGetPrifile is passed as true to the result screen.
                            intent.putExtra("isGetPrifile", true);
                            startActivity(intent);
                            // This page is closed after the result page starts, so back navigation
                            // skips it.
                            finish();
                        } else {
                            showToast(response.getMessage(), Toast.LENGTH_LONG);
                        }
                    } else {
                        showToast(response.getMessage(), Toast.LENGTH_LONG);
                    }
                } catch (Exception ex) {
                    // A failure while reading the reply is printed and a failure message shown.
                    // The wait layout is already hidden, and the user stays on this page.
                    ex.printStackTrace();
                    showToast("提交失败，请重试", Toast.LENGTH_LONG);
                }
            }
        };

        // STClient sends the entity, and the subscriber above receives the outcome.
        STClient.getInstance().commitHealthTest(mContext, healthTestEntity, subscriber);
    }

}
