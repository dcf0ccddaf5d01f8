/*
 * Lets the user tick one of three symptom types, records it as STYPE on the health test entity
 * shared through STApplication, and posts that entity with STClient. onClick first requires at
 * least one tick and then picks the type. It calls commitTest only when the device is connected.
 * commitTest shows the inherited dialog, and its subscriber dismisses the dialog before either
 * opening HealthTestResultActivity or showing a message.
 */
package net.jallarex.health.record.healthtest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STApplication;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.record.entity.HealthTestEntity;
import net.jallarex.health.utils.NetworkUtils;

/**
 * 主要症状选择，提交成功后跳转健康测试结果页面
 */
public class HealthStyleActivity extends STActivity {
    /**
     * These are CheckBoxes, so several can be ticked at once; onClick keeps only one of them.
     */
    private CheckBox ck3;
    private CheckBox ck2;
    private CheckBox ck1;
    private Button btnnext;
    TextView toolTitle;
    ImageView toolBack;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_style);
        btnnext = (Button) findViewById(R.id.btn_next);
        ck3 = (CheckBox) findViewById(R.id.ck3);
        ck2 = (CheckBox) findViewById(R.id.ck2);
        ck1 = (CheckBox) findViewById(R.id.ck1);
        toolTitle = (TextView) findViewById(R.id.toolbar_title);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);
        setView();
    }

    private void setView() {
        toolTitle.setText("主要症状选择");
        toolBack.setOnClickListener(this);
        // The back icon and the next button share this activity's onClick, which dispatches on
        // view id.
        btnnext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Here the empty check comes before the assignment, so STYPE is written only when
                // at least one box is ticked.
                if (!ck1.isChecked() && !ck2.isChecked() && !ck3.isChecked()) {
                    showToast("请选择一种症状类型", Toast.LENGTH_LONG);
                    return;
                }
                // With several boxes ticked, the earliest in ck1, ck2, ck3 order wins. For
                // example, ck2 and ck3 ticked stores ck2's string.
                if (ck1.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("气滞痰阻症");
                } else if (ck2.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("气虚痰湿症");
                } else if (ck3.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("阴虚气滞症");
                }

                // An offline device gets no request and no message from this method.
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
        // dialog is not declared in this class, so it comes from the base class; it plays the role
        // of the wait layout on the other symptom screens.
        dialog.show();
        HealthTestEntity healthTestEntity = STApplication.getHealthTestEntity();
        STSubScriber<ResultEntity> subscriber = new STSubScriber<ResultEntity>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // The error is sent to Umeng. The user gets a failure message and can press next
                // again.
                dialog.disMiss();
                //此处传递错误
                MobclickAgent.reportError(mContext, e);
                showToast("提交失败，请重试", Toast.LENGTH_LONG);
            }

            @Override
            public void onNext(ResultEntity response) {
                dialog.disMiss();
                try {
                    Gson gson = new Gson();
                    Logger.json(gson.toJson(response));
                    // The result page opens only when the tag is "1" and RETVAL equals "S" without
                    // regard to case. Any other reply shows the server's message.
                    if (response != null && response.getTag().equals("1")) {

                        String retval = (String) response.getResult().getOutField().get("RETVAL");
                        if (retval.equalsIgnoreCase("S")) {
                            Intent intent = new Intent();
                            intent.setClass(HealthStyleActivity.this, HealthTestResultActivity.class);
                            // isGetPrifile is sent as true to the result screen.
                            intent.putExtra("isGetPrifile", true);
                            startActivity(intent);
                            // Finishing here keeps this page off the back stack behind the
                            // results.
                            finish();
                        } else {
                            showToast(response.getMessage(), Toast.LENGTH_LONG);
                        }
                    } else {
                        showToast(response.getMessage(), Toast.LENGTH_LONG);
                    }
                } catch (Exception ex) {
                    // Exceptions while handling the reply are printed and a failure message
                    // shown, with the dialog already dismissed.
                    ex.printStackTrace();
                    showToast("提交失败，请重试", Toast.LENGTH_LONG);
                }
            }
        };

        // Sends the shared entity; the reply is delivered to the subscriber built above.
        STClient.getInstance().commitHealthTest(mContext, healthTestEntity, subscriber);
    }
}
