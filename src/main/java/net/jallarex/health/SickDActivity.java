/*
 * Lets the user pick one of five radio options, stores the matching label on the application-wide
 * registration entity, and submits that entity to the server. A click on the next button validates
 * the choice, shows the wait layer and runs commitRegist on a new thread. That thread calls
 * DoRegiste and posts either updateView or SaveFail back through handler. The fields resultEntity
 * and message carry data from the worker thread to those posted runnables.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import net.jallarex.health.util.TTDialogUtil;

public class SickDActivity extends TTBaseActivity  {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.cutting_line)
    View cuttingLine;
    @Bind(R.id.ck1)
    RadioButton ck1;
    @Bind(R.id.ck2)
    RadioButton ck2;
    @Bind(R.id.ck3)
    RadioButton ck3;
    @Bind(R.id.ck4)
    RadioButton ck4;
    @Bind(R.id.ck5)
    RadioButton ck5;
    @Bind(R.id.LinearLayout1)
    RadioGroup LinearLayout1;
    @Bind(R.id.btn_next)
    Button btnNext;

    private CommonServiceImpl commonServiceImpl ;
    String message;
    private ResultEntity resultEntity;
    private WaitLayer waitLayer;
    /**
     * Created during field initialisation without a Looper argument, so it is tied to the thread
     * building the activity (the main thread). Runnables posted from the worker therefore touch
     * views on that thread.
     */
    private Handler handler=new Handler();
    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }
    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the ids up in it
        // and fails on a missing one.
        setContentView(R.layout.activity_sickd);
        ButterKnife.bind(this);

        commonServiceImpl=new CommonServiceImpl(this);
        waitLayer=new WaitLayer(this);
    }
    @Override
    @OnClick({R.id.img_back,R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                // Options are checked in order ck1 to ck5 and the first checked one sets STYPE.
                if (ck1.isChecked()) {
                    MyApplication.getRegisterEntity().setSTYPE("气虚血瘀");
                } else if (ck2.isChecked()) {
                    MyApplication.getRegisterEntity().setSTYPE("阴虚血瘀");
                } else if (ck3.isChecked()) {
                    MyApplication.getRegisterEntity().setSTYPE("阳虚血瘀");
                } else if (ck4.isChecked()) {
                    MyApplication.getRegisterEntity().setSTYPE("痰瘀阻络");
                } else if (ck5.isChecked()) {
                    MyApplication.getRegisterEntity().setSTYPE("肝肾亏虚");
                }
                // With nothing checked the user gets a prompt and no upload starts, leaving STYPE
                // as it was.
                if (!ck1.isChecked() && !ck2.isChecked() && !ck3.isChecked() && !ck4.isChecked() && !ck5.isChecked()) {
                    TTDialogUtil.showMyToast(SickDActivity.this,"请选择一种身体症状");
                    return;
                }
                // The wait layer stays open until updateView or SaveFail closes it.
                waitLayer.show("正在上传...");
               new Thread(commitRegist).start();



                break;
        }
    }
    private Runnable SaveFail = new Runnable() {
        public void run() {
            waitLayer.closeDialog();
            TTDialogUtil.showMyToast(SickDActivity.this.getApplicationContext(), message);
        }
    };
    //建立线程
    private Runnable commitRegist=new Runnable() {

        @Override
        public void run() {

            try {
                // This is a blocking network call, which is why it runs off the main thread. Any
                // exception replaces message with a fixed text and posts SaveFail instead.
                resultEntity=commonServiceImpl.DoRegiste(MyApplication.getRegisterEntity());
                handler.post(updateView);

            } catch (Exception e) {
                message = "服务器状态异常";
                handler.post(SaveFail);
            }

        }
    };
    //更新页面显示
    private Runnable updateView=new Runnable() {

        @Override
        public void run() {

            waitLayer.closeDialog();
            try {
                // Example: tag "1" with RETVAL "S" opens ProfileActivity, and with "E" toasts
                // RETMSG. Any other RETVAL only closes the wait layer. A null result, another tag,
                // or an exception such as a missing RETVAL shows the fixed error text.
                if(resultEntity!=null){
                    if(resultEntity.getTag().equals("1")){
                        String RetStatus= (String) resultEntity.getResult().getOutField().get("RETVAL");
                        message= (String) resultEntity.getResult().getOutField().get("RETMSG");
                        if(RetStatus.equals("S")){
                            Intent i=new Intent();
                            i.setClass(SickDActivity.this,ProfileActivity.class);
                            // The extra key is spelled exactly as the receiving screen must read
                            // it.
                            i.putExtra("isGetPrifile",true);
                            startActivity(i);


                        }else if(RetStatus.equals("E")){
                            TTDialogUtil.showMyToast(SickDActivity.this,message);
                        }
                    }
                    else{
                        TTDialogUtil.showMyToast(SickDActivity.this,"服务器状态异常");
                    }
                }else{
                    TTDialogUtil.showMyToast(SickDActivity.this,"服务器状态异常");
                }
            } catch (Exception e) {
                TTDialogUtil.showMyToast(SickDActivity.this,"服务器状态异常");
            }

        }
    };


}
