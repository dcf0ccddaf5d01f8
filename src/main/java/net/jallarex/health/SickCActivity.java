/*
 * Shows six radio buttons in one group. Pressing next stores the chosen type label in the shared
 * registration entity from MyApplication and sends that entity to the server on a new thread. The
 * worker saves the reply in resultEntity and posts updateView to the main-thread handler, which
 * opens ProfileActivity on success or shows a toast. onAfterOnCreate must run before any click,
 * since it inflates the layout, binds the fields and creates the service used by the click path.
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
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.TTDialogUtil;

public class SickCActivity extends TTBaseActivity {
    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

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
    private CommonServiceImpl commonServiceImpl;

    @Bind(R.id.ck6)
    RadioButton ck6;
    private ResultEntity resultEntity;

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // The layout must be set before binding, because the binder requires every bound id,
        // including ck6, to exist in it.
        setContentView(R.layout.activity_sickc);
        ButterKnife.bind(this);
        // commitRegist calls this service, so it has to exist before the next button can be
        // pressed.
        commonServiceImpl = new CommonServiceImpl(this);
    }

    @Override
    @OnClick({R.id.img_back, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                // The first checked button wins; within the one RadioGroup at most one is checked,
                // so, for example, ck6 checked stores the sixth label. With none checked, the
                // entity's type keeps its earlier value.
                if (ck1.isChecked()) {
                    MyApplication.getRegisterEntity().setSTYPE("气阴两虚型");
                } else if (ck2.isChecked()) {
                    MyApplication.getRegisterEntity().setSTYPE("痰浊阻滞型");
                } else if (ck3.isChecked()) {
                    MyApplication.getRegisterEntity().setSTYPE("心脉瘀阻型");
                } else if (ck4.isChecked()) {
                    MyApplication.getRegisterEntity().setSTYPE("阴阳两虚型");
                } else if (ck5.isChecked()) {
                    MyApplication.getRegisterEntity().setSTYPE("心肾阳虚型");
                } else if (ck6.isChecked()) {
                    MyApplication.getRegisterEntity().setSTYPE("水气凌心型");
                }

                // Covers all six buttons, so a new one added to the chain above must also be added
                // here or its choice would never be sent.
                if (ck1.isChecked() || ck2.isChecked() || ck3.isChecked() || ck4.isChecked() || ck5.isChecked() || ck6.isChecked()) {
                    new Thread(commitRegist).start();
                } else {
                    TTDialogUtil.showMyToast(this, "请选择症状类型");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Built during construction, so it posts to the looper of the thread that created the
     * activity, the main thread, where updateView can touch views.
     */
    private Handler handler = new Handler();


    /**
     * Performs the blocking registration off the main thread and passes the reply through
     * resultEntity, which is assigned before updateView is posted so the main thread reads the new
     * value.
     */
    private Runnable commitRegist = new Runnable() {
        @Override
        public void run() {

            try {
                resultEntity = commonServiceImpl.DoRegiste(MyApplication.getRegisterEntity());
                handler.post(updateView);
            } catch (Exception e) {
                TTDialogUtil.showMyToast(SickCActivity.this, e.getMessage());
            }

        }
    };

    private Runnable updateView = new Runnable() {
        @Override
        public void run() {
            try {
                // A null result, a tag other than "1", or any exception, such as retval being null
                // when RETVAL is absent, all end in the same server-error toast.
                if (resultEntity != null) {
                    if (resultEntity.getTag().equals("1")) {
                        String retval = (String) resultEntity.getResult().getOutField().get("RETVAL");
                        String retmsg = (String) resultEntity.getResult().getOutField().get("RETMSG");
                        // "S" opens ProfileActivity with isGetPrifile set to true; "E" shows the
                        // server's RETMSG; any other RETVAL does nothing and the screen stays as
                        // it is.
                        if (retval.equals("S")) {
                            //跳转到档案信息页面上
                            Intent intent = new Intent();
                            intent.setClass(SickCActivity.this, ProfileActivity.class);
                            intent.putExtra("isGetPrifile", true);
                            startActivity(intent);

                        } else if (retval.equals("E")) {

                            TTDialogUtil.showMyToast(SickCActivity.this, retmsg);

                        }

                    } else {
                        //通讯失败弹窗
                        TTDialogUtil.showMyToast(SickCActivity.this, "服务器状态异常");
                    }
                } else {
                    TTDialogUtil.showMyToast(SickCActivity.this, "服务器状态异常");
                }

            } catch (Exception E) {
                TTDialogUtil.showMyToast(SickCActivity.this, "服务器状态异常");
            }

        }
    };
}
