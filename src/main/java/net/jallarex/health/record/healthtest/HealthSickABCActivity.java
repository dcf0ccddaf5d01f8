/*
 * Lets the user pick one of six main symptom types, stores it as STYPE on the health test entity
 * shared through STApplication, and submits that entity to the server. onClick checks the
 * selection and the network, then calls commitTest. commitTest shows the wait layout and hands the
 * entity to STClient with a subscriber. On a tag of "1" with RETVAL "S", the subscriber opens
 * HealthTestResultActivity and closes this screen; otherwise it shows the server's message.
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
 * 主要症状选择，提交成功后跳转健康测试结果页面
 */
public class HealthSickABCActivity extends STActivity {

    /**
     * Each of ck1 to ck6 maps to one fixed STYPE string in onClick, and their order there decides
     * which one counts.
     */
    private RadioButton ck6;
    private RadioButton ck5;
    private RadioButton ck4;
    private RadioButton ck3;
    private RadioButton ck2;
    private RadioButton ck1;
    private Button btnnext;
    TextView toolTitle;
    ImageView toolBack;
    WaitLayout waitLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_sickc);
        btnnext = (Button) findViewById(R.id.btn_next);
        ck6 = (RadioButton) findViewById(R.id.ck6);
        ck5 = (RadioButton) findViewById(R.id.ck5);
        ck4 = (RadioButton) findViewById(R.id.ck4);
        ck3 = (RadioButton) findViewById(R.id.ck3);
        ck2 = (RadioButton) findViewById(R.id.ck2);
        ck1 = (RadioButton) findViewById(R.id.ck1);
        toolTitle = (TextView) findViewById(R.id.toolbar_title);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);
        // Created once per activity; commitTest shows it, and both onNext and onError hide it
        // again.
        waitLayout = new WaitLayout(this);
        setView();
    }

    private void setView() {
        toolTitle.setText("主要症状选择");
        // Both the back icon and the next button use this activity as listener, so onClick tells
        // them apart by view id.
        toolBack.setOnClickListener(this);
        btnnext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // The else-if chain stores only the first checked button's string, in ck1 to ck6
                // order; with nothing checked, STYPE keeps whatever value the shared entity
                // already held.
                if (ck1.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("气阴两虚型");
                } else if (ck2.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("痰浊阻滞型");
                } else if (ck3.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("心脉瘀阻型");
                } else if (ck4.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("阴阳两虚型");
                } else if (ck5.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("心肾阳虚型");
                } else if (ck6.isChecked()) {
                    STApplication.getHealthTestEntity().setSTYPE("水气凌心型");
                }
                // This check runs after the chain, so an empty selection changes nothing, shows a
                // toast and returns before any request is made.
                if (!ck1.isChecked() && !ck2.isChecked() && !ck3.isChecked() && !ck4.isChecked() && !ck5.isChecked() && !ck6.isChecked()) {
                    showToast("请选择症状类型", Toast.LENGTH_LONG);
                    return;
                }
                // Without a connection the click ends here, with no message from this code.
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
        // The entity sent is the shared one, so it also carries any fields set on earlier screens,
        // along with the STYPE just chosen.
        HealthTestEntity healthTestEntity = STApplication.getHealthTestEntity();
        STSubScriber<ResultEntity> subscriber = new STSubScriber<ResultEntity>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // The wait layout is hidden first so the page stays usable after a failure. The
                // error goes to Umeng, and the user sees a failure message.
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
                    // Success needs both a tag of "1" and a RETVAL of "S". The RETVAL test ignores
                    // case, so a RETVAL of "s" also opens the result page.
                    if (response != null && response.getTag().equals("1")) {

                        String retval = (String) response.getResult().getOutField().get("RETVAL");
                        if (retval.equalsIgnoreCase("S")) {
                            Intent intent = new Intent();
                            intent.setClass(HealthSickABCActivity.this, HealthTestResultActivity.class);
                            // The result screen receives isGetPrifile set to true.
                            intent.putExtra("isGetPrifile", true);
                            startActivity(intent);
                            // Finishing removes this page from the back stack, so pressing back on
                            // the result page does not return to the symptom choice.
                            finish();
                        } else {
                            showToast(response.getMessage(), Toast.LENGTH_LONG);
                        }
                    } else {
                        showToast(response.getMessage(), Toast.LENGTH_LONG);
                    }
                } catch (Exception ex) {
                    // Any exception while handling the reply, such as RETVAL not being a String,
                    // is printed and a failure message shown. The wait layout was already hidden above.
                    ex.printStackTrace();
                    showToast("提交失败，请重试", Toast.LENGTH_LONG);
                }
            }
        };

        // The request starts here, and its reply comes back only through the subscriber's onNext
        // or onError.
        STClient.getInstance().commitHealthTest(mContext, healthTestEntity, subscriber);
    }
}
