/*
 * Shows a personal health plan: a sentence built from ret_stype plus food, exercise, sleep, mental
 * and prescription plans. When the isGetPrifile extra is set, the plan is fetched on a background
 * thread under a wait layer. getTestData is then posted to the main thread to fill the views.
 * Otherwise the same values are taken from intent extras. The commit button copies the current
 * user's credentials into the shared registration entity and opens UserActivity. Back returns to
 * MainActivity in fetching mode and behaves normally otherwise.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;

public class ProfileActivity extends TTBaseActivity {

    private boolean isGetPrifile=false;
    private CommonServiceImpl commonService;
    private ResultEntity resultEntity;
    /**
     * The handler is created while the activity is built on the main thread, so runnables posted
     * to it run there. The fetch thread relies on this to update views safely.
     */
    private Handler mHandler=new Handler();
    private WaitLayer waitLayer;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.view2)
    View view2;
    /**
     * 检测结果
     */
    @Bind(R.id.tv_tj)
    TextView tvTj;
    @Bind(R.id.ln1)
    LinearLayout ln1;
    /**
     * 食物
     */
    @Bind(R.id.tv_ys)
    TextView tvYs;
    @Bind(R.id.ln2)
    LinearLayout ln2;
    /**
     * 运动日常
     */
    @Bind(R.id.tv_yd)
    TextView tvYd;
    @Bind(R.id.ln3)
    LinearLayout ln3;
    @Bind(R.id.tv_commit)
    TextView tv_commit;

    private String ret_stype ,sport_plan;
    private String food_plan;

    private String  mSleep , mPsychology ,mPrescription ;
    @Bind(R.id.tv_sm)
    TextView tv_sm;
    @Bind(R.id.tv_xl)
    TextView tv_xl;
    @Bind(R.id.tv_dfyf)
    TextView tv_dfyf;

    private static TTBaseActivity instance;



    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        isGetPrifile=getIntent().getBooleanExtra("isGetPrifile",false);
        if(isGetPrifile){
            commonService=new CommonServiceImpl();
            waitLayer=new WaitLayer(this);
            waitLayer.show();
            // Only the network call runs off the main thread, and only the posted runnable touches
            // views. getTestData uses the views bound in onAfterOnCreate, so the posted runnable
            // must not run before that binding.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    resultEntity=commonService.GetMyProFile();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getTestData();
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        // The static field keeps the most recently created ProfileActivity until it is destroyed.
        instance=this;
        Intent intent=getIntent();
        // This replaces the debounced listener that ButterKnife.bind just attached to tv_commit;
        // img_back keeps its bound listener.
        tv_commit.setOnClickListener(this);
        if(!isGetPrifile){
            // A missing extra comes back as null. The empty catch swallows any exception, so a
            // failure partway through leaves the remaining views with their layout text.
            try{
                food_plan=intent.getStringExtra("food_plan");
                sport_plan=intent.getStringExtra("sport_plan");
                ret_stype=intent.getStringExtra("ret_stype");
                mSleep = intent.getStringExtra("mSleep");
                mPsychology = intent.getStringExtra("mPsychology");
                mPrescription = intent.getStringExtra("mPrescription");
                tvYs.setText(food_plan);
                tvYd.setText(sport_plan);
                tvTj.setText("根据您最新的指标和身体症状,您属于"+ret_stype+",为您推荐详细的健康方案");
                tv_sm.setText(mSleep);
                tv_xl.setText(mPsychology);
                tv_dfyf.setText(mPrescription);
            }catch (Exception e){

            }

        }
    }

    /**
     * Runs on the main thread once the fetch ends. resultEntity must be non-null. When its result
     * is null, the wait layer still closes but the views keep their layout text. Each plan is read
     * by key from the result's out-field map and cast to String.
     */
    public void getTestData(){
        waitLayer.dismiss();
        if(resultEntity.getResult()!=null){
            ret_stype=(String) resultEntity.getResult().getOutField().get("RET_STYPE");
            food_plan=(String)resultEntity.getResult().getOutField().get("FOOD_PLAN");
            sport_plan=(String)resultEntity.getResult().getOutField().get("SPORT_PLAN");
            mSleep =(String)resultEntity.getResult().getOutField().get("SLEEP_PLAN");
            mPsychology =(String)resultEntity.getResult().getOutField().get("MENTALITY_PLAN");
            mPrescription =(String)resultEntity.getResult().getOutField().get("DAFANG_PLAN");
            tvYs.setText(food_plan);
            tvYd.setText(sport_plan);
            tvTj.setText("根据您最新的指标和身体症状,您属于"+ret_stype+",为您推荐详细的健康方案");
            tv_sm.setText(mSleep);
            tv_xl.setText(mPsychology);
            tv_dfyf.setText(mPrescription);
        }
    }

    /**
     * ButterKnife binds this method for both ids, and tv_commit is also set directly to this, so
     * clicks from both views arrive here.
     */
    @OnClick({R.id.img_back,R.id.tv_commit})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.tv_commit:
                // Before UserActivity opens, account, phone and password are copied from the
                // current user into the registration entity and the score is reset to 0.
                MyApplication.getRegisterEntity().setACCOUNT(MyApplication.getCurrentUser().getAccount());
                MyApplication.getRegisterEntity().setPHONE(MyApplication.getCurrentUser().getPhone());
                MyApplication.getRegisterEntity().setPASSWORD(MyApplication.getCurrentUser().getPassword());
                MyApplication.getRegisterEntity().setSCORE(0);
                Intent intentReg=new Intent();
                intentReg.setClass(this,UserActivity.class);
                startActivity(intentReg);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if(isGetPrifile){
            startIntent=new Intent(this,MainActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities
            // above it are finished, this one included, and it is brought forward. The default
            // back handling is skipped in this mode.
            startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startIntent);
        }else{
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points at this instance, so destroying an older
        // screen does not drop the reference to a newer one.
        if(instance==this){
            instance=null;
        }
        super.onDestroy();
    }
}
