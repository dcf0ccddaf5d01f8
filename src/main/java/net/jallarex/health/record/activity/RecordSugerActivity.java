/*
 * Records one blood glucose reading for a chosen date. The user picks one of nine measuring
 * periods, spread over three RadioGroups, and enters a value with the RulerView or the EditText;
 * saveBlood then sends it through STClient. initTime loads the cached target ranges into the
 * static bounds and the sorted mTargList, then preselects a period from the current hour. The
 * group listeners keep checkID, lowVal and heightVal matched to the checked button, and showBlood
 * colors the value against those bounds. getTodayBlood fetches the chosen day's readings, and
 * setBlood writes each one into its period button's label.
 */
package net.jallarex.health.record.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.TimePicker;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.Api;
import net.jallarex.health.http.ApiService;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.DayBloodBean;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.record.SugerUtils;
import net.jallarex.health.record.widght.VoiceDialog;
import net.jallarex.health.utils.BloodUtils;
import net.jallarex.health.utils.CacheUtil;
import net.jallarex.health.utils.DateUtils;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.widght.RulerView;

public class RecordSugerActivity extends STActivity {
    /**
     * Target bounds in mmol/L for each kind of period. initTime overwrites them from CacheUtil
     * every time it runs, using these same numbers as the cache defaults. Being static, they keep
     * their last values across instances of the activity.
     */
    public static float AM_HEIGHT = 6.1f;
    public static float AM_LOW = 3.9f;
    public static float EAT_AFTER_HEIGHT = 7.8f;
    public static float EAT_AFTER_LOW = 4.4f;
    public static float EAT_BEFORE_HEIHT = 6.1f;
    public static float EAT_BEFORE_LOW = 3.9f;
    public static float SLEEP_HEIGHT = 6.1f;
    public static float SLEEP_LOW = 3.9f;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the date picker and the
     * target screen apart by them.
     */
    private static final int DATE_SELECT = 17;
    private static final int SUGER_TYPE = 291;
    RulerView mRuler;
    /**
     * Reading in mmol/L that is shown and saved. The 4.4 start matches ruler index 44 set in
     * initView, because the ruler index is the value times ten.
     */
    float currentVal = 4.4f;
    /**
     * Bounds of the currently selected period. showBlood compares currentVal against them; the
     * group listeners and initTime reassign them.
     */
    private float lowVal = 3.9f;
    private float heightVal = 7.8f;

    TabLayout top_tab;
    TextView topTitle;
    ImageView topBack;
    private List<String> titleList;

    /**
     * The three groups act as one nine-way choice, because each listener clears the other two
     * groups when one of its own buttons is picked.
     */
    RadioGroup rg_1, rg_2, rg_3;
    /**
     * Period index 0 to 8, matching the type codes in setBlood and sent as the type to
     * saveBloodValue; 8 is the random reading. It is static, but initTime overwrites it on every
     * run, since HOUR_OF_DAY is 0 to 23 and every hour has a branch.
     */
    private static int checkID = 8;
    private TextView tv_record_suger_controller;
    TextView tv_record_suger, tv_record_suger2;
    Button btnsave;
    /**
     * Formats the mg/dL value with one decimal place, e.g. 5.5 * 18 gives "99.0".
     */
    DecimalFormat df;
    RadioButton rb_random;
    EditText et_input_blood;
    RelativeLayout rl_time;
    TextView tv_time;
    /**
     * Record date: DateUtils.getNowTime at start, replaced by the "DATE" extra returned from
     * DatePickerActivity. It is used both as the title and in both save calls.
     */
    String selectData;
    String remark;
    /**
     * All eight target bounds sorted ascending. Its first and last entries give the range for a
     * random reading.
     */
    ArrayList<Float> mTargList;
    private ApiService apiService;
    /**
     * First-use overlay. It is shown while the cached flag is true and hidden for good once it is
     * tapped in onClick.
     */
    private View record_suger_hint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_suger);
        apiService = Api.getInstance(mContext).getApiService();
        mRuler = (RulerView) findViewById(R.id.height_ruler);
        tv_record_suger = (TextView) findViewById(R.id.tv_record_suger);
        record_suger_hint = findViewById(R.id.v_record_suger_hint);
        tv_record_suger_controller = (TextView) findViewById(R.id.tv_record_suger_controller);
        top_tab = (TabLayout) findViewById(R.id.top_tab);
        topTitle = (TextView) findViewById(R.id.toolbar_title);
        topBack = (ImageView) findViewById(R.id.toolbar_back);
        tv_record_suger2 = (TextView) findViewById(R.id.tv_record_suger2);
        et_input_blood = (EditText) findViewById(R.id.et_input_blood);
        rl_time = (RelativeLayout) findViewById(R.id.rl_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        btnsave = (Button) findViewById(R.id.btn_save);
        // Defaults to true, so the hint keeps appearing until a tap stores false.
        boolean first_record_suger = CacheUtil.getBoolean(this, "first_record_suger", true);
        if (first_record_suger) {
            record_suger_hint.setVisibility(View.VISIBLE);
        }
        record_suger_hint.setOnClickListener(this);

        rg_1 = (RadioGroup) findViewById(R.id.rg_1);
        rg_2 = (RadioGroup) findViewById(R.id.rg_2);
        rg_3 = (RadioGroup) findViewById(R.id.rg_3);
        rb_random = (RadioButton) findViewById(R.id.rb_9);

        df = new DecimalFormat("###.0");
        // Must exist before initView, because initTime fills it and the rg_3 listener reads from
        // it.
        mTargList = new ArrayList<Float>();

        // initView needs every view found above to be set already. It also calls initTime before
        // the group listeners exist, so the first preselection sets checkID and the bounds
        // directly instead of through the listeners.
        initView();
        Calendar ca = Calendar.getInstance();
        // The month is shifted to 1-based, and neither month nor day is zero-padded.
        String currentDate = ca.get(Calendar.YEAR) + "-" + (ca.get(Calendar.MONTH) + 1) + "-" + ca.get(Calendar.DAY_OF_MONTH);
        getTodayBlood(currentDate);
        initListener();
    }

    /**
     * Loads the readings stored for one date and refreshes all nine period labels. The loading
     * dialog opened here is closed by onComplete or onError, or at once when offline.
     */
    private void getTodayBlood(String date) {
        // Closed by the subscriber callbacks, or at once when there is no network.
        dialog.show();
        if (!NetworkUtils.isConnected(this)) {
            dialog.closeDialog();
            return;
        }

        String userAccount = UserInfo.getInstance(mContext).getACCOUNT();  //手机端登录账号

        STSubScriber<DayBloodBean> subscriber = new STSubScriber<DayBloodBean>() {
            @Override
            public void onComplete() {
                dialog.closeDialog();
            }

            @Override
            public void onError(Throwable e) {
                dialog.closeDialog();
                MobclickAgent.reportError(mContext, e);
            }

            @Override
            public void onNext(DayBloodBean dayBloodBean) {
                Logger.w(new Gson().toJson(dayBloodBean));
                // reset all nine period labels before filling in the day's values
                for (int i = 0; i < 9; i++) {
                    setBlood("" + i, "");
                }
                // Labels are filled only when the tag is "1"; otherwise they stay blank after the
                // reset above. Each row contributes only its first entry's TYPE and VALUE, and a
                // later row with the same type overwrites the earlier label.
                if (dayBloodBean != null && dayBloodBean.getTag().equals("1")) {
                    List<List<DayBloodBean.ResultBean.OutTableBean>> outTable = dayBloodBean.getResult().getOutTable();
                    for (int i = 0; i < outTable.size(); i++) {
                        String type = outTable.get(i).get(0).getTYPE();
                        String value = outTable.get(i).get(0).getVALUE();
                        setBlood(type, value);
                    }
                }
            }
        };
        STClient.getInstance().getDayBlood(userAccount, date, subscriber);
    }

    /**
     * Maps type "0" to "8" onto a button: 0 to 2 go to rg_1, 3 to 5 to rg_2 and 6 to 8 to rg_3, at
     * child index type mod 3. The colored span starts just after the label and its space. With
     * 3-character labels that is index 4, e.g. the value in "早餐前 5.6" starts at 4; with
     * 2-character labels it is index 3. An empty value gives an empty span. An unknown type
     * changes nothing, and any exception is printed and leaves that label as it was.
     */
    private void setBlood(String type, String value) {
        try {
            int color = BloodUtils.getColor(type, value);
            if (type.equals(0 + "")) {
                String txt = String.format("早餐前 %s", value);
                SpannableStringBuilder builder = new SpannableStringBuilder(txt);
                builder.setSpan(new ForegroundColorSpan(color), 4, txt.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ((RadioButton) rg_1.getChildAt(0)).setText(builder);
            } else if (type.equals(1 + "")) {
                String txt = String.format("早餐后 %s", value);
                SpannableStringBuilder builder = new SpannableStringBuilder(txt);
                builder.setSpan(new ForegroundColorSpan(color), 4, txt.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ((RadioButton) rg_1.getChildAt(1)).setText(builder);
            } else if (type.equals(2 + "")) {
                String txt = String.format("午餐前 %s", value);
                SpannableStringBuilder builder = new SpannableStringBuilder(txt);
                builder.setSpan(new ForegroundColorSpan(color), 4, txt.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ((RadioButton) rg_1.getChildAt(2)).setText(builder);
            } else if (type.equals(3 + "")) {
                String txt = String.format("午餐后 %s", value);
                SpannableStringBuilder builder = new SpannableStringBuilder(txt);
                builder.setSpan(new ForegroundColorSpan(color), 4, txt.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ((RadioButton) rg_2.getChildAt(0)).setText(builder);
            } else if (type.equals(4 + "")) {
                String txt = String.format("晚餐前 %s", value);
                SpannableStringBuilder builder = new SpannableStringBuilder(txt);
                builder.setSpan(new ForegroundColorSpan(color), 4, txt.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ((RadioButton) rg_2.getChildAt(1)).setText(builder);
            } else if (type.equals(5 + "")) {
                String txt = String.format("晚餐后 %s", value);
                SpannableStringBuilder builder = new SpannableStringBuilder(txt);
                builder.setSpan(new ForegroundColorSpan(color), 4, txt.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ((RadioButton) rg_2.getChildAt(2)).setText(builder);
            } else if (type.equals(6 + "")) {
                String txt = String.format("睡前 %s", value);
                SpannableStringBuilder builder = new SpannableStringBuilder(txt);
                builder.setSpan(new ForegroundColorSpan(color), 3, txt.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ((RadioButton) rg_3.getChildAt(0)).setText(builder);
            } else if (type.equals(7 + "")) {
                String txt = String.format("凌晨 %s", value);
                SpannableStringBuilder builder = new SpannableStringBuilder(txt);
                builder.setSpan(new ForegroundColorSpan(color), 3, txt.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ((RadioButton) rg_3.getChildAt(1)).setText(builder);
            } else if (type.equals(8 + "")) {
                String txt = String.format("随机 %s", value);
                SpannableStringBuilder builder = new SpannableStringBuilder(txt);
                builder.setSpan(new ForegroundColorSpan(color), 3, txt.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ((RadioButton) rg_3.getChildAt(2)).setText(builder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        titleList = new ArrayList<>();
        titleList.add("滑动输入");
        titleList.add("手动输入");
        // The same value feeds the title and later the saved record date.
        selectData = DateUtils.getNowTime();
        topTitle.setText(selectData);
        initTime();

        top_tab.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue));
        top_tab.setTabTextColors(getResources().getColor(R.color.font_black_2), getResources().getColor(R.color.blue));
        // Tab 0 is ruler input and tab 1 is manual input; their visibility is switched in
        // initListener.
        top_tab.addTab(top_tab.newTab().setText(titleList.get(0)));
        top_tab.addTab(top_tab.newTab().setText(titleList.get(1)));

        // Index 44 shows 4.4 on the ruler, matching the initial currentVal.
        mRuler.setSelectedIndex(44);
        mRuler.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onChange(RulerView scaleRuler, int position, float value) {
                // The ruler only updates currentVal and recolors the display; lowVal and heightVal
                // stay with the chosen period.
                currentVal = value;
                showBlood();
            }
        });
        // Clearing the other groups can run their listeners with no matching id, which only write
        // an empty controller text. This listener writes its own text last, so the label ends up
        // correct. Lunch-before (rb_3) reuses the before-meal bounds.
        rg_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                StringBuilder builder = new StringBuilder();
                if (checkedId == R.id.rb_1) {
                    checkID = 0;
                    rg_2.clearCheck();
                    rg_3.clearCheck();
                    rg_1.check(R.id.rb_1);
                    lowVal = EAT_BEFORE_LOW;
                    heightVal = EAT_BEFORE_HEIHT;
                    builder.append("早餐前").append(EAT_BEFORE_LOW)
                            .append("~")
                            .append(EAT_BEFORE_HEIHT);
                } else if (checkedId == R.id.rb_2) {
                    checkID = 1;
                    rg_2.clearCheck();
                    rg_3.clearCheck();
                    rg_1.check(R.id.rb_2);
                    lowVal = EAT_AFTER_LOW;
                    heightVal = EAT_AFTER_HEIGHT;
                    builder.append("早餐后").append(EAT_AFTER_LOW)
                            .append("~")
                            .append(EAT_AFTER_HEIGHT);
                } else if (checkedId == R.id.rb_3) {
                    checkID = 2;
                    rg_2.clearCheck();
                    rg_3.clearCheck();
                    rg_1.check(R.id.rb_3);

                    lowVal = EAT_BEFORE_LOW;
                    heightVal = EAT_BEFORE_HEIHT;
                    builder.append("午餐前").append(EAT_BEFORE_LOW)
                            .append("~")
                            .append(EAT_BEFORE_HEIHT);
                }
                // When checkedId matches none of the branches, e.g. when this group is cleared,
                // the controller text becomes empty.
                tv_record_suger_controller.setText(builder);
            }
        });
        // Same pattern as rg_1: lunch-after and dinner-after use the after-meal bounds, and
        // dinner-before uses the before-meal bounds.
        rg_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                StringBuilder builder = new StringBuilder();
                if (checkedId == R.id.rb_4) {
                    checkID = 3;
                    rg_1.clearCheck();
                    rg_3.clearCheck();
                    rg_2.check(R.id.rb_4);
                    lowVal = EAT_AFTER_LOW;
                    heightVal = EAT_AFTER_HEIGHT;
                    builder.append("午餐后").append(EAT_AFTER_LOW)
                            .append("~")
                            .append(EAT_AFTER_HEIGHT);
                } else if (checkedId == R.id.rb_5) {
                    checkID = 4;
                    rg_1.clearCheck();
                    rg_3.clearCheck();
                    rg_2.check(R.id.rb_5);
                    lowVal = EAT_BEFORE_LOW;
                    heightVal = EAT_BEFORE_HEIHT;
                    builder.append("晚餐前").append(EAT_BEFORE_LOW)
                            .append("~")
                            .append(EAT_BEFORE_HEIHT);
                } else if (checkedId == R.id.rb_6) {
                    checkID = 5;
                    rg_1.clearCheck();
                    rg_3.clearCheck();
                    rg_2.check(R.id.rb_6);
                    lowVal = EAT_AFTER_LOW;
                    heightVal = EAT_AFTER_HEIGHT;
                    builder.append("晚餐后").append(EAT_AFTER_LOW)
                            .append("~")
                            .append(EAT_AFTER_HEIGHT);
                }
                tv_record_suger_controller.setText(builder);
            }
        });
        // Bedtime and early-morning have their own bounds; the random button takes its range from
        // mTargList.
        rg_3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                StringBuilder builder = new StringBuilder();
                if (checkedId == R.id.rb_7) {
                    checkID = 6;
                    rg_1.clearCheck();
                    rg_2.clearCheck();
                    rg_3.check(R.id.rb_7);
                    lowVal = SLEEP_LOW;
                    heightVal = SLEEP_HEIGHT;
                    builder.append("睡前").append(SLEEP_LOW)
                            .append("~")
                            .append(SLEEP_HEIGHT);
                } else if (checkedId == R.id.rb_8) {
                    checkID = 7;
                    rg_1.clearCheck();
                    rg_2.clearCheck();
                    rg_3.check(R.id.rb_8);
                    lowVal = AM_LOW;
                    heightVal = AM_HEIGHT;
                    builder.append("凌晨   ").append(AM_LOW)
                            .append("~")
                            .append(AM_HEIGHT);
                } else if (checkedId == R.id.rb_9) {
                    checkID = 8;
                    rg_1.clearCheck();
                    rg_2.clearCheck();
                    rg_3.check(R.id.rb_9);
                    // random measurement: range spans the lowest to the highest of all targets
                    lowVal = mTargList.get(0);
                    // With the default bounds the sorted list is 3.9, 3.9, 3.9, 4.4, 6.1, 6.1,
                    // 6.1, 7.8, so a random reading is judged against 3.9~7.8.
                    heightVal = mTargList.get(mTargList.size() - 1);
                    builder.append("随机   ").append(mTargList.get(0))
                            .append("~")
                            .append(mTargList.get(mTargList.size() - 1));
                }
                tv_record_suger_controller.setText(builder);
            }
        });
        // The time row is only visible for random readings. INVISIBLE keeps its space in the
        // layout, and tv_time keeps any picked time when the row hides.
        rb_random.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rl_time.setVisibility(View.VISIBLE);
                } else {
                    rl_time.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Reloads the target bounds from the cache, rebuilds mTargList and preselects the period for
     * the current hour. It runs from initView and again after SugerTargetActivity returns
     * RESULT_OK; in that second case it replaces whatever period the user had picked.
     */
    private void initTime() {
        // Cleared first so that repeated runs don't append another eight bounds.
        mTargList.clear();
        BloodUtils.setCusData();
        Calendar ca = Calendar.getInstance();
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        EAT_BEFORE_LOW = CacheUtil.getFloat(this, "eat_before_low", 3.9f);
        EAT_BEFORE_HEIHT = CacheUtil.getFloat(this, "eat_before_height", 6.1f);
        EAT_AFTER_LOW = CacheUtil.getFloat(this, "eat_after_low", 4.4f);
        EAT_AFTER_HEIGHT = CacheUtil.getFloat(this, "eat_after_HEIGHT", 7.8f);
        SLEEP_LOW = CacheUtil.getFloat(this, "sleep_before_low", 3.9f);
        SLEEP_HEIGHT = CacheUtil.getFloat(this, "sleep_before_height", 6.1f);
        AM_LOW = CacheUtil.getFloat(this, "am_low", 3.9f);
        AM_HEIGHT = CacheUtil.getFloat(this, "am_height", 6.1f);
        Logger.e(EAT_BEFORE_LOW + "--" + EAT_BEFORE_HEIHT);
        mTargList.add(EAT_BEFORE_LOW);
        mTargList.add(EAT_BEFORE_HEIHT);
        mTargList.add(EAT_AFTER_LOW);
        mTargList.add(EAT_AFTER_HEIGHT);
        mTargList.add(SLEEP_LOW);
        mTargList.add(SLEEP_HEIGHT);
        mTargList.add(AM_LOW);
        mTargList.add(AM_HEIGHT);
        // Sorting ascending is what makes index 0 the minimum and the last index the maximum.
        Collections.sort(mTargList);

        // preselect the measuring period from the current hour
        if (hour >= 0 && hour < 5) {
            rg_3.check(R.id.rb_8);
            checkID = 7;
            tv_record_suger_controller.setText("凌晨  "+AM_LOW+"~"+AM_HEIGHT);
            lowVal = AM_LOW;
            heightVal = AM_HEIGHT;
        } else if (hour >= 5 && hour < 7) {
            checkID = 0;
            rg_1.check(R.id.rb_1);
            tv_record_suger_controller.setText("早餐前  "+EAT_BEFORE_LOW+"~"+EAT_BEFORE_HEIHT);
            lowVal = EAT_BEFORE_LOW;
            heightVal = EAT_BEFORE_HEIHT;
        } else if (hour >= 7 && hour < 9) {
            checkID = 1;
            rg_1.check(R.id.rb_2);
            tv_record_suger_controller.setText("早餐后  "+EAT_AFTER_LOW+"~"+EAT_AFTER_HEIGHT);
            lowVal = EAT_AFTER_LOW;
            heightVal = EAT_AFTER_HEIGHT;
        } else if (hour >= 9 && hour < 12) {
            checkID = 2;
            rg_1.check(R.id.rb_3);
            tv_record_suger_controller.setText("午餐前  "+EAT_BEFORE_LOW+"~"+EAT_BEFORE_HEIHT);
            lowVal = EAT_BEFORE_LOW;
            heightVal = EAT_BEFORE_HEIHT;
        } else if (hour >= 12 && hour < 15) {
            checkID = 3;
            rg_2.check(R.id.rb_4);
            tv_record_suger_controller.setText("午餐后  "+EAT_AFTER_LOW+"~"+EAT_AFTER_HEIGHT);
            lowVal = EAT_AFTER_LOW;
            heightVal = EAT_AFTER_HEIGHT;
        } else if (hour >= 15 && hour < 19) {
            checkID = 4;
            rg_2.check(R.id.rb_5);
            tv_record_suger_controller.setText("晚餐前  "+EAT_BEFORE_LOW+"~"+EAT_BEFORE_HEIHT);
            lowVal = EAT_BEFORE_LOW;
            heightVal = EAT_BEFORE_HEIHT;
        } else if (hour >= 19 && hour < 21) {
            checkID = 5;
            rg_2.check(R.id.rb_6);
            tv_record_suger_controller.setText("晚餐后  "+EAT_AFTER_LOW+"~"+EAT_AFTER_HEIGHT);
            lowVal = EAT_AFTER_LOW;
            heightVal = EAT_AFTER_HEIGHT;
        } else if (hour >= 21 && hour < 24) {
            checkID = 6;
            rg_3.check(R.id.rb_7);
            tv_record_suger_controller.setText("睡前    "+SLEEP_LOW+"~"+SLEEP_HEIGHT);
            lowVal = SLEEP_LOW;
            heightVal = SLEEP_HEIGHT;
        }
    }

    /**
     * Clicks on these views all go to onClick; the hint's click listener is set in onCreate.
     */
    private void initListener() {
        rl_time.setOnClickListener(this);
        topBack.setOnClickListener(this);
        topTitle.setOnClickListener(this);
        btnsave.setOnClickListener(this);
        tv_record_suger_controller.setOnClickListener(this);
        // Both input modes write the same currentVal, so switching tabs keeps the current reading.
        top_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Logger.e("选中坐标" + tab.getPosition());
                switch (tab.getPosition()) {
                    case 0:
                        mRuler.setVisibility(View.VISIBLE);
                        et_input_blood.setVisibility(View.GONE);
                        break;
                    case 1:
                        mRuler.setVisibility(View.GONE);
                        et_input_blood.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        et_input_blood.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text leaves currentVal at its last value, so clearing the field doesn't
                // reset the display.
                if (s.length() == 0) {
                    return;
                }
                String str = s.toString();
                try {
                    double v = Double.parseDouble(s.toString());
                    // Accepted range is 0 to 33.3. Typing "40" replaces the text with "33.3"; that
                    // setText runs this watcher again with a valid value before the toast shows. A
                    // negative value such as "-1" resets the reading to 4.4 but leaves the text as
                    // typed.
                    if (v > 33.3 || v < 0) {
                        if (v > 33.3) {
                            et_input_blood.setText("33.3");
                            currentVal = 33.3f;
                            mRuler.setSelectedIndex(333);
                        } else {
                            currentVal = 4.4f;
                            mRuler.setSelectedIndex(44);
                        }
                        Toast.makeText(RecordSugerActivity.this, "输入范围有误", Toast.LENGTH_LONG).show();
                        showBlood();
                        return;
                    }
                    int index = str.indexOf(".");
                    // Text with a leading dot (0) returns without updating currentVal, so ".5"
                    // leaves the ruler and display untouched.
                    if (index == 0) return;
                    // allow only one digit after the decimal point
                    if (index >= 0 && str.length() - index - 1 > 1) {
                        // Deletes one character right after the first decimal digit, e.g. "5.67"
                        // with index 1 becomes "5.6". The delete runs this watcher again, and that
                        // nested call updates currentVal, so this call simply returns.
                        s.delete(index + 1 + 1, index + 1 + 1 + 1);
                        return;
                    }
                    currentVal = (float) v;
                    showBlood();
                    // The cast truncates, e.g. 7.5 gives ruler index 75.
                    mRuler.setSelectedIndex((int) (currentVal * 10));
                } catch (NumberFormatException e) {
                    // Text that doesn't parse, such as a lone "-", is cleared. The resulting empty
                    // text returns early in the nested call, and the reading is shown as 0.
                    et_input_blood.setText("");
                    currentVal = 0;
                    showBlood();
                }
            }
        });
    }

    /**
     * Red above heightVal, blue below lowVal, green otherwise, so both bounds count as in range.
     * Example: with the after-meal bounds 4.4~7.8, a reading of 8.0 is red and 4.4 is green.
     */
    private void showBlood() {
        int color;
        if (currentVal > heightVal) {
            color = getResources().getColor(R.color.holo_red_light);
        } else if (currentVal < lowVal) {
            color = getResources().getColor(R.color.blue);
        } else {
            color = getResources().getColor(R.color.btn_green_noraml);
        }
        tv_record_suger.setTextColor(color);
        // The mmol/L value uses the float's default text, e.g. 7.0 shows "7.0", while the
        // converted value 126.0 goes through df.
        tv_record_suger.setText(currentVal + "");
        // mmol/L to mg/dL
        tv_record_suger2.setText(df.format(currentVal * 18f));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                onBackPressedSupport();
                break;
            // The chosen date comes back in onActivityResult under DATE_SELECT and reloads that
            // day's readings.
            case R.id.toolbar_title:
                Intent intent = new Intent(this, DatePickerActivity.class);
                startActivityForResult(intent, DATE_SELECT);
                break;
            case R.id.btn_save:
                saveBlood();
                break;
            case R.id.rl_time:
                // The picked time is only shown in tv_time; saveBlood reads it from there for
                // random readings.
                final TimePicker picker = new TimePicker(this, 3);
                picker.setTopLineVisible(false);
                picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
                    @Override
                    public void onTimePicked(String hour, String minute) {
                        tv_time.setText(hour + ":" + minute);
                    }
                });
                picker.show();
                break;
            case R.id.iv_input_voice:
                VoiceDialog voiceDialog = new VoiceDialog(this);
                // show() can raise UnsatisfiedLinkError when a native library can't be linked on
                // the device; that is caught and turned into a toast.
                try {
                    voiceDialog.show();
                } catch (UnsatisfiedLinkError linkError) {
                    Toast.makeText(mContext, "抱歉，该手机暂不支持语音识别", Toast.LENGTH_LONG).show();
                    linkError.printStackTrace();
                }
                break;
            case R.id.tv_record_suger_controller:
                // Target edits come back under SUGER_TYPE and rerun initTime.
                startIntent = new Intent(this, SugerTargetActivity.class);
                startActivityForResult(startIntent, SUGER_TYPE);
                break;
            case R.id.v_record_suger_hint:
                // Storing false hides the hint on later launches too.
                CacheUtil.putBoolean(this, "first_record_suger", false);
                record_suger_hint.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Sends currentVal for the selected period. The loading dialog is closed from the subscriber
     * callbacks.
     */
    public void saveBlood() {
        dialog.show();
        //保存血糖值
        String dianosisId = "";
        // The diagnosis flag is "0" when the matching BloodUtils check returns 0, else "1".
        // Before-meal periods are 0, 2 and 4, after-meal are 1, 3 and 5, and bedtime is 6; 7 and 8
        // both fall to the early-morning check. The flag is sent only on the non-random path.
        if (checkID == 0 || checkID == 2 || checkID == 4) {
            int sugerStatus = BloodUtils.isBeforeNormal(currentVal);
            dianosisId = sugerStatus == 0 ? "0" : "1";
        } else if (checkID == 1 || checkID == 3 || checkID == 5) {
            int sugerStatus = BloodUtils.isAfterNormal(currentVal);
            dianosisId = sugerStatus == 0 ? "0" : "1";
        } else if (checkID == 6) {
            int sugerStatus = BloodUtils.isSleepNormal(currentVal);
            dianosisId = sugerStatus == 0 ? "0" : "1";
        } else {
            int sugerStatus = BloodUtils.isAMNormal(currentVal);
            dianosisId = sugerStatus == 0 ? "0" : "1";
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);

        // Random readings go through saveRadomSuger with a full timestamp instead of a period
        // type.
        if (checkID == 8) {
            STSubScriber<ResultEntity> subscriber = new STSubScriber<ResultEntity>() {
                @Override
                public void onError(Throwable e) {
                    dialog.closeDialog();
                    MobclickAgent.reportError(mContext, e);
                    showToast("网络不稳定,请稍候再试", Toast.LENGTH_LONG);
                }

                @Override
                public void onNext(ResultEntity resultEntity) {
                    dialog.closeDialog();
                    try {
                        // Unless the tag is "1", the server's message is shown and the activity
                        // stays open.
                        if (resultEntity == null || !resultEntity.getTag().equals("1")) {
                            showToast(resultEntity.getMessage(), Toast.LENGTH_SHORT);
                            return;
                        }
                        String retval1 = (String) resultEntity.getResult().getOutField().get("RETVAL");
                        // Success means RETVAL equal to "s" in any case: RETMSG is shown and the
                        // activity closes. Any other RETVAL leaves the screen as it is, with no
                        // message.
                        if ("s".equalsIgnoreCase(retval1)) {
                            String content = (String) resultEntity.getResult().getOutField().get("RETMSG");
                            showToast(content, Toast.LENGTH_SHORT);
                            RecordSugerActivity.this.finish();
                        }
                    } catch (Exception e) {
                        MobclickAgent.reportError(mContext, e);
                    }
                }

                @Override
                public void onComplete() {

                }
            };
            // The timestamp is the record date plus the time picked into tv_time, or the device
            // clock at save time when none was picked. Hour and minute aren't zero-padded, e.g. 9:5:00.
            String time = tv_time.length() > 0 ? tv_time.getText().toString() : hour + ":" + minute;
            STClient.getInstance().saveRadomSuger(mContext, currentVal + "", selectData+" "+time+":00", subscriber);
        } else {
            // Here the dialog is closed in all three callbacks.
            STSubScriber<ResultEntity> subscriber = new STSubScriber<ResultEntity>() {
                @Override
                public void onComplete() {
                    dialog.closeDialog();
                }

                @Override
                public void onError(Throwable e) {
                    dialog.closeDialog();
                    e.printStackTrace();
                    MobclickAgent.reportError(mContext, e);
                    showToast("网络不稳定,请稍候再试", Toast.LENGTH_LONG);
                }

                @Override
                public void onNext(ResultEntity resultEntity) {
                    try {
                        dialog.closeDialog();
                        if (resultEntity == null || !resultEntity.getTag().equals("1")) {
                            showToast(resultEntity.getMessage(), Toast.LENGTH_LONG);
                            return;
                        }
                        SugerUtils.getSugerType(currentVal);
                        // RETMSG is shown whatever RETVAL holds; only an "S" result updates the
                        // label and finishes.
                        showToast((String) resultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_LONG);
                        if ("S".equalsIgnoreCase((String) resultEntity.getResult().getOutField().get("RETVAL"))) {
                            // Writes the saved value into its period button's label before the
                            // activity closes.
                            setBlood(checkID + "", currentVal + "");
                            mContext.finish();
                        }
                    } catch (Exception e) {
                        MobclickAgent.reportError(mContext, e);
                        e.printStackTrace();
                    }
                }
            };
            // Sends the value as text, e.g. "5.6", with checkID as the period type, the record
            // date and the diagnosis flag.
            STClient.getInstance().saveBloodValue(
                    mContext,
                    currentVal + "",
                    checkID + "",
                    selectData,
                    dianosisId,
                    remark,
                    subscriber);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The date result is used whenever data is present, whatever the result code. Both the
        // title and the later save use the new date, and that day's readings are reloaded.
        if (requestCode == DATE_SELECT) {
            Logger.e("日期返回");
            if (data != null) {
                selectData = data.getStringExtra("DATE");
                topTitle.setText(selectData);
                getTodayBlood(selectData);
            }
        } else if (requestCode == SUGER_TYPE && resultCode == RESULT_OK) {
            Logger.e("修改控糖目标");
            initTime();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.e(selectData + "::" + DateUtils.getTodayDate());
    }

    private void getRangeData() {
    }
}
