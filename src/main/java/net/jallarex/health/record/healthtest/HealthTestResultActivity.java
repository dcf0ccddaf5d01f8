/*
 * Shows a health-test result as six text areas: a verdict sentence built from the result type,
 * plus food, sport, sleep, mentality and prescription plans. The values come from intent extras
 * when the caller already has a result, or from a server request through STClient when the
 * RET_STYPE extra is empty. A loading overlay covers the screen while that request runs, and each
 * exit of the request path hides it again. The toolbar's right button restarts the test by putting
 * a fresh HealthTestEntity into STApplication and opening HealthTestUserActivity.
 */
package net.jallarex.health.record.healthtest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
import net.jallarex.health.utils.StringUtils;

public class HealthTestResultActivity extends STActivity {

    /**
     * tvys gets the food plan, tvyd the sport plan, tvsm sleep, tvxl mentality, tvdfyf the
     * prescription plan and tvtj the verdict sentence; both fill paths below keep this mapping, so
     * a change to one should be matched in the other.
     */
    private TextView tvys;
    private TextView tvyd;
    private TextView tvsm;
    private TextView tvxl;
    private TextView tvdfyf;
    private TextView tvtj;
    FrameLayout flLoading;
    TextView toolTitle;
    ImageView toolBack;
    TextView toolRight;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        tvdfyf = (TextView) findViewById(R.id.tv_dfyf);
        tvxl = (TextView) findViewById(R.id.tv_xl);
        tvsm = (TextView) findViewById(R.id.tv_sm);
        tvyd = (TextView) findViewById(R.id.tv_yd);
        tvys = (TextView) findViewById(R.id.tv_ys);
        tvtj = (TextView) findViewById(R.id.tv_tj);
        flLoading = (FrameLayout) findViewById(R.id.fl_loading);
        toolTitle = (TextView) findViewById(R.id.toolbar_title);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);
        toolRight = (TextView) findViewById(R.id.toolbar_right);
        toolTitle.setText("测试结果");
        toolRight.setText("重新测试");
        // The RET_STYPE extra picks the source. When StringUtils.isEmpty reports it as not empty,
        // all six values are read from extras and no request is made. Otherwise the views are
        // filled later by gtTestHealth. A missing extra among the other five passes null to
        // setText, which leaves that view empty.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("RET_STYPE"))) {
            String foodplan = getIntent().getStringExtra("food_plan");
            String sportplan = getIntent().getStringExtra("sport_plan");
            String ret_stype = getIntent().getStringExtra("RET_STYPE");
            String mSleep = getIntent().getStringExtra("mSleep");
            String mPsychology = getIntent().getStringExtra("mPsychology");
            String mPrescription = getIntent().getStringExtra("mPrescription");
            tvys.setText(foodplan);
            tvyd.setText(sportplan);
            tvtj.setText("根据您最新的指标和身体症状,您属于" + ret_stype + ",为您推荐详细的健康方案");
            tvsm.setText(mSleep);
            tvxl.setText(mPsychology);
            tvdfyf.setText(mPrescription);
        } else {
            gtTestHealth();
        }

        // Runs on both paths, so the toolbar buttons work while a request is still pending.
        setView();
    }

    /**
     * 健康自测
     */
    private void gtTestHealth() {
        // The overlay must be hidden on every exit: offline, onError, onNext, and an exception
        // while building or sending the request.
        flLoading.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected(HealthTestResultActivity.this)) {
            try {
                STSubScriber stSubScriber = new STSubScriber<ResultEntity<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        flLoading.setVisibility(View.GONE);
                        MobclickAgent.reportError(mContext, e);

                    }

                    @Override
                    public void onNext(ResultEntity<String> resultEntity) {
                        flLoading.setVisibility(View.GONE);
                        Logger.e(new Gson().toJson(resultEntity));
                        // Views are filled only when the tag is "1" and RETVAL is "S" in any
                        // letter case; any other reply leaves the layout's own text in place with
                        // no message shown.
                        if (resultEntity != null && resultEntity.getTag().equals("1") &&
                                resultEntity.getResult().getOutField().get("RETVAL").equalsIgnoreCase("S")) {
                            String RET_STYPE = resultEntity.getResult().getOutField().get("RET_STYPE");
                            String FOOD_PLAN = resultEntity.getResult().getOutField().get("FOOD_PLAN");
                            String SPORT_PLAN = resultEntity.getResult().getOutField().get("SPORT_PLAN");
                            String SLEEP_PLAN = resultEntity.getResult().getOutField().get("SLEEP_PLAN");
                            String MENTALITY_PLAN = resultEntity.getResult().getOutField().get("MENTALITY_PLAN");
                            String DAFANG_PLAN = resultEntity.getResult().getOutField().get("DAFANG_PLAN");
                            tvys.setText(FOOD_PLAN);
                            tvyd.setText(SPORT_PLAN);
                            tvtj.setText("根据您最新的指标和身体症状,您属于" + RET_STYPE + ",为您推荐详细的健康方案");
                            tvsm.setText(SLEEP_PLAN);
                            tvxl.setText(MENTALITY_PLAN);
                            tvdfyf.setText(DAFANG_PLAN);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                // No test inputs are passed here; the request carries only the context and the
                // subscriber, which gets the reply in onNext or onError.
                STClient.getInstance().getMyFile(mContext, stSubScriber);
            } catch (Exception e) {
                flLoading.setVisibility(View.GONE);
            }
        } else {
            flLoading.setVisibility(View.GONE);
        }
    }

    private void setView() {
        toolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The shared HealthTestEntity is replaced before HealthTestUserActivity opens, so the new
        // form fills an empty entity. This activity is not finished and stays on the back stack.
        toolRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                STApplication.setHealthTestEntity(new HealthTestEntity());
                startActivity(new Intent(HealthTestResultActivity.this, HealthTestUserActivity.class));
            }
        });
    }
}
