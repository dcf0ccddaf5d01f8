/*
 * Shows five radio buttons in one group. Pressing next writes the chosen type label into the
 * shared registration entity held by MyApplication and sends that entity to the server on a new
 * thread. The worker stores the reply in resultEntity and posts updateView to the main-thread
 * handler, which opens ProfileActivity on success or shows a toast otherwise. onAfterOnCreate must
 * run before any click, because it inflates the layout, binds the fields and creates the service
 * that the click path uses.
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

public class SickBActivity  extends TTBaseActivity {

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
    private ResultEntity resultEntity;

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // The layout has to be set before binding, since the binder requires every bound id to
        // exist in it.
        setContentView(R.layout.activity_sickb);
        ButterKnife.bind(this);
        // commitRegist dereferences this service, so it must be set before the next button can be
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
                // Checks the buttons in order and takes the first one that is checked; inside the
                // single RadioGroup at most one is checked, so, for example, ck3 checked stores
                // the third label. With none checked, the entity's type is left as it was.
                if (ck1.isChecked()) {
                    MyApplication.getRegisterEntity().setSTYPE("气阴两虚型");
                } else if (ck2.isChecked()) {
                    MyApplication.getRegisterEntity().setSTYPE("肝肾阴虚型");
                } else if (ck3.isChecked()) {
                    MyApplication.getRegisterEntity().setSTYPE("气血两虚型");
                } else if (ck4.isChecked()) {
                    MyApplication.getRegisterEntity().setSTYPE("脾肾阳虚型");
                } else if (ck5.isChecked()) {
                    MyApplication.getRegisterEntity().setSTYPE("阴阳两虚型");
                } 

                // Registration starts only when some button is checked; otherwise a toast asks the
                // user to pick a type and nothing is sent.
                if (ck1.isChecked() || ck2.isChecked() || ck3.isChecked() || ck4.isChecked() || ck5.isChecked()) {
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
     * Created with the activity, so it uses the looper of the constructing thread, the main
     * thread, and updateView runs where views and startActivity can be used.
     */
    private Handler handler = new Handler();


    /**
     * Runs the blocking registration call off the main thread; the reply is handed over through
     * the resultEntity field, which is written before updateView is posted.
     */
    private Runnable commitRegist = new Runnable() {
        @Override
        public void run() {

            try {
                resultEntity = commonServiceImpl.DoRegiste(MyApplication.getRegisterEntity());
                handler.post(updateView);
            } catch (Exception e) {
                TTDialogUtil.showMyToast(SickBActivity.this, e.getMessage());
            }

        }
    };

    private Runnable updateView = new Runnable() {
        @Override
        public void run() {
            try {
                // A null result, a tag other than "1", or any exception, such as a missing RETVAL
                // leaving retval null, all end in the same server-error toast.
                if (resultEntity != null) {
                    if (resultEntity.getTag().equals("1")) {
                        String retval = (String) resultEntity.getResult().getOutField().get("RETVAL");
                        String retmsg = (String) resultEntity.getResult().getOutField().get("RETMSG");
                        // "S" opens ProfileActivity with isGetPrifile set to true; "E" shows the
                        // server's RETMSG; any other RETVAL shows nothing and leaves the user on
                        // this screen.
                        if (retval.equals("S")) {
                            //跳转到档案信息页面上
                            Intent intent = new Intent();
                            intent.setClass(SickBActivity.this, ProfileActivity.class);
                            intent.putExtra("isGetPrifile", true);
                            startActivity(intent);

                        } else if (retval.equals("E")) {

                            TTDialogUtil.showMyToast(SickBActivity.this, retmsg);

                        }

                    } else {
                        //通讯失败弹窗
                        TTDialogUtil.showMyToast(SickBActivity.this, "服务器状态异常");
                    }
                } else {
                    TTDialogUtil.showMyToast(SickBActivity.this, "服务器状态异常");
                }

            } catch (Exception E) {
                TTDialogUtil.showMyToast(SickBActivity.this, "服务器状态异常");
            }

        }
    };
}
