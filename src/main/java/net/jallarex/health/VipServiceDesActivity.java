/*
 * Shows a VIP service description screen and sends the user on to PayDetailsActivity with the
 * type, id and title extras it was launched with, forwarded unchanged. The current user's account
 * is kept as the third key of the sign-up check. Tapping the commit view opens the pay details
 * directly. checkExistActivity instead asks the service on a worker thread whether the user
 * already signed up, stores the answer in the shared result field, and lets the handler choose
 * between opening the pay details and showing a toast.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.VipService;
import net.jallarex.health.service.impl.CommonServiceImpl;

public class VipServiceDesActivity extends TTBaseActivity {
    private CommonServiceImpl commonServiceImpl;
    public WaitLayer waitDialog;
    private VipService vipService;
    private ImageView mImgBack;
    private TextView mTvCommit;
    private String mType, mId, mTitle, mCount;
    private boolean result;
     /**
      * Runs on the main thread after checkExistActivity sends message 0, and reads result, which
      * the worker thread writes just before sending, so the message must not be sent any earlier.
      */
     private Handler handler = new Handler() {

        @Override

        public void handleMessage(Message msg) {
            if (result) {
                // 跳转至报名详情
                Intent intent = new Intent(VipServiceDesActivity.this, PayDetailsActivity.class);
                intent.putExtra("type", mType);
                intent.putExtra("id", mId);
                intent.putExtra("title", mTitle);
                startActivity(intent);
            } else {
                Toast.makeText(VipServiceDesActivity.this, "您已经报名过此活动~!", Toast.LENGTH_SHORT).show();
            }
        }
    };
    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vipservicedes);
        // initTitle and initResourceId look up mImgBack and mTvCommit, so both must run before
        // initListener, which would otherwise call setOnClickListener on a null field.
        initTitle();
        initResourceId();
        initListener();
    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    private void initListener() {
        mImgBack.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
    }

    private void initResourceId() {
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        mId = intent.getStringExtra("id");
        mTitle = intent.getStringExtra("title");
        // The account becomes mCount, which checkExistActivity passes to the service together with
        // mType and mId.
        mCount = MyApplication.getCurrentUser().getAccount();

        commonServiceImpl = new CommonServiceImpl(this);
        waitDialog = new WaitLayer(this, false, false);
        mTvCommit = (TextView) findViewById(R.id.tv_commit);
    }

    private void initTitle() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                Intent intent = new Intent(VipServiceDesActivity.this, PayDetailsActivity.class);
                intent.putExtra("type", mType);
                intent.putExtra("id", mId);
                intent.putExtra("title", mTitle);
                startActivity(intent);
                break;
        }
    }

    /**
     * 此处异步查询是否报过名
     */
    private void checkExistActivity() {
        // The wait layer is shown here and closed by the worker thread before the message is sent,
        // so it is gone by the time the toast or the new screen appears.
        waitDialog.show("正在努力加载...");
         new Thread() {
            @Override
            public void run() {
                result = commonServiceImpl.checkExistActivity(mType, mId, mCount);
                waitDialog.closeDialog();
                handler.sendEmptyMessage(0);
            }
        }.start();
    }
}
