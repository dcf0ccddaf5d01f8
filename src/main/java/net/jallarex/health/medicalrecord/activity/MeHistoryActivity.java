/*
 * Loads and edits a patient's smoking and drinking history. Before the layout is set, a worker
 * thread fetches the saved record. The handler then copies it into two expandable sections, whose
 * checkboxes show or hide their fields. Saving reads the sections into one shared
 * SaveMeHistoryBean and posts it on another worker thread. The handler gets integer codes back: 0
 * save failed, 1 saved, 2 record loaded, 3 load ended without data. The exit flag, set by the save
 * button or the leave dialog, decides whether a successful save finishes the screen or offers to
 * continue to FamilyHistoryActivity.
 */
package net.jallarex.health.medicalrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.google.gson.Gson;

import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.medicalrecord.bean.GetMeHistoryBean;
import net.jallarex.health.medicalrecord.bean.SaveMeHistoryBean;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.Bean2MapUtils;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.DateNumSelectDialog;
import net.jallarex.health.view.PopNormal;

public class MeHistoryActivity extends TTBaseActivity {

    private ImageView img_back,iv_1,iv_2;
    private CheckBox mRb1CheckBox,mRb2CheckBox;
    /**
     * Fields named tv_1_x belong to the smoking section and tv_2_x to the drinking section.
     * saveInfo reads them in that grouping.
     */
    private EditText mTv12EditText,mTv13EditText,mTv21EditText,mTv23EditText,mTv24EditText,mTv25EditText,mTv26EditText;
    private TextView m11TextView;
    private RelativeLayout m11RelativeLayout;

    private LinearLayout m1LinearLayout, m2LinearLayout;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));

    }

    private TextView mBtSaveTextView;
    private View rootView;
    private CommonServiceImpl commonService;
    /**
     * Built once and reused for every save. Account, device and medical ID are set only in
     * onBeforeOnCreate, while saveInfo overwrites every smoking and drinking field each time.
     */
    private SaveMeHistoryBean saveMeHistoryBean;
    private WaitLayer waitLayer;


    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        commonService = new CommonServiceImpl();
        saveMeHistoryBean = new SaveMeHistoryBean();
        waitLayer = new WaitLayer(this);
        // Stays up until the handler receives code 2 or 3 from the load thread.
        waitLayer.show();
        saveMeHistoryBean.ACCOUNT = MyApplication.getCurrentUser().getAccount();
        saveMeHistoryBean.DEVICE = "ANDROID";
        saveMeHistoryBean.MEDICALID = MyApplication.getCurrentUser().getMedicID();
        // Started before any view exists. Code 2 writes into the views, so it relies on initView
        // having run before the main thread handles that message.
        new Thread(getMeHistory).start();
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(MeHistoryActivity.this).inflate(
                R.layout.activity_myhistory, null);
        setContentView(rootView);
        initView();
        initListener();
    }

    private void initListener() {
        mBtSaveTextView.setOnClickListener(this);
        m11RelativeLayout.setOnClickListener(this);
        img_back.setOnClickListener(this);
        // Also fires when the handler's code 2 calls setChecked, so a loaded record opens or
        // closes the section to match.
        mRb1CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    m1LinearLayout.setVisibility(View.VISIBLE);
                    iv_1.setImageResource(R.drawable.green_down_arrow);
                } else {
                    m1LinearLayout.setVisibility(View.GONE);
                    iv_1.setImageResource(R.drawable.right_arror);
                }
            }
        });

        mRb2CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    m2LinearLayout.setVisibility(View.VISIBLE);
                    iv_2.setImageResource(R.drawable.green_down_arrow);
                } else {
                    m2LinearLayout.setVisibility(View.GONE);
                    iv_2.setImageResource(R.drawable.right_arror);
                }
            }
        });
    }


    private void initView() {
        iv_1 = (ImageView) findViewById(R.id.iv_1);
        iv_2 = (ImageView) findViewById(R.id.iv_2);
        mBtSaveTextView = (TextView) findViewById(R.id.bt_save);
        img_back =(ImageView) findViewById(R.id.img_back);
        //吸烟
        mRb1CheckBox = (CheckBox) findViewById(R.id.rb_1);
        m11TextView = (TextView) findViewById(R.id.tv_1_1);
        m11RelativeLayout = (RelativeLayout) findViewById(R.id.rl_1_1);
        mTv12EditText = (EditText) findViewById(R.id.tv_1_2);
        mTv13EditText = (EditText) findViewById(R.id.tv_1_3);
        m1LinearLayout = (LinearLayout) findViewById(R.id.ll_1);

        //饮酒
        mRb2CheckBox = (CheckBox) findViewById(R.id.rb_2);
        mTv21EditText = (EditText) findViewById(R.id.tv_2_1);
        mTv23EditText = (EditText) findViewById(R.id.tv_2_3);
        mTv24EditText = (EditText) findViewById(R.id.tv_2_4);
        mTv25EditText = (EditText) findViewById(R.id.tv_2_5);
        mTv26EditText = (EditText) findViewById(R.id.tv_2_6);
        m2LinearLayout = (LinearLayout) findViewById(R.id.ll_2);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.rl_1_1:

                DateNumSelectDialog mDate = new DateNumSelectDialog(MeHistoryActivity.this);

                // 显示窗口
                windowChange();
                mDate.setFocusable(true);
                mDate.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                break;
            case R.id.bt_save:
                // Cleared so that a successful save shows the continue prompt rather than closing
                // the screen.
                exit = false;
                saveInfo();
                break;
        }
    }

    /**
     * Runs on the main thread and only fills the bean; the network call happens in saveMeHistory.
     * Flags are the strings "1" and "0". A blank quit field counts as not quit, so ISQUITSMOKE
     * becomes "0" and its year "". Any text there sets "1" and copies the text. An unchecked
     * section blanks every field of that section, so stale values never reach the server.
     */
    public void saveInfo() {
        waitLayer.show();
        if (mRb1CheckBox.isChecked()) {
            saveMeHistoryBean.ISSMOKE = "1";
            saveMeHistoryBean.SMOKEYEAR = m11TextView.getText() + "";
            saveMeHistoryBean.SMOKEDAY = mTv12EditText.getText() + "";
            if (StringUtils.isNull(mTv13EditText.getText() + "")) {
                saveMeHistoryBean.ISQUITSMOKE = "0";
                saveMeHistoryBean.QUITSMOKEYEAR = "";
            } else {
                saveMeHistoryBean.ISQUITSMOKE = "1";
                saveMeHistoryBean.QUITSMOKEYEAR = mTv13EditText.getText() + "";
            }
        } else {
            saveMeHistoryBean.ISSMOKE = "0";
            saveMeHistoryBean.SMOKEYEAR = "";
            saveMeHistoryBean.SMOKEDAY = "";
            saveMeHistoryBean.ISQUITSMOKE = "0";
            saveMeHistoryBean.QUITSMOKEYEAR = "";
        }
        if (mRb2CheckBox.isChecked()) {
            saveMeHistoryBean.ISDRINKALCOHOL = "1";
            saveMeHistoryBean.DRINKYEAR = mTv21EditText.getText() + "";
            saveMeHistoryBean.DRINKREDWINE = mTv23EditText.getText() + "";
            saveMeHistoryBean.DRINKSPIRIT = mTv24EditText.getText() + "";
            saveMeHistoryBean.DRINKBEER = mTv25EditText.getText() + "";
            if (StringUtils.isNull(mTv26EditText.getText() + "")) {
                saveMeHistoryBean.ISQUITALCOHOL = "0";
                saveMeHistoryBean.QUITALCOHOLYEAR = "";
            } else {
                saveMeHistoryBean.ISQUITALCOHOL = "1";
                saveMeHistoryBean.QUITALCOHOLYEAR = mTv26EditText.getText() + "";
            }
        } else {
            saveMeHistoryBean.ISDRINKALCOHOL = "0";
            saveMeHistoryBean.DRINKYEAR = "";
            saveMeHistoryBean.DRINKREDWINE = "";
            saveMeHistoryBean.DRINKSPIRIT = "";
            saveMeHistoryBean.DRINKBEER = "";
            saveMeHistoryBean.ISQUITALCOHOL = "0";
            saveMeHistoryBean.QUITALCOHOLYEAR = "";
        }
        // Its outcome comes back as handler code 1 on success or 0 on failure.
        new Thread(saveMeHistory).start();
    }


    @Override
    public void onBackPressed() {
        // Both the hardware back key and img_back land here. They ask whether to save before
        // leaving instead of closing straight away.
        SimpleDialogFragment.createBuilder(mContext, getSupportFragmentManager())
                .setTitle(R.string.save_exit)
                .setPositiveButtonText("是")
                .setNegativeButtonText("否")
                .show();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        super.onNegativeButtonClicked(requestCode);
        // "No" leaves without saving.
        exit = false;
        finish();
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // "Yes" saves and then finishes only if the save succeeds; a failure keeps the screen open
        // with a snackbar.
        exit = true;
        saveInfo();
    }

    Snackbar snackbar = null;
    /**
     * Created on the thread that constructs the activity, so both runnables hand their results to
     * the UI thread through sendEmptyMessage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Save failed: the reply tag was not "1" or the call threw. The snackbar's action only
            // dismisses it.
            if (msg.what == 0) {
                waitLayer.closeDialog();
                snackbar = Snackbar.make(rootView, R.string.SaveFailure, Snackbar.LENGTH_LONG);
                snackbar.show();
                snackbar.setAction("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
            } else if (msg.what == 1) {//保存成功
                waitLayer.closeDialog();

                // exit is true only when the save came from the leave dialog.
                if (exit) {
                    finish();
                } else {
                    windowChange();
                    PopNormal pop = new PopNormal(MeHistoryActivity.this, "保存数据成功，是否继续完善？");
                    pop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    // OK moves on to FamilyHistoryActivity and closes this screen.
                    pop.setOnClickOkListencer(new PopNormal.onClickOkListencer() {
                        @Override
                        public void OnClickOk() {
                            Intent intent = new Intent(MeHistoryActivity.this, FamilyHistoryActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            } else if (msg.what == 2) {
                waitLayer.closeDialog();
                // Only the exact string "1" checks the box. A null, blank or any other value
                // unchecks it.
                if (!StringUtils.isNull(outTableEntity.ISSMOKE) && outTableEntity.ISSMOKE.equals("1")) {
                    mRb1CheckBox.setChecked(true);
                } else {
                    mRb1CheckBox.setChecked(false);
                }
                // Shown with a 年 suffix. A value StringUtils.isNull rejects leaves the layout's
                // text unchanged.
                if (!StringUtils.isNull(outTableEntity.SMOKEYEAR)) {
                    m11TextView.setText(outTableEntity.SMOKEYEAR + "年");
                }
                setText(outTableEntity.SMOKEDAY, mTv12EditText);
                setText(outTableEntity.QUITSMOKEYEAR, mTv13EditText);
                if (!StringUtils.isNull(outTableEntity.ISDRINKALCOHOL) && outTableEntity.ISDRINKALCOHOL.equals("1")) {
                    mRb2CheckBox.setChecked(true);
                } else {
                    mRb2CheckBox.setChecked(false);
                }
                setText(outTableEntity.DRINKYEAR, mTv21EditText);
                setText(outTableEntity.DRINKREDWINE, mTv23EditText);
                setText(outTableEntity.DRINKSPIRIT, mTv24EditText);
                setText(outTableEntity.DRINKBEER, mTv25EditText);
                setText(outTableEntity.QUITALCOHOLYEAR, mTv26EditText);
            } else if (msg.what == 3) {
                waitLayer.closeDialog();
            }
        }
    };
    /**
     * Written on the load thread before code 2 is sent, then read by the handler on the main
     * thread.
     */
    private GetMeHistoryBean.ResultEntity.OutTableEntity outTableEntity;
    Runnable getMeHistory = new Runnable() {
        @Override
        public void run() {
            try {
                String result = commonService.getMeHistory(MyApplication.getCurrentUser().getMedicID());
                Gson json = new Gson();
                GetMeHistoryBean getMeHistoryBean = json.fromJson(result, GetMeHistoryBean.class);
                // "S" in RETVAL marks success. Any other value goes to code 3.
                if (getMeHistoryBean.Result.OutField.RETVAL.equals("S")) {
                    // Takes the first row of the first table. An empty list or a null part of the
                    // reply throws and is reported as code 3 by the catch.
                    outTableEntity = getMeHistoryBean.Result.OutTable.get(0).get(0);
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessage(3);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(3);
            }
        }
    };
    Runnable saveMeHistory = new Runnable() {
        @Override
        public void run() {
            try {
                // Sends the bean as a map produced by Bean2MapUtils, so the fields set in saveInfo
                // and onBeforeOnCreate make up the request.
                Map<String, Object> map = Bean2MapUtils.bean2Map(saveMeHistoryBean);
                ResultEntity resultEntity = commonService.saveMeHistory(map);
                LogUtils.e(resultEntity.getTag() + "");
                // Only a tag of "1" counts as saved. Any other tag, or an exception, reports code
                // 0.
                if (resultEntity.getTag().equals("1")) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            }
        }
    };
    /**
     * Read by the handler on code 1 to choose between finishing and showing the continue prompt.
     */
    boolean exit = false;

    private void windowChange() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 70% opacity behind a popup.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onEventMainThread(ResultEvent resultEvent) {
        super.onEventMainThread(resultEvent);
        // Replaces the smoking-years text with the event's result, converted to a string.
        m11TextView.setText(resultEvent.getResult() + "");
    }

    /**
     * Values that StringUtils.isNull rejects are skipped, so the view keeps its current text.
     * EditText extends TextView, so the first branch also handles the edit fields.
     */
    public void setText(String arg, View view) {
        if (!StringUtils.isNull(arg)) {
            if (view instanceof TextView) {
                ((TextView) view).setText(arg);
            } else if (view instanceof EditText) {
                ((EditText) view).setText(arg);
            }
        }
    }


}
