/*
 * Opens a questionnaire entry screen for the quiz id passed in the "QUZID" extra and decides where
 * the next tap leads. A background thread asks the service whether the current user has already
 * taken this test and stores the reply text in msg. The handler then closes the wait layer. The
 * next button and the next view share one click path that waits for that reply. It then opens
 * QuestionTestActivity, ending this screen, or opens QuestionAlready, keeping this screen.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;

public class QuestionnaireActivity extends TTBaseActivity {
    private View mNextView;
    private LinearLayout mContainerLinearLayout;
    private LinearLayout mContainer1LinearLayout;
    private Button question_next;
    private ImageView img_back;
    private WaitLayer waitDialog;
    private CommonServiceImpl commonService;
    private String mQuzID;
    /**
     * Any message closes the wait layer; only checkTest sends one, with what 99.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            waitDialog.closeDialog();
        }
    };
    /**
     * Written by the worker thread and read on the UI thread; volatile makes the reply visible to
     * the click handler.
     */
    private volatile String msg;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }


    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_questionnaire);
        mNextView = findViewById(R.id.v_questionaire_next);
        mContainer1LinearLayout = (LinearLayout) findViewById(R.id.ll_container_1);
        mContainerLinearLayout = (LinearLayout) findViewById(R.id.ll_container);
        mQuzID = getIntent().getStringExtra("QUZID");
        // Quiz "2" uses its own intro container, and every other id uses the default one; the
        // extra must be present or this throws.
        if (mQuzID.equals("2")) {
            mContainerLinearLayout.setVisibility(View.GONE);
            mContainer1LinearLayout.setVisibility(View.VISIBLE);
        } else {
            mContainer1LinearLayout.setVisibility(View.GONE);
            mContainerLinearLayout.setVisibility(View.VISIBLE);
        }
        question_next = (Button) findViewById(R.id.btn_questionaire_next);
        question_next.setOnClickListener(this);
        mNextView.setOnClickListener(this);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        waitDialog = new WaitLayer(this, false, false);
        commonService = new CommonServiceImpl(this);
        try {
            // The check runs off the main thread because the service call does network work.
            new Thread(checkTest).start();
        } catch (Exception e) {
            LogUtils.e("data error checkTest");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_questionaire_next:
            case R.id.v_questionaire_next:
                // Until checkTest has answered, msg is null; the tap is ignored rather than taken
                // as "already tested".
                if (msg == null) {
                    break;
                }
                waitDialog.show();
                // Only the exact "未测试过" reply opens the test; any other reply goes to
                // QuestionAlready.
                if (!StringUtils.isNull(msg) && msg.equals("未测试过")) {
                    waitDialog.closeDialog();
                    Intent intent = new Intent(this, QuestionTestActivity.class);
                    intent.putExtra("QUZID", mQuzID);
                    startActivity(intent);
                    finish();
                } else {
                    waitDialog.closeDialog();
                    startActivity(new Intent(this, QuestionAlready.class));
                }
                break;
        }
    }

    private Runnable checkTest = new Runnable() {
        @Override
        public void run() {
            try {
                // Needs a logged-in user in MyApplication.currentUser; any failure is caught below
                // and leaves msg null.
                ResultEntity result = commonService.checkTest(MyApplication.currentUser.getAccount(), mQuzID);
                Log.e("", result.toString());
                // The RETMSG output field is the text compared in onClick.
                msg = result.getResult().getOutField().get("RETMSG");
                handler.sendEmptyMessage(99);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
