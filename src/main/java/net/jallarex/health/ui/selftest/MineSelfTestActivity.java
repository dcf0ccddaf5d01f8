/*
 * Self-test menu with two entries. The diet entry opens the level picker if FoodTestBean has no
 * stored result, and the result screen otherwise. The health entry asks STClient for the user's
 * file under a wait dialog and, depending on the reply, opens either HealthFirstActivity or
 * HealthSelfActivity.
 */
package net.jallarex.health.ui.selftest;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import net.jallarex.health.R;
import net.jallarex.health.base.BaseActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.bean.FoodTestBean;
import net.jallarex.health.http.STClient;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.record.healthtest.HealthFirstActivity;
import net.jallarex.health.record.healthtest.HealthSelfActivity;
import net.jallarex.health.utils.NetworkUtils;

public class MineSelfTestActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_food)
    TextView tvFood;
    @BindView(R.id.tv_suger)
    TextView tvSuger;
    @BindView(R.id.tv_play)
    TextView tvPlay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_self_test;
    }

    @Override
    public void initView() {
        tvTitle.setText("健康自测");
    }

    @Override
    public void initData() {

    }

    /**
     * re_health and re_food are rows in the layout with no field here; only clicks on them are
     * used.
     */
    @OnClick({R.id.iv_left, R.id.re_health, R.id.re_food})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:  //点击返回
                finish();
                break;
            case R.id.re_health:    //点击健康自测
                testHealth();
                break;
            case R.id.re_food:  //点击饮食自测
                // The check reads isTest, which FoodTestResultActivity sets to 1 when tv_start
                // computes a result.
                FoodTestBean foodTestBean = FoodTestBean.getInstance(mContext);
                if (foodTestBean.getIsTest() == 0) {    //如果还没测试过
                    startActivity(new Intent(mContext, FoodTestActivity.class));
                } else {
                    startActivity(new Intent(mContext, FoodTestResultActivity.class));
                }
                break;
        }
    }

    public void testHealth() {
        // The dialog is closed in onError, at the start of onNext, when starting the request
        // throws, or at once when there is no network connection.
        showWaitDialog();
        // When offline, no request is made and no message is shown.
        if (NetworkUtils.isConnected(this)) {
            try {
                // The subscriber decides where to go from the reply; onComplete does nothing
                // because every navigation happens in onNext.
                STSubScriber<ResultEntity> sub = new STSubScriber<ResultEntity>() {

                    @Override
                    public void onComplete() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are sent to MobclickAgent for reporting; the user sees only the
                        // dialog closing.
                        MobclickAgent.reportError(mContext, e);
                        dismissWaitDialog();
                    }

                    @Override
                    public void onNext(ResultEntity result) {
                        dismissWaitDialog();

                        // Only a reply with tag "1" leads anywhere; a null result or any other tag
                        // leaves the user on this screen.
                        if (result != null && result.getTag().equals("1")) {
                            // RETVAL is compared without case. "S" or "s" with a non-empty
                            // RET_STYPE opens HealthSelfActivity with the whole result as an
                            // extra. An empty RET_STYPE, or any other RETVAL, opens
                            // HealthFirstActivity.
                            if (((String) result.getResult().getOutField().get("RETVAL")).equalsIgnoreCase("S")) {
                                if (TextUtils.isEmpty((String) result.getResult().getOutField().get("RET_STYPE"))) {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, HealthFirstActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, HealthSelfActivity.class);
                                    // Passing the whole ResultEntity requires it to be
                                    // Serializable or Parcelable for putExtra to accept it.
                                    intent.putExtra("result", result);
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(mContext, HealthFirstActivity.class);
                                startActivity(intent);
                            }
                        }
                    }

                };
                // The request's result arrives in sub; an exception thrown while starting it is
                // caught below.
                STClient.getInstance().getMyFile( mContext, sub);
            } catch (Exception e) {
                e.printStackTrace();
                dismissWaitDialog();
            }
        } else {
            dismissWaitDialog();
        }

    }

}
