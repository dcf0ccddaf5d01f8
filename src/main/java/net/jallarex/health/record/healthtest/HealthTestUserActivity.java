/*
 * Collects birthday, height, weight, waist and sex for a health self-test. On start it fills these
 * from the user's server profile, and the pickers opened by tapping each row overwrite both the
 * shown text and the matching field. The Next button checks that every value is present, then
 * scores age and waist. It records the scores through STApplication's step map and doRegisteAdd,
 * copies the values and BMI into the shared HealthTestEntity, and opens ChoiseActivity. When the
 * activity is restarted, onRestart passes the stored STEP1 score to doRigisteResta and clears it.
 */
package net.jallarex.health.record.healthtest;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.NumberPicker;

import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STApplication;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc.TxtUtil;
import net.jallarex.health.leftmenu.entity.UserBean;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.DateUtils;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.utils.StringUtils;

public class HealthTestUserActivity extends STActivity {

    ImageView toolBack;
    TextView toolTitle;
    private LinearLayout llview;
    private RelativeLayout rlnext;
    private Button btnhelthnext;
    private RelativeLayout rlwarst;
    /**
     * The ed* views are TextViews, not edit fields: only the pickers and the profile request write
     * to them, and the matching rl* rows open the pickers through onClick.
     */
    private TextView edwarst;
    private RelativeLayout rlweight;
    private TextView edweight;
    private RelativeLayout rlheight;
    private TextView edheight;
    private RelativeLayout rlbirthday;
    private TextView edbirthday;
    private RelativeLayout userinfosexrl;
    /**
     * Its two radio buttons are restyled by the listener set in setView whenever the checked one
     * changes.
     */
    private RadioGroup userinfosexrg;
    private RadioButton userinfowomanrb;
    private RadioButton userinfomanrb;
    /**
     * 出生日期
     */
    String mBirthday;
    /**
     * 身高
     */
    float mHeight;
    /**
     * 体重
     */
    float mWeight;
    /**
     * 腰围
     */
    float mWarst;
    /**
     * 性别
     */
    int mSex;

    int nowYear;
    /**
     * Waist score from the last Next click. It is reset to 0 on each click and set when a waist
     * band matches.
     */
    int grade;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_test_user);
        llview = (LinearLayout) findViewById(R.id.ll_view);
        rlnext = (RelativeLayout) findViewById(R.id.rl_next);
        btnhelthnext = (Button) findViewById(R.id.btn_helth_next);
        rlwarst = (RelativeLayout) findViewById(R.id.rl_warst);
        edwarst = (TextView) findViewById(R.id.ed_warst);
        rlweight = (RelativeLayout) findViewById(R.id.rl_weight);
        edweight = (TextView) findViewById(R.id.ed_weight);
        rlheight = (RelativeLayout) findViewById(R.id.rl_height);
        edheight = (TextView) findViewById(R.id.ed_height);
        rlbirthday = (RelativeLayout) findViewById(R.id.rl_birthday);
        edbirthday = (TextView) findViewById(R.id.ed_birthday);
        userinfosexrl = (RelativeLayout) findViewById(R.id.user_info_sex_rl);
        userinfosexrg = (RadioGroup) findViewById(R.id.user_info_sex_rg);
        userinfowomanrb = (RadioButton) findViewById(R.id.user_info_woman_rb);
        userinfomanrb = (RadioButton) findViewById(R.id.user_info_man_rb);
        toolTitle = (TextView) findViewById(R.id.toolbar_title);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);
        Calendar now = Calendar.getInstance();
        nowYear = now.get(Calendar.YEAR);
        // Must run after the findViewById calls above, because it attaches listeners to these
        // views and then starts the profile request.
        setView();
    }

    /**
     * 获取用户的个人信息
     */
    private void getUserData() {
        // The inherited dialog is closed on each outcome: offline, onError and onNext. An
        // exception inside onNext is caught after closeDialog has already run.
        dialog.show();
        if (NetworkUtils.isConnected(HealthTestUserActivity.this)) {
            STSubScriber stSubScriber = new STSubScriber<UserBean>() {
                @Override
                public void onError(Throwable e) {
                    dialog.closeDialog();
                    MobclickAgent.reportError(mContext, e);
                    showToast("网络不稳定,请稍候重试", Toast.LENGTH_SHORT);
                }

                @Override
                public void onNext(UserBean userBean) {
                    dialog.closeDialog();
                    Logger.w(new Gson().toJson(userBean));
                    if (userBean != null) {
                        try {
                            // The profile is used only when the tag is "1" and RETVAL is exactly
                            // "S" (case matters here). Any other reply leaves the form empty with
                            // no message.
                            if (userBean.getTag().equals("1") && userBean.getResult().getOutField().getRETVAL().equals("S")) {
                                // Takes the first row of the first out table; an empty table
                                // throws, and the catch below handles it.
                                UserBean.ResultEntity.OutTableEntity userBean1 = userBean.getResult().getOutTable().get(0).get(0);
                                mBirthday = userBean1.getBIRTHDAY();
                                // Each parse can throw, and fields set before a failure keep their
                                // new values. For example, if WEIGHT cannot be parsed, mBirthday,
                                // mHeight and mSex are already updated, while mWeight and mWarst
                                // and every text view keep their old contents.
                                mHeight = Float.parseFloat(userBean1.getHEIGHT());
                                mSex = Integer.parseInt(userBean1.getSEX());
                                mWeight = Float.parseFloat(userBean1.getWEIGHT());
                                mWarst = Float.parseFloat(userBean1.getWAISTLINE());
                                edbirthday.setText(userBean1.getBIRTHDAY());
                                edheight.setText(userBean1.getHEIGHT());
                                edweight.setText(userBean1.getWEIGHT());
                                edwarst.setText(userBean1.getWAISTLINE());
                                // A sex value of "0" checks the man button and any other value
                                // checks the woman button. check() fires the listener from
                                // setView, which sets mSex again and swaps the icons.
                                if ("0".equalsIgnoreCase(userBean1.getSEX())) {
                                    userinfosexrg.check(R.id.user_info_man_rb);
                                } else {
                                    userinfosexrg.check(R.id.user_info_woman_rb);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            MobclickAgent.reportError(mContext, e);
                            showToast(userBean.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                }

                @Override
                public void onComplete() {
                }
            };
            // The profile is looked up by the account stored in UserInfo.
            String account = UserInfo.getInstance(mContext).getACCOUNT();
            STClient.getInstance().getUserInfo(account, stSubScriber);
        } else {
            // Offline, the dialog closes with no message. The fields stay at 0 or null, so Next
            // shows the fill-in dialog until the user picks every value.
            dialog.closeDialog();
        }
    }

    private void setView() {
        toolTitle.setText("健康自测");
        // The activity itself handles clicks for the back icon, the four rows and Next; see
        // onClick.
        toolBack.setOnClickListener(this);
        rlbirthday.setOnClickListener(this);
        rlheight.setOnClickListener(this);
        rlwarst.setOnClickListener(this);
        rlweight.setOnClickListener(this);
        btnhelthnext.setOnClickListener(this);
        userinfosexrg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Loaded once when the listener is made and shared by both branches for the unselected
            // button.
            Drawable normal = getResources().getDrawable(R.drawable.iconfont_user_info_normal);

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // mSex 0 means man and 1 means woman. Next scores any value other than 0 with the
                // woman waist bands.
                if (checkedId == R.id.user_info_man_rb) {
                    mSex = 0;
                    Drawable man = getResources().getDrawable(R.drawable.iconfont_user_info_man);
                    userinfomanrb.setCompoundDrawablesWithIntrinsicBounds(man, null, null, null);
                    userinfowomanrb.setCompoundDrawablesWithIntrinsicBounds(normal, null, null, null);
                    userinfowomanrb.setTextColor(Color.parseColor("#999999"));
                    userinfomanrb.setTextColor(Color.parseColor("#40a5f3"));
                } else if (checkedId == R.id.user_info_woman_rb) {
                    mSex = 1;
                    Drawable woman = getResources().getDrawable(R.drawable.iconfont_user_info_woman);
                    userinfomanrb.setCompoundDrawablesWithIntrinsicBounds(normal, null, null, null);
                    userinfowomanrb.setCompoundDrawablesWithIntrinsicBounds(woman, null, null, null);
                    userinfowomanrb.setTextColor(Color.parseColor("#b3f83152"));
                    userinfomanrb.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
        // Called after the sex listener is attached, so the check() made when the profile arrives
        // also updates the icons and colours.
        getUserData();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this switch acts on the ids below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_birthday:
                // The year range runs from 1910 to the current year. The preselected date is fixed
                // and does not follow the loaded birthday.
                DatePicker datePicker = new DatePicker(HealthTestUserActivity.this, 0);
                datePicker.setRange(1910, Calendar.getInstance().get(Calendar.YEAR));
                datePicker.setSelectedItem(2016, 1, 8);
                datePicker.setLineVisible(false);
                datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // mBirthday is read back from the shown text so the two always match; Next
                        // parses it with the "yyyy-MM-dd" pattern.
                        edbirthday.setText(year + "-" + month + "-" + day);
                        mBirthday = edbirthday.getText().toString();
                    }
                });
                datePicker.show();
                break;
            case R.id.rl_height:
                // Heights from 100 to 300 cm with 172 preselected. The int is stored in the float
                // field, and the shown text gets a "cm" suffix that profile-loaded values lack.
                NumberPicker heightPicker = new NumberPicker(this);
                heightPicker.setOffset(2);
                heightPicker.setRange(100, 300);
                heightPicker.setSelectedItem(172);
                heightPicker.setLabel("cm");
                heightPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {

                    @Override
                    public void onNumberPicked(int index, Number item) {
                        edheight.setText(item.intValue() + "cm");
                        mHeight = item.intValue();
                    }
                });
                heightPicker.show();
                break;
            case R.id.rl_weight:
                // Weights from 30 to 300 kg with 60 preselected; stored as a whole number like
                // height.
                NumberPicker weightPicker = new NumberPicker(this);
                weightPicker.setOffset(2);
                weightPicker.setRange(30, 300);
                weightPicker.setSelectedItem(60);
                weightPicker.setLabel("kg");
                weightPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {

                    @Override
                    public void onNumberPicked(int index, Number item) {
                        edweight.setText(item.intValue() + "kg");
                        mWeight = item.intValue();
                    }
                });
                weightPicker.show();
                break;
            case R.id.rl_warst:
                // Waists from 40 to 200 cm. Picked values are whole numbers, so they never fall in
                // the fractional gaps between waist bands; only profile-loaded values can.
                NumberPicker warstPicker = new NumberPicker(this);
                warstPicker.setOffset(2);
                warstPicker.setRange(40, 200);
                warstPicker.setSelectedItem(60);
                warstPicker.setLabel("cm");
                warstPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        edwarst.setText(item.intValue() + "cm");
                        mWarst = item.intValue();
                    }
                });
                warstPicker.show();
                break;
            case R.id.btn_helth_next:
                // Zero or empty means a value was never loaded or picked. Sex is not checked, so
                // an unset mSex stays 0 and is scored as man.
                if (StringUtils.isEmpty(mBirthday) || mHeight == 0 || mWeight == 0 || mWarst == 0) {
                    showDialog();
                } else {
                    // Age bands add points: 25–34 adds 4, 35–39 adds 8, 40–44 adds 11, 45–49 adds
                    // 12, 50–54 adds 13, 55–59 adds 15, 60–64 adds 16, and 65–74 adds 18. An age
                    // of 24 or 75 adds nothing and leaves STEP1 at 0.
                    int age = DateUtils.getAge(TxtUtil.StringToDate(mBirthday, "yyyy-MM-dd"));
                    // STEP1 is reset before scoring so the entry from an earlier click is dropped.
                    // doRegisteAdd, however, is called again on every click.
                    STApplication.getStepScroe().put("STEP1", 0);
                    if (age >= 25 && age <= 34) {
                        STApplication.doRegisteAdd(4);
                        STApplication.getStepScroe().put("STEP1", 4);
                    } else if (age >= 35 && age <= 39) {
                        STApplication.doRegisteAdd(8);
                        STApplication.getStepScroe().put("STEP1", 8);
                    } else if (age >= 40 && age <= 44) {
                        STApplication.doRegisteAdd(11);
                        STApplication.getStepScroe().put("STEP1", 11);
                    } else if (age >= 45 && age <= 49) {
                        STApplication.doRegisteAdd(12);
                        STApplication.getStepScroe().put("STEP1", 12);
                    } else if (age >= 50 && age <= 54) {
                        STApplication.doRegisteAdd(13);
                        STApplication.getStepScroe().put("STEP1", 13);
                    } else if (age >= 55 && age <= 59) {
                        STApplication.doRegisteAdd(15);
                        STApplication.getStepScroe().put("STEP1", 15);
                    } else if (age >= 60 && age <= 64) {
                        STApplication.doRegisteAdd(16);
                        STApplication.getStepScroe().put("STEP1", 16);
                    } else if (age >= 65 && age <= 74) {
                        STApplication.doRegisteAdd(18);
                        STApplication.getStepScroe().put("STEP1", 18);
                    }
                    // Waist bands, traced: a waist of 82 gives grade 5 for a man and 7 for a
                    // woman. A man at 75 matches no band and keeps grade 0, as does a fractional
                    // value such as 79.95 that falls between bands. With an age of 47 (12 points),
                    // a woman at 82 ends with STEP1 = 12 + 7 = 19.
                    grade = 0;
                    if (mSex == 0) {
                        if (mWarst >= 75.5 && mWarst <= 79.9) {
                            STApplication.doRegisteAdd(3);
                            grade = 3;
                        } else if (mWarst >= 80 && mWarst <= 84.9) {
                            STApplication.doRegisteAdd(5);
                            grade = 5;
                        } else if (mWarst >= 85 && mWarst <= 89.9) {
                            STApplication.doRegisteAdd(7);
                            grade = 7;
                        } else if (mWarst >= 90 && mWarst <= 94.9) {
                            STApplication.doRegisteAdd(8);
                            grade = 8;
                        } else if (mWarst >= 95) {
                            STApplication.doRegisteAdd(10);
                            grade = 10;
                        }
                    } else {
                        // The woman bands sit 5 cm below the man bands from the second band on,
                        // and the first band starts at 70 instead of 75.5.
                        if (mWarst >= 70 && mWarst <= 74.9) {
                            STApplication.doRegisteAdd(3);
                            grade = 3;
                        } else if (mWarst >= 75 && mWarst <= 79.9) {
                            STApplication.doRegisteAdd(5);
                            grade = 5;
                        } else if (mWarst >= 80 && mWarst <= 84.9) {
                            STApplication.doRegisteAdd(7);
                            grade = 7;
                        } else if (mWarst >= 85 && mWarst <= 89.9) {
                            STApplication.doRegisteAdd(8);
                            grade = 8;
                        } else if (mWarst >= 90) {
                            STApplication.doRegisteAdd(10);
                            grade = 10;
                        }
                    }
                    //体重指数
                    DecimalFormat decimalFormat = new DecimalFormat("#.0");
                    // Weight in kg divided by the square of height in metres, kept to one decimal.
                    // Example: 60 kg and 172 cm give 60 / 2.9584 ≈ 20.28, formatted as "20.3".
                    String bmi = decimalFormat.format(mWeight / ((mHeight / 100) * (mHeight / 100)));
                    // These values go into the entity shared through STApplication, which later
                    // steps read. The retest button on the result screen replaces that entity with
                    // an empty one.
                    STApplication.getHealthTestEntity().setWEIGHT(mWeight);
                    STApplication.getHealthTestEntity().setHEIGHT(mHeight);
                    STApplication.getHealthTestEntity().setAGE(String.valueOf(age));
                    STApplication.getHealthTestEntity().setWAISTLINE(mWarst);
                    STApplication.getHealthTestEntity().setBMI(bmi);
                    // Adds the waist grade to the age score put under "STEP1" above, so STEP1 holds
                    // the form's whole score.
                    STApplication.getStepScroe().put("STEP1", (Integer) STApplication.getStepScroe().get("STEP1") + grade);
                    // Account and user name come from the locally stored UserInfo, not from the
                    // loaded profile.
                    STApplication.getHealthTestEntity().setACCOUNT(UserInfo.getInstance(mContext).getACCOUNT());
                    STApplication.getHealthTestEntity().setUSERNAME(UserInfo.getInstance(mContext).getUSERNAME());
                    Intent intent1 = new Intent();
                    // Opens the next step without finishing this activity. Coming back to it runs
                    // onRestart, which takes off the STEP1 score recorded here.
                    intent1.setClass(this, ChoiseActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.toolbar_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void showDialog() {
        // This local dialog hides the inherited dialog field used by getUserData; the button
        // listener below closes only this one.
        final NormalDialog dialog = new NormalDialog(mContext);
        // A one-button prompt; pressing the button just closes it and leaves the user on the form
        // with the values entered so far.
        dialog.content("请完整填写信息，以提供准确检测").style(1).btnNum(1).titleTextSize(23).btnText("确定")
                .showAnim(new BounceEnter()).dismissAnim(new SlideBottomExit()).show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onRestart() {
        // Android calls this after any stop, including leaving the app and coming back, not only
        // on return from ChoiseActivity.
        super.onRestart();
        try {
            // When the user comes back from a later step, the stored STEP1 score is passed to
            // doRigisteResta and cleared, so a later restart takes nothing off again. If the
            // lookup or cast fails, 0 is passed instead.
            STApplication.doRigisteResta((Integer) STApplication.getStepScroe().get("STEP1"));
            STApplication.getStepScroe().put("STEP1", 0);
        } catch (Exception e) {
            e.printStackTrace();
            STApplication.doRigisteResta(0);
        }
    }
}
