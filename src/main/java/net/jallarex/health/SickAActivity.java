/*
 * Collects a symptom type and submits the registration held in MyApplication's register entity.
 * onClick writes the chosen type into that shared entity, then starts a thread running
 * commitRegist, which calls DoRegiste and posts updateView back through handler. updateView reads
 * the reply: on success it opens ProfileActivity and finishes, and otherwise it shows a message.
 * resultEntity carries the reply from the worker thread to the posted runnable.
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

public class SickAActivity extends TTBaseActivity {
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
    @Bind(R.id.ck6)
    RadioButton ck6;
    @Bind(R.id.ck7)
    RadioButton ck7;
    @Bind(R.id.LinearLayout1)
    RadioGroup LinearLayout1;
    @Bind(R.id.btn_next)
    Button btnNext;

    /**
     * Created in onAfterOnCreate with this activity and used only from the worker thread in
     * commitRegist.
     */
    private CommonServiceImpl commonServiceImpl;
    /**
     * Written by commitRegist on the worker thread and read by updateView after the post.
     */
    private ResultEntity resultEntity;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind, since bind looks the views up in it.
        setContentView(R.layout.activity_sicka);
        ButterKnife.bind(this);
        commonServiceImpl = new CommonServiceImpl(this);
    }

    @OnClick({R.id.img_back, R.id.btn_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                // The first checked button in ck1 to ck7 order sets STYPE; with none checked,
                // STYPE keeps whatever value the entity already had.
                if (ck1.isChecked())
                    MyApplication.getRegisterEntity().setSTYPE("肝胃郁热型");
                else if (ck2.isChecked())
                    MyApplication.getRegisterEntity().setSTYPE("胃肠实热型");
                else if (ck3.isChecked())
                    MyApplication.getRegisterEntity().setSTYPE("脾虚胃热型");
                else if (ck4.isChecked())
                    MyApplication.getRegisterEntity().setSTYPE("上热下寒型");
                else if (ck5.isChecked())
                    MyApplication.getRegisterEntity().setSTYPE("阴虚火旺型");
                else if (ck6.isChecked())
                    MyApplication.getRegisterEntity().setSTYPE("气阴两虚型");
                else if (ck7.isChecked())
                    MyApplication.getRegisterEntity().setSTYPE("阴阳两虚型");
                // Registration is sent only when some button is checked; with no choice the entity
                // is left untouched and a prompt to pick a type is shown.
                if (ck1.isChecked() || ck2.isChecked() || ck3.isChecked() || ck4.isChecked() || ck5.isChecked() ||
                        ck6.isChecked() || ck7.isChecked())
                    new Thread(commitRegist).start();
                else
                    TTDialogUtil.showMyToast(this, "请选择症状类型");
                break;
            default:
                break;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so posted runnables can touch views and start activities.
     */
    private Handler handler = new Handler();
    private Runnable commitRegist = new Runnable() {
        @Override
        public void run() {
            try {
                // The reply is stored in the field before updateView is posted, so updateView
                // reads this result.
                resultEntity = commonServiceImpl.DoRegiste(MyApplication.getRegisterEntity());
                handler.post(updateView);
            } catch (Exception e) {
                TTDialogUtil.showMyToast(SickAActivity.this, e.getMessage());
            }
        }
    };

    private Runnable updateView = new Runnable() {
        @Override
        public void run() {
            try {
                if (resultEntity != null) {
                    // Only a tag of "1" goes on to read RETVAL and RETMSG from the result's
                    // outField map; any other tag, a null result or an exception below shows the
                    // generic server error.
                    if (resultEntity.getTag().equals("1")) {
                        String RETVAL = (String) resultEntity.getResult().getOutField().get("RETVAL");
                        String RETMSG = (String) resultEntity.getResult().getOutField().get("RETMSG");
                        // RETVAL "S" opens ProfileActivity with isGetPrifile set to true and
                        // closes this screen; "E" shows RETMSG; any other value shows nothing.
                        if (RETVAL.equals("S")) {
                            Intent intent = new Intent();
                            intent.setClass(SickAActivity.this, ProfileActivity.class);
                            intent.putExtra("isGetPrifile", true);
                            startActivity(intent);
                            finish();
                        } else if (RETVAL.equals("E")) {
                            TTDialogUtil.showMyToast(SickAActivity.this, RETMSG);
                        }
                    } else {
                        TTDialogUtil.showMyToast(SickAActivity.this, "服务器状态异常");
                    }
                } else {
                    TTDialogUtil.showMyToast(SickAActivity.this, "服务器状态异常");
                }
            } catch (Exception e) {
                TTDialogUtil.showMyToast(SickAActivity.this, "服务器状态异常");
            }
        }
    };
}
