/*
 * Shows a five-section symptom form, loads the saved record on a worker thread and writes a
 * changed record back on another. Each section's checkbox expands a detail panel and sets a 0/1
 * flag. Date rows open popups whose results come back through onEventMainThread, and the field
 * `type` picks which TextView gets each date. The worker threads only post codes to `handler`,
 * which updates the views on the main thread: 2 and 3 finish loading, 1 and 0 finish saving.
 * saveInfo copies the widgets into string fields before the save thread starts, and the thread
 * reads those fields.
 */
package net.jallarex.health.medicalrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.medicalrecord.bean.GetMainInfoBean;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.DateNumSelectDialog;
import net.jallarex.health.view.DateSelectWindow;
import net.jallarex.health.view.PopNormal;
import net.jallarex.health.common.EventThing;

public class MainInfoActivity extends TTBaseActivity {


    /**
     * Inflated layout, used as the anchor for every popup and for the save-failure snackbar.
     */
    private View rootView;
    /**
     * Yes/no choice for weight loss: saveInfo maps a checked button_left to type5 = 1 and a
     * checked button_right to type5 = 0.
     */
    private RadioButton button_left, button_right;

    /**
     * Values stored in `type` for the date rows rl_1_1, rl_1_2 and rl_2_1; rows rl_2_2 to rl_4_2
     * use the literals 4 to 8 instead.
     */
    private static final int TYPE_1 = 1;

    private static final int TYPE_2 = 2;

    private static final int TYPE_3 = 3;

    /**
     * type1 to type4 track the checked state of rb1 to rb4 as 0 or 1 and are sent as the strings
     * "0" or "1" on save; type5 is set only in saveInfo.
     */
    private int type1 = 0;
    private int type2 = 0;
    private int type3 = 0;
    private int type4 = 0;
    private int type5 = 0;

    private ImageView imgBack;
    private TextView btSave;
    private CommonServiceImpl commonService;
    private WaitLayer waitLayer;
    /**
     * First row of the first table in the load response. The worker thread writes it, and the
     * handler reads it only after receiving message 2.
     */
    private GetMainInfoBean.ResultEntity.OutTableEntity outTableEntity;
    /**
     * rl11/rl12 through rl41/rl42 open date popups for their section, rl52 opens the weight-loss
     * date window, and rl51 is shown or hidden by the yes/no buttons.
     */
    private RelativeLayout rl1, rl2, rl3, rl4, rl5,
            rl11, rl12, rl21, rl22, rl31, rl32, rl41, rl42, rl51, rl52;
    private CheckBox rb1, rb2, rb3, rb4, rb5;
    /**
     * tvN1 and tvN2 show dates as year, month and day numbers followed by 年, 月 and 日. splitTime
     * later turns that text back into numbers joined by hyphens.
     */
    private TextView tv11, tv12, tv21, tv22, tv31, tv32, tv41, tv42, tv52;
    private EditText tv33, tv34, tv35, tv51, tv53;
    private LinearLayout ll1, ll2, ll3, ll4, ll5;
    /**
     * Steppers: iv_reduce/iv_add change `drink` by 100 within 500 to 10000, and iv_reduce2/iv_add2
     * change `mnum` by 1 within 0 to 20.
     */
    private ImageView iv_reduce, iv_add, iv_reduce2, iv_add2;
    private TextView tv_num, tv_num2;
    /**
     * Created during construction, so messages run on the main thread. Codes: 0 is save failed, 1
     * is save succeeded, 2 is load succeeded and the form should be filled, 3 is load failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                dialog.closeDialog();
                showSnack(getResources().getString(
                        R.string.SaveFailure), rootView);
            } else if (msg.what == 1) {
                dialog.closeDialog();
                // exit is true when the save came from the back dialog's Yes button, so the screen
                // just closes. A save from the Save button dims the window and asks whether to go
                // on to NowHistoryActivity.
                if (exit) {
                    finish();
                } else {
                    windowChange();
                    PopNormal pop = new PopNormal(MainInfoActivity.this, "保存数据成功，是否继续完善？");
                    pop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    pop.setOnClickOkListencer(new PopNormal.onClickOkListencer() {
                        @Override
                        public void OnClickOk() {
                            Intent intent = new Intent(MainInfoActivity.this, NowHistoryActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            } else if (msg.what == 2) {
                // Filling the form touches views that onAfterOnCreate assigns, so this branch
                // relies on those views existing by the time the message is handled.
                waitLayer.closeDialog();
                // Calling setChecked fires the listeners set in initListener, so loading a "1"
                // also sets type1 and expands ll1, just as a user tap would.
                if (!StringUtils.isNull(outTableEntity.symptom1) && outTableEntity.symptom1.equals("1")) {
                    rb1.setChecked(true);
                } else {
                    rb1.setChecked(false);
                }
                // A date is shown only when year, month and day are all present; otherwise the row
                // keeps its layout text.
                if (!StringUtils.isNull(outTableEntity.symptom1year) && !StringUtils.isNull(outTableEntity.symptom1month)
                        && !StringUtils.isNull(outTableEntity.symptom1day)) {
                    setText(outTableEntity.symptom1year + "年" + outTableEntity.symptom1month + "月" + outTableEntity.symptom1day + "日", tv11);
                }
                if (!StringUtils.isNull(outTableEntity.aggravate1year) && !StringUtils.isNull(outTableEntity.aggravate1month)
                        && !StringUtils.isNull(outTableEntity.aggravate1day)) {
                    setText(outTableEntity.aggravate1year + "年" + outTableEntity.aggravate1month + "月" + outTableEntity.aggravate1day + "日", tv12);
                }
                //drink
                if (!StringUtils.isNull(outTableEntity.drinkofday)) {
                    // parseInt expects a plain integer string. The reduce button is enabled here,
                    // and the next tap applies the normal 500 floor.
                    drink = Integer.parseInt(outTableEntity.drinkofday);
                    iv_reduce.setEnabled(true);
                    tv_num.setText(outTableEntity.drinkofday);
                }
                //nocturia
                if (!StringUtils.isNull(outTableEntity.nocturianum)) {
                    mnum = Integer.parseInt(outTableEntity.nocturianum);
                    iv_reduce2.setEnabled(true);
                    tv_num2.setText(outTableEntity.nocturianum);
                }
                if (!StringUtils.isNull(outTableEntity.symptom2) && outTableEntity.symptom2.equals("1")) {
                    rb2.setChecked(true);
                } else {
                    rb2.setChecked(false);
                }
                if (!StringUtils.isNull(outTableEntity.symptom2year) && !StringUtils.isNull(outTableEntity.symptom2month)
                        && !StringUtils.isNull(outTableEntity.symptom2day)) {
                    setText(outTableEntity.symptom2year + "年" + outTableEntity.symptom2month + "月" + outTableEntity.symptom2day + "日", tv21);
                }
                if (!StringUtils.isNull(outTableEntity.aggravate2year) && !StringUtils.isNull(outTableEntity.aggravate2month)
                        && !StringUtils.isNull(outTableEntity.aggravate2day)) {
                    setText(outTableEntity.aggravate2year + "年" + outTableEntity.aggravate2month + "月" + outTableEntity.aggravate2day + "日", tv22);
                }
                if (!StringUtils.isNull(outTableEntity.symptom3) && outTableEntity.symptom3.equals("1")) {
                    rb3.setChecked(true);
                } else {
                    rb3.setChecked(false);
                }
                if (!StringUtils.isNull(outTableEntity.symptom3year) && !StringUtils.isNull(outTableEntity.symptom3month)
                        && !StringUtils.isNull(outTableEntity.symptom3day)) {
                    setText(outTableEntity.symptom3year + "年" + outTableEntity.symptom3month + "月" + outTableEntity.symptom3day + "日", tv31);
                }
                if (!StringUtils.isNull(outTableEntity.aggravate3year) && !StringUtils.isNull(outTableEntity.aggravate3month)
                        && !StringUtils.isNull(outTableEntity.aggravate3day)) {
                    setText(outTableEntity.aggravate3year + "年" + outTableEntity.aggravate3month + "月" + outTableEntity.aggravate3day + "日", tv32);
                }
                // setText ignores null or empty values, so a missing blood sugar reading leaves
                // the EditText as it was.
                setText(outTableEntity.fastingblood, tv33);
                setText(outTableEntity.randomblood, tv34);
                setText(outTableEntity.afterblood, tv35);
                if (!StringUtils.isNull(outTableEntity.symptom4) && outTableEntity.symptom4.equals("1")) {
                    rb4.setChecked(true);
                } else {
                    rb4.setChecked(false);
                }
                if (!StringUtils.isNull(outTableEntity.symptom4year) && !StringUtils.isNull(outTableEntity.symptom4month)
                        && !StringUtils.isNull(outTableEntity.symptom4day)) {
                    setText(outTableEntity.symptom4year + "年" + outTableEntity.symptom4month + "月" + outTableEntity.symptom4day + "日", tv41);
                }
                if (!StringUtils.isNull(outTableEntity.aggravate4year) && !StringUtils.isNull(outTableEntity.aggravate4month)
                        && !StringUtils.isNull(outTableEntity.aggravate4day)) {
                    setText(outTableEntity.aggravate4year + "年" + outTableEntity.aggravate4month + "月" + outTableEntity.aggravate4day + "日", tv42);
                }
                // rb5 is checked in both branches, so section 5 is always expanded after a
                // successful load. Only the yes/no choice and rl51's visibility depend on
                // weightloss.
                if (!StringUtils.isNull(outTableEntity.weightloss) && outTableEntity.weightloss.equals("1")) {
                    rb5.setChecked(true);
                    button_left.setChecked(true);
                    rl51.setVisibility(View.VISIBLE);
                } else {
                    button_right.setChecked(true);
                    rb5.setChecked(true);
                    rl51.setVisibility(View.GONE);

                }
                setText(outTableEntity.lossnumber, tv51);
                setText(outTableEntity.lossdate, tv52);
                setText(outTableEntity.currentweight, tv53);
            } else if (msg.what == 3) {
                waitLayer.closeDialog();
            }
        }
    };

    /**
     * Runs on the thread started in onBeforeOnCreate. A parse error, a missing field or an empty
     * table throws here, the catch turns it into message 3, and outTableEntity stays unset.
     */
    Runnable getMainHistory = new Runnable() {
        @Override
        public void run() {
            try {
                String historyJson = commonService.getMainHistory();
                Gson json = new Gson();
                GetMainInfoBean getMainInfoBean = json.fromJson(historyJson, GetMainInfoBean.class);
                // "S" in RETVAL marks success; any other value is treated as a failed load.
                if (getMainInfoBean.Result.OutField.RETVAL.equals("S")) {
                    outTableEntity = getMainInfoBean.Result.OutTable.get(0).get(0);
                    handler.sendEmptyMessage(2);

                } else {
                    handler.sendEmptyMessage(3);
                }
            } catch (Exception e) {
                handler.sendEmptyMessage(3);
                e.printStackTrace();
            }
        }
    };

    /**
     * Sends the values saveInfo prepared. Flags become strings by concatenation, e.g. type1 = 1
     * becomes "1", and unchecked sections pass null for their strings.
     */
    Runnable saveMedicalrecord = new Runnable() {
        @Override
        public void run() {
            try {
                ResultEntity resultEntity = commonService.saveMedicalrecord(type1 + "", time_1_1, time_1_2, drink_1, drink_2, type2 + "",
                        time_2_1, time_2_2, type3 + "", time_3_1, time_3_2,
                        suger_1, suger_2, suger_3, type4 + "", time_4_1, time_4_2,
                        type5 + "", weight_1, time_5_2, weight_2);

                // Success needs RETVAL equal to "S" in the out-field map. Any other value, or an
                // exception such as a missing map entry, posts message 0.
                if (resultEntity.getResult().getOutField().get("RETVAL").
                        equals("S")) {
                    LogUtils.e(resultEntity.getResult().getOutField().get("RETVAL").equals("S") + "");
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
     * Request values filled by saveInfo just before the save thread starts. Dates hold
     * hyphen-joined digits from splitTime, or null when their section is unchecked.
     */
    private String time_1_1;
    private String time_1_2;
    private String time_2_1;
    private String time_2_2;
    private String time_3_1;
    private String time_3_2;
    private String time_4_1;
    private String time_4_2;
    private String time_5_2;
    private String drink_1;
    private String drink_2;
    private String suger_1;
    private String suger_2;
    private String suger_3;
    private String weight_1;
    private String weight_2;
    ImageView iv_arrow_1, iv_arrow_2, iv_arrow_3, iv_arrow_4, iv_arrow_5;

    /**
     * Which date field the next CASEDATE event fills; onClick sets it to 1 to 8 before showing the
     * date popup.
     */
    private Integer type;

    /**
     * Starts the load before the layout exists; the wait layer stays up until the handler gets
     * message 2 or 3.
     */
    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        commonService = new CommonServiceImpl(this);
        waitLayer = new WaitLayer(this);
        waitLayer.show();
        new Thread(getMainHistory).start();

    }

    /**
     * Both minus buttons start disabled. With drink at 400, a first tap on plus gives 500 and
     * enables minus again.
     */
    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_main_info, null);
        setContentView(rootView);

        assignViews();
        iv_reduce.setEnabled(false);
        iv_reduce2.setEnabled(false);
        initListener();

    }

    /**
     * Plain clicks go to this activity's onClick. The checkbox listeners keep the typeN flags,
     * panel visibility and arrow icon in step with each box.
     */
    private void initListener() {
        imgBack.setOnClickListener(this);
        btSave.setOnClickListener(this);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);
        rl11.setOnClickListener(this);
        rl12.setOnClickListener(this);
        rl21.setOnClickListener(this);
        rl22.setOnClickListener(this);
        rl31.setOnClickListener(this);
        rl32.setOnClickListener(this);
        rl41.setOnClickListener(this);
        rl42.setOnClickListener(this);
        rl52.setOnClickListener(this);
        iv_reduce.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_add2.setOnClickListener(this);
        iv_reduce2.setOnClickListener(this);
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    type1 = 1;
                    ll1.setVisibility(View.VISIBLE);
                    iv_arrow_1.setImageResource(R.drawable.green_down_arrow);
                } else {
                    type1 = 0;
                    iv_arrow_1.setImageResource(R.drawable.right_arror);
                    ll1.setVisibility(View.GONE);
                }
            }
        });
        rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    type2 = 1;
                    ll2.setVisibility(View.VISIBLE);
                    iv_arrow_2.setImageResource(R.drawable.green_down_arrow);
                } else {
                    type2 = 0;
                    iv_arrow_2.setImageResource(R.drawable.right_arror);

                    ll2.setVisibility(View.GONE);
                }
            }
        });
        rb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    type3 = 1;
                    ll3.setVisibility(View.VISIBLE);
                    iv_arrow_3.setImageResource(R.drawable.green_down_arrow);

                } else {
                    type3 = 0;
                    iv_arrow_3.setImageResource(R.drawable.right_arror);

                    ll3.setVisibility(View.GONE);
                }
            }
        });
        rb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    type4 = 1;
                    ll4.setVisibility(View.VISIBLE);
                    iv_arrow_4.setImageResource(R.drawable.green_down_arrow);

                } else {
                    type4 = 0;
                    iv_arrow_4.setImageResource(R.drawable.right_arror);

                    ll4.setVisibility(View.GONE);
                }
            }
        });
        // Unlike the other four, this listener leaves type5 alone; saveInfo derives type5 from the
        // yes/no buttons.
        rb5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ll5.setVisibility(View.VISIBLE);
                    button_left.setVisibility(View.VISIBLE);
                    button_right.setVisibility(View.VISIBLE);
                    iv_arrow_5.setImageResource(R.drawable.green_down_arrow);
                } else {
                    button_left.setVisibility(View.GONE);
                    button_right.setVisibility(View.GONE);
                    ll5.setVisibility(View.GONE);
                    iv_arrow_5.setImageResource(R.drawable.right_arror);
                }
            }
        });
        button_left.setOnClickListener(this);
        button_right.setOnClickListener(this);
        btSave.setOnClickListener(this);

    }

    /**
     * Must run after setContentView, since every lookup searches the inflated rootView.
     */
    private void assignViews() {
        iv_arrow_1 = (ImageView) findViewById(R.id.iv_arrow_1);
        iv_arrow_2 = (ImageView) findViewById(R.id.iv_arrow_2);
        iv_arrow_3 = (ImageView) findViewById(R.id.iv_arrow_3);
        iv_arrow_4 = (ImageView) findViewById(R.id.iv_arrow_4);
        iv_arrow_5 = (ImageView) findViewById(R.id.iv_arrow_5);

        imgBack = (ImageView) findViewById(R.id.img_back);
        btSave = (TextView) findViewById(R.id.bt_save);
        rl1 = (RelativeLayout) findViewById(R.id.rl_1);
        rb1 = (CheckBox) findViewById(R.id.rb_1);
        ll1 = (LinearLayout) findViewById(R.id.ll_1);
        rl11 = (RelativeLayout) findViewById(R.id.rl_1_1);
        tv11 = (TextView) findViewById(R.id.tv_1_1);
        rl12 = (RelativeLayout) findViewById(R.id.rl_1_2);
        tv12 = (TextView) findViewById(R.id.tv_1_2);
        iv_reduce = (ImageView) findViewById(R.id.iv_reduce);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        tv_num = (TextView) findViewById(R.id.tv_num);

        iv_reduce2 = (ImageView) findViewById(R.id.iv_reduce2);
        iv_add2 = (ImageView) findViewById(R.id.iv_add2);
        tv_num2 = (TextView) findViewById(R.id.tv_num2);


        rl2 = (RelativeLayout) findViewById(R.id.rl_2);
        rb2 = (CheckBox) findViewById(R.id.rb_2);
        ll2 = (LinearLayout) findViewById(R.id.ll_2);
        rl21 = (RelativeLayout) findViewById(R.id.rl_2_1);
        tv21 = (TextView) findViewById(R.id.tv_2_1);
        rl22 = (RelativeLayout) findViewById(R.id.rl_2_2);
        tv22 = (TextView) findViewById(R.id.tv_2_2);
        rl3 = (RelativeLayout) findViewById(R.id.rl_3);
        rb3 = (CheckBox) findViewById(R.id.rb_3);
        ll3 = (LinearLayout) findViewById(R.id.ll_3);
        rl31 = (RelativeLayout) findViewById(R.id.rl_3_1);
        tv31 = (TextView) findViewById(R.id.tv_3_1);
        rl32 = (RelativeLayout) findViewById(R.id.rl_3_2);
        tv32 = (TextView) findViewById(R.id.tv_3_2);
        tv33 = (EditText) findViewById(R.id.tv_3_3);
        tv34 = (EditText) findViewById(R.id.tv_3_4);
        tv35 = (EditText) findViewById(R.id.tv_3_5);
        rl4 = (RelativeLayout) findViewById(R.id.rl_4);
        rb4 = (CheckBox) findViewById(R.id.rb_4);
        ll4 = (LinearLayout) findViewById(R.id.ll_4);
        rl41 = (RelativeLayout) findViewById(R.id.rl_4_1);
        tv41 = (TextView) findViewById(R.id.tv_4_1);
        rl42 = (RelativeLayout) findViewById(R.id.rl_4_2);
        tv42 = (TextView) findViewById(R.id.tv_4_2);
        rl5 = (RelativeLayout) findViewById(R.id.rl_5);
        rb5 = (CheckBox) findViewById(R.id.rb_5);
        rl51 = (RelativeLayout) findViewById(R.id.rl_5_1);
        tv51 = (EditText) findViewById(R.id.tv_5_1);
        rl52 = (RelativeLayout) findViewById(R.id.rl_5_2);
        tv52 = (TextView) findViewById(R.id.tv_5_2);
        tv53 = (EditText) findViewById(R.id.tv_5_3);
        ll5 = (LinearLayout) findViewById(R.id.ll_5);

        button_right = (RadioButton) findViewById(R.id.button_right);
        button_left = (RadioButton) findViewById(R.id.button_left);

    }

    @Override

    public void onClick(View v) {
        DateNumSelectDialog mDate = new DateNumSelectDialog(this);
        switch (v.getId()) {

            case R.id.img_back:

                onBackPressed();
                break;
            case R.id.rl_1_1:
                type = TYPE_1;
                windowChange();
                mDate.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_1_2:
                type = TYPE_2;
                windowChange();
                mDate.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_2_1:
                type = TYPE_3;
                windowChange();
                mDate.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_2_2:
                type = 4;
                windowChange();
                mDate.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_3_1:
                type = 5;
                windowChange();
                mDate.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_3_2:
                type = 6;
                windowChange();
                mDate.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_4_1:
                type = 7;
                windowChange();
                mDate.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_4_2:
                type = 8;
                windowChange();
                mDate.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                break;
            // The weight-loss date uses DateSelectWindow at the bottom, and its result comes back
            // as a BIRTHDAY event written into tv52.
            case R.id.rl_5_2:
                windowChange();
                DateSelectWindow mdate = new DateSelectWindow(this);
                mdate.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.button_right:
                rl51.setVisibility(View.GONE);
                break;
            case R.id.button_left:
                rl51.setVisibility(View.VISIBLE);
                break;
            // Steps down by 100 and clamps at 500. E.g. 600 becomes 500, which disables minus, and
            // a further tap gives 400, which is clamped back to 500.
            case R.id.iv_reduce:
                drink = drink - 100;

                if (drink <= 500) {
                    iv_reduce.setEnabled(false);
                    drink = 500;
                    tv_num.setText(drink + "");
                } else {
                    iv_add.setEnabled(true);
                    iv_reduce.setEnabled(true);
                    tv_num.setText(drink + "");
                }
                break;
            // Steps up by 100 and clamps at 10000. E.g. 9900 becomes 10000, which disables plus.
            case R.id.iv_add:
                drink = drink + 100;
                if (drink >= 10000) {
                    drink = 10000;
                    if (drink <= 500) {
                        drink = 500;
                    }
                    iv_add.setEnabled(false);
                    tv_num.setText(drink + "");
                } else {
                    iv_reduce.setEnabled(true);
                    iv_add.setEnabled(true);
                    tv_num.setText(drink + "");

                }
                break;
            case R.id.bt_save:
                // A Save-button save keeps the activity open and offers to continue, unlike the
                // back-dialog path.
                exit = false;
                saveInfo();
                break;
            // Steps down by 1 with a floor of 0. E.g. 1 becomes 0, which disables minus.
            case R.id.iv_reduce2:
                mnum = mnum - 1;
                if (mnum <= 0) {
                    iv_reduce2.setEnabled(false);
                    mnum = 0;
                    iv_add2.setEnabled(true);
                    tv_num2.setText(mnum + "");
                } else {
                    iv_add2.setEnabled(true);
                    iv_reduce2.setEnabled(true);
                    tv_num2.setText(mnum + "");
                }
                break;
            // Steps up by 1 with a cap of 20. E.g. 20 plus one gives 21, which is clamped to 20
            // and disables plus.
            case R.id.iv_add2:
                mnum = mnum + 1;
                if (mnum >= 20) {
                    mnum = 20;
                    iv_add2.setEnabled(false);
                    tv_num2.setText(mnum + "");
                } else {
                    iv_reduce2.setEnabled(true);
                    iv_add2.setEnabled(true);
                    tv_num2.setText(mnum + "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts at 400, below the 500 floor that iv_reduce enforces; tv_num shows the layout text
     * until a stepper tap or a load changes it.
     */
    private int drink = 400;
    private int mnum = 0;

    /**
     * For each checked section, copies widget text into the request fields, converting dates with
     * splitTime. Unchecked sections are set to null so stale values from an earlier save are not
     * resent. Then shows the progress dialog and starts the save thread.
     */
    public void saveInfo() {
       // The drink and nocturia counts are sent only when section 1 is checked, because both
       // steppers belong to that panel.
       if (rb1.isChecked()) {
            time_1_1 = splitTime(tv11.getText() + "");
            time_1_2 = splitTime(tv12.getText() + "");
            drink_1 = tv_num.getText() + "";
            drink_2 = tv_num2.getText() + "";
        } else {
            time_1_1 = null;
            time_1_2 = null;
            drink_1 = null;
            drink_2 = null;
       }
       if (rb2.isChecked()) {
            time_2_1 = splitTime(tv21.getText() + "");
            time_2_2 = splitTime(tv22.getText() + "");
        } else {
            time_2_1 = null;
            time_2_2 = null;

        }
        if (rb3.isChecked()) {
            time_3_1 = splitTime(tv31.getText() + "");
            time_3_2 = splitTime(tv32.getText() + "");
            suger_1 = tv33.getText() + "";
            suger_2 = tv34.getText() + "";
            suger_3 = tv35.getText() + "";
        } else {
            time_3_1 = null;
            time_3_2 = null;
            suger_1 = null;
            suger_2 = null;
            suger_3 = null;
        }
        if (rb4.isChecked()) {
            time_4_1 = splitTime(tv41.getText() + "");
            time_4_2 = splitTime(tv42.getText() + "");
        } else {
            time_4_1 = null;
            time_4_2 = null;
        }
        if (rb5.isChecked()) {

            // If neither button is checked, type5 keeps whatever value it had before.
            if (button_left.isChecked()) {
                type5 = 1;
            }
            if (button_right.isChecked()) {
                type5 = 0;
            }
            weight_1 = tv51.getText() + "";
            time_5_2 = splitTime(tv52.getText() + "");
            weight_2 = tv53.getText() + "";

        } else {
            type5 = 0;
            weight_1 = null;
            time_5_2 = null;
            weight_2 = null;
        }
        dialog.show();
        new Thread(saveMedicalrecord).start();
    }


    /**
     * 改变系统栏颜色
     */
    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    /**
     * BIRTHDAY results always go to tv52; CASEDATE results go to one of eight date views chosen by
     * the last `type` set in onClick.
     */
    @Override
    public void onEventMainThread(ResultEvent event) {
        super.onEventMainThread(event);
        switch (event.getType()) {
            case EventThing.BIRTHDAY:
                tv52.setText(event.getResult() + "");
                break;
            case EventThing.CASEDATE:
                if (type == TYPE_1) {
                    tv11.setText(event.getResult() + "");
                } else if (type == TYPE_2) {
                    tv12.setText(event.getResult() + "");
                } else if (type == TYPE_3) {
                    tv21.setText(event.getResult() + "");
                } else if (type == 4) {
                    tv22.setText(event.getResult() + "");
                } else if (type == 5) {
                    tv31.setText(event.getResult() + "");
                } else if (type == 6) {
                    tv32.setText(event.getResult() + "");
                } else if (type == 7) {
                    tv41.setText(event.getResult() + "");
                } else if (type == 8) {
                    tv42.setText(event.getResult() + "");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Replaces the default back action with a yes/no dialog, and super is not called, so back
     * never closes the screen directly. The answer arrives in onPositiveButtonClicked or
     * onNegativeButtonClicked.
     */
    @Override
    public void onBackPressed() {

        SimpleDialogFragment.createBuilder(mContext, getSupportFragmentManager())
                .setTitle(R.string.save_exit)
                .setPositiveButtonText("是")
                .setNegativeButtonText("否")
                .show();

    }

    /**
     * Read by the handler on a successful save: true finishes the screen, false shows the continue
     * prompt.
     */
    boolean exit = false;

    /**
     * "No" leaves without saving anything.
     */
    @Override
    public void onNegativeButtonClicked(int requestCode) {
        super.onNegativeButtonClicked(requestCode);
        exit = false;
        finish();
    }


    /**
     * "Yes" saves, and exit = true makes a successful save close the screen. A failed save keeps
     * it open with the snackbar.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode) {
        exit = true;
        saveInfo();
    }

    /**
     * Collects every run of digits in order and joins the first three with hyphens. E.g. "a7b8c9"
     * gives "7-8-9", and text without digits gives "". Text with only one or two runs makes
     * list.get throw IndexOutOfBoundsException, so callers must pass either no digits or at least
     * three runs.
     */
    public String splitTime(String string) {
        List<String> list = new ArrayList<String>();
        Pattern p = Pattern.compile("(\\d+)");

        Matcher m = p.matcher(string);

        while (m.find()) {
            list.add(m.group());
        }
        if (list.isEmpty()) {
            return "";
        } else {
            return list.get(0) + "-" + list.get(1) + "-" + list.get(2);
        }


    }

    /**
     * Null or empty text is ignored, so a field keeps its current text. EditText extends TextView,
     * so the first branch handles both kinds of view.
     */
    public void setText(String text, View view) {

        if (!StringUtils.isNull(text)) {

            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            } else if (view instanceof EditText) {
                ((EditText) view).setText(text);
            }
        }
    }


    /**
     * Dims the window to 0.7 alpha before a popup opens. If the soft keyboard state is set to
     * visible, it is switched to hidden so the keyboard does not cover the popup.
     */
    private void windowChange() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }


    }

}
