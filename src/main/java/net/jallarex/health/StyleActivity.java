/*
 * Registration step where the user picks exactly one of three symptom-type checkboxes and then
 * submits. The next button checks that a box is ticked and writes the matching label into the
 * registration entity that MyApplication holds. It then starts commitRegist on a worker thread,
 * which adds the user name, calls the register service and stores the reply in resultEntity. That
 * runnable posts updateView to the main-thread handler, which reads resultEntity and either opens
 * ProfileActivity or shows a toast.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.TTDialogUtil;

public class StyleActivity extends TTBaseActivity {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.cutting_line)
    View cuttingLine;
    @Bind(R.id.ck1)
    CheckBox ck1;
    @Bind(R.id.ck2)
    CheckBox ck2;
    @Bind(R.id.ck3)
    CheckBox ck3;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.LinearLayout1)
    LinearLayout LinearLayout1;
    private ResultEntity resultEntity;
    private CommonServiceImpl commonServiceImpl;


    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_style);
        // Binding must follow setContentView, because the views are looked up in the layout set
        // just before.
        ButterKnife.bind(this);
        commonServiceImpl = new CommonServiceImpl(this);
        // The same listener on all three boxes makes them behave like radio buttons: checking one
        // clears all three, then re-checks the one that was clicked. An uncheck event arrives with
        // isChecked false and does nothing, so the user can leave no box selected.
        ck1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    unSelectAll();
                    buttonView.setChecked(true);
                }
            }
        });
        ck2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    unSelectAll();
                    buttonView.setChecked(true);
                }
            }
        });
        ck3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    unSelectAll();
                    buttonView.setChecked(true);
                }

            }
        });
    }

    /**
     * Clearing a box that is already unchecked changes nothing, so the caller can clear all three
     * without knowing which one was set.
     */
    private void unSelectAll(){
        ck1.setChecked(false);
        ck2.setChecked(false);
        ck3.setChecked(false);
    }

    @OnClick({R.id.img_back, R.id.btn_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                // With nothing selected, a prompt toast is shown and nothing is written or sent.
                if(!ck1.isChecked()&&!ck2.isChecked()&&!ck3.isChecked()){
                    TTDialogUtil.showMyToast(StyleActivity.this,"请选择一种症状类型");
                    return;
                }
                // The listeners leave at most one box checked, so this chain stores exactly one of
                // the three fixed labels in STYPE.
                if(ck1.isChecked()){
                    MyApplication.getRegisterEntity().setSTYPE("气滞痰阻症");
                }else if(ck2.isChecked()){
                    MyApplication.getRegisterEntity().setSTYPE("气虚痰湿症");
                }else if(ck3.isChecked()){
                    MyApplication.getRegisterEntity().setSTYPE("阴虚气滞症");
                }
                // The service call runs off the main thread, and its result comes back only
                // through handler.
                new Thread(commitRegist).start();
                break;

        }
    }
    /**
     * The handler is created while the activity is being built on the main thread, so runnables
     * posted to it run there and may touch views.
     */
    private Handler handler = new Handler();
    private Runnable commitRegist = new Runnable() {

        @Override
        public void run() {
            try {
                MyApplication.getRegisterEntity().setUSERNAME(MyApplication.mUserName);
                // resultEntity is written here on the worker thread and read by updateView only
                // after the post below.
                resultEntity = commonServiceImpl.DoRegiste(MyApplication.getRegisterEntity());
                handler.post(updateView);
            } catch (Exception e) {
                TTDialogUtil.showMyToast(StyleActivity.this, e.getMessage());
            }
        }
    };

    private Runnable updateView = new Runnable() {

        @Override
        public void run() {
            try {
                // Only tag "1" with RETVAL "S" moves on to the profile screen. RETVAL "E" shows
                // the server's RETMSG, and any other RETVAL shows nothing. A null result, any
                // other tag, or an exception while reading the fields all give the same
                // server-error toast.
                if (resultEntity != null) {
                    if (resultEntity.getTag().equals("1")) {
                        String flag = (String) resultEntity.getResult().getOutField().get("RETVAL");
                        String errMsg = (String) resultEntity.getResult().getOutField()
                                .get("RETMSG");
                        if (flag.equals("S")) {
                            Intent intent = new Intent();
                            intent.setClass(StyleActivity.this,
                                    ProfileActivity.class);
                            intent.putExtra("isGetPrifile", true);
                            startActivity(intent);
                            // finish removes this screen, so going back from the profile does not
                            // return to the type choice.
                            finish();
                        } else if (flag.equals("E")) {
                            TTDialogUtil.showMyToast(StyleActivity.this, errMsg);
                        }
                    } else {
                        TTDialogUtil.showMyToast(StyleActivity.this, "服务器状态异常");
                    }
                } else {
                    TTDialogUtil.showMyToast(StyleActivity.this, "服务器状态异常");
                }
            } catch (Exception e) {
                TTDialogUtil.showMyToast(StyleActivity.this, "服务器状态异常");
            }
        }
    };
}
