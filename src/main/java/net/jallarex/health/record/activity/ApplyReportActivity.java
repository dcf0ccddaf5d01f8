/*
 * Collects a report application form (name, sex, age, body measurements, illness type, five
 * free-text answers, three yes/no choices and a counter value) and submits it for the activity id
 * passed in the launching intent. onCreate finds the views, wires listeners, then runs initData.
 * Each picker row opens a dialog whose choice is written straight into a TextView, and submission
 * reads the form back from those views. A server reply that sends back a success flag replaces
 * this screen with ApplySuccessActivity. Otherwise the form stays open with a toast or notice.
 */
package net.jallarex.health.record.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc.TxtUtil;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.utils.DateUtils;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.widght.AmountView;

public class ApplyReportActivity extends STActivity {

    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private Toolbar mToolbarToolbar;
    private AppBarLayout mReportTopAppBarLayout;
    private EditText mItemBaseinfoNameEtEditText;
    private TextView mItemBaseinfoSexTvTextView;
    private RelativeLayout mItemBaseinfoSexRlRelativeLayout;
    private TextView mItemBaseinfoAgeTvTextView;
    private RelativeLayout mItemBaseinfoAgeRlRelativeLayout;
    private TextView mItemBaseinfoHeightTvTextView;
    private RelativeLayout mItemBaseinfoHeightRlRelativeLayout;
    private TextView mItemBaseinfoWeightTvTextView;
    private RelativeLayout mItemBaseinfoWeightRlRelativeLayout;
    private TextView mItemBaseinfoWaistTvTextView;
    private RelativeLayout mItemBaseinfoWaistRlRelativeLayout;
    private TextView mItemBaseinfoIlltypeTvTextView;
    private RelativeLayout mItemBaseinfoIlltypeRlRelativeLayout;
    private EditText mReportEt1EditText;
    private EditText mReportEt2EditText;
    private EditText mReportEt3EditText;
    private EditText mReportEt4EditText;
    private EditText mReportEt5EditText;
    private RadioButton mReportRb11RadioButton;
    private RadioButton mReportRb12RadioButton;
    private RadioGroup mApplayRadioGroup;
    private RadioButton mReportRb21RadioButton;
    private RadioButton mReportRb22RadioButton;
    private RadioGroup mReportRg2RadioGroup;
    private RadioButton mReportRb31RadioButton;
    private RadioButton mReportRb32RadioButton;
    private RadioGroup mReport3RadioGroup;
    private Button mReportSendButton;
    /**
     * Read from the "actID" intent extra in initView and sent as the first argument of saveapply.
     * It stays null if the launcher omitted the extra.
     */
    String actID;
    private AmountView amountView;
    /**
     * Starts at 1 and is overwritten by the AmountView change listener. It is sent as text, so the
     * default 1 becomes "1".
     */
    int illAge = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_report);
        // initView must run before initListener, because initListener attaches listeners to the
        // views that initView looks up.
        initView();
        initListener();
        initData();
    }
    @Override
    public void onClick(View view) {
        // Single dispatcher for every view that initListener registers with this activity as its
        // click listener; unmatched ids fall to the default case and do nothing.
        switch (view.getId()) {
            case R.id.img_back:
                this.onBackPressedSupport();
                break;
            case R.id.item_baseinfo_sex_rl://性别
                OptionPicker picker1 = new OptionPicker(this, new String[]{"男", "女"});
                // Offset 2 and selected index 1 open the picker on the second option. Each pick
                // overwrites the row's TextView, so the last pick wins.
                picker1.setOffset(2);
                picker1.setSelectedIndex(1);
                picker1.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        mItemBaseinfoSexTvTextView.setText(item);
                    }
                });
                picker1.show();
                break;
            case R.id.item_baseinfo_age_rl://年龄
                // 0: year-month-day mode
                DatePicker picker = new DatePicker(this, 0);
                // Years run from 1900 through the current year, and the wheel opens at 1980.
                picker.setRange(1900, Calendar.getInstance().get(Calendar.YEAR));
                picker.setSelectedItem(1980, 1, 1);
                picker.setLineVisible(false);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The picker's parts are joined into a "yyyy-MM-dd" string, parsed, and
                        // turned into an age by DateUtils.getAge. Only that age is shown and later
                        // sent; the birth date itself is not kept.
                        int age = DateUtils.getAge(TxtUtil.StringToDate(year + "-" + month + "-" + day, "yyyy-MM-dd"));
                        mItemBaseinfoAgeTvTextView.setText("" + age);
                    }
                });
                picker.show();
                break;
            case R.id.item_baseinfo_height_rl://身高
                NumberPicker numberPicker0 = new NumberPicker(this);
                numberPicker0.setOffset(2);//偏移量
                // Heights 100 to 300 cm, opening at 165. Only the integer value is shown, so the
                // "cm" label never reaches the submitted text.
                numberPicker0.setRange(100, 300);//数字范围
                numberPicker0.setSelectedItem(165);
                numberPicker0.setLabel("cm");
                numberPicker0.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        mItemBaseinfoHeightTvTextView.setText("" + item.intValue());
                    }
                });
                numberPicker0.show();
                break;
            case R.id.item_baseinfo_weight_rl://体重
                NumberPicker numberPicker1 = new NumberPicker(this);
                numberPicker1.setOffset(2);//偏移量
                // Weight range 30 to 300 kg, opening at 60. The waist picker below uses the same
                // numbers with a "cm" label.
                numberPicker1.setRange(30, 300);//数字范围
                numberPicker1.setSelectedItem(60);
                numberPicker1.setLabel("kg");
                numberPicker1.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        mItemBaseinfoWeightTvTextView.setText("" + item.intValue());
                    }
                });
                numberPicker1.show();
                break;
            case R.id.item_baseinfo_waist_rl://腰围
                NumberPicker numberPicker2 = new NumberPicker(this);
                numberPicker2.setOffset(2);//偏移量
                numberPicker2.setRange(30, 300);//数字范围
                numberPicker2.setSelectedItem(60);
                numberPicker2.setLabel("cm");
                numberPicker2.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        mItemBaseinfoWaistTvTextView.setText("" + item.intValue());
                    }
                });
                numberPicker2.show();
                break;
            case R.id.item_baseinfo_illtype_rl://糖尿病类型
                // Five illness-type options. Selected index 1 opens the wheel on the second entry.
                OptionPicker picker2 = new OptionPicker(this, new String[]{
                        "1型", "2型", "妊娠", "特殊","待查"
                });
                picker2.setOffset(2);
                picker2.setSelectedIndex(1);
                picker2.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        mItemBaseinfoIlltypeTvTextView.setText(item);
                    }
                });
                picker2.show();
                break;
            case R.id.apply_report_send://提交申请
                // The picker rows are read back from their TextViews, so whatever text those views
                // hold at submit time is what gets sent, including any initial layout text if the
                // user never picked.
                String sex = mItemBaseinfoSexTvTextView.getText().toString();
                String age = mItemBaseinfoAgeTvTextView.getText().toString();
                String name = mItemBaseinfoNameEtEditText.getText().toString();
                String height = mItemBaseinfoHeightTvTextView.getText().toString();
                String waist = mItemBaseinfoWaistTvTextView.getText().toString();
                String weight = mItemBaseinfoWeightTvTextView.getText().toString();
                String illtype = mItemBaseinfoIlltypeTvTextView.getText().toString();
                String et1 = mReportEt1EditText.getText().toString();
                String et2 = mReportEt2EditText.getText().toString();
                String et3 = mReportEt3EditText.getText().toString();
                String et4 = mReportEt4EditText.getText().toString();
                String et5 = mReportEt5EditText.getText().toString();
                // Each yes/no answer is "有" only when that group's first button is checked. If the
                // second button is checked or neither is, it is "无", so an unanswered group still
                // passes validation.
                String rb1 = mReportRb11RadioButton.isChecked()?"有":"无";
                String rb2 = mReportRb21RadioButton.isChecked()?"有":"无";
                String rb3 = mReportRb31RadioButton.isChecked()?"有":"无";
                // All twelve text values must be non-empty by StringUtils.isEmpty. The three radio
                // answers and illAge are not checked here.
                if (!StringUtils.isEmpty(sex)&&!StringUtils.isEmpty(age)&&!StringUtils.isEmpty(name)
                        &&!StringUtils.isEmpty(height)&&!StringUtils.isEmpty(waist)&&!StringUtils.isEmpty(weight)
                        &&!StringUtils.isEmpty(illtype)&&!StringUtils.isEmpty(et1)&&!StringUtils.isEmpty(et2)
                        &&!StringUtils.isEmpty(et3)&&!StringUtils.isEmpty(et4)&&!StringUtils.isEmpty(et5)) {
                    // The progress dialog opens before the request and is closed in both
                    // onComplete and onError, so it closes whichever way the call ends.
                    dialog.show();
                    STSubScriber<ResultEntity> subScriber = new STSubScriber<ResultEntity>(this) {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            dialog.closeDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dialog.closeDialog();
                        }

                        @Override
                        public void onNext(ResultEntity resultEntity) {
                            super.onNext(resultEntity);
                            try {
                                // Tag "1" means the reply carries an out-field map. Its RETMSG is
                                // toasted whether or not RETVAL is "S", compared ignoring case.
                                if ("1".equalsIgnoreCase(resultEntity.getTag())) {
                                    showToast((String) resultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT);

                                    if ("S".equalsIgnoreCase((String) resultEntity.getResult().getOutField().get("RETVAL"))) {
                                        // Finishing first drops the form from the back stack, so
                                        // leaving the success screen does not return to it.
                                        mContext.finish();
                                        startActivity(new Intent(ApplyReportActivity.this, ApplySuccessActivity.class));
                                    }
                                } else {
                                    showToast(resultEntity.getMessage(), Toast.LENGTH_SHORT);
                                }
                            }catch (Exception e){
                                MobclickAgent.reportError(mContext,e);
                                showToast("网络不稳定,请稍候再试", Toast.LENGTH_SHORT);
                            }
                        }
                    };
                    // Arguments are positional, so their order must match saveapply's parameter
                    // list. illAge is turned into text by concatenation, for example 3 becomes
                    // "3".
                    STClient.getInstance().saveapply(mContext, actID, name, sex, age, height, weight, waist, illtype,
                            illAge+"", et1, et2, et3, et4, et5, rb1, rb2, rb3, "", subScriber);
                }else{
                    // This local single-button notice is separate from the progress dialog used in
                    // the submit branch. Its only button just dismisses it.
                    final NormalDialog dialog = new NormalDialog(this);
                    dialog.content("为提供准确的解读报告，请完整填写信息").style(NormalDialog.STYLE_TWO).btnText("确定").btnNum(1).show();
                    dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    });
                }

                break;
            default:
                break;
        }
    }

    /**
     * Only the back icon, the five picker rows and the send button route clicks to onClick. The
     * name field, text fields and radio groups need no listener because they are read at submit
     * time.
     */
    private void initListener() {
        mBackImageView.setOnClickListener(this);
        mItemBaseinfoSexRlRelativeLayout.setOnClickListener(this);
        mItemBaseinfoAgeRlRelativeLayout.setOnClickListener(this);
        mItemBaseinfoHeightRlRelativeLayout.setOnClickListener(this);
        mItemBaseinfoWeightRlRelativeLayout.setOnClickListener(this);
        mItemBaseinfoIlltypeRlRelativeLayout.setOnClickListener(this);
        mItemBaseinfoWaistRlRelativeLayout.setOnClickListener(this);
        mReportSendButton.setOnClickListener(this);
        // Keeps illAge in step with the counter; illAge changes only through this listener.
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                illAge = amount;
            }
        });
    }

    /**
     * Every lookup casts to a fixed widget type, so renaming or retyping an id in
     * activity_apply_report breaks it at runtime. The same method also reads the actID extra.
     */
    private void initView() {
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mToolbarToolbar = (Toolbar) findViewById(R.id.toolbar);
        mReportTopAppBarLayout = (AppBarLayout) findViewById(R.id.apply_report_top);
        mItemBaseinfoNameEtEditText = (EditText) findViewById(R.id.item_baseinfo_name_et);
        mItemBaseinfoSexTvTextView = (TextView) findViewById(R.id.item_baseinfo_sex_tv);
        mItemBaseinfoSexRlRelativeLayout = (RelativeLayout) findViewById(R.id.item_baseinfo_sex_rl);
        mItemBaseinfoAgeTvTextView = (TextView) findViewById(R.id.item_baseinfo_age_tv);
        mItemBaseinfoAgeRlRelativeLayout = (RelativeLayout) findViewById(R.id.item_baseinfo_age_rl);
        mItemBaseinfoHeightTvTextView = (TextView) findViewById(R.id.item_baseinfo_height_tv);
        mItemBaseinfoHeightRlRelativeLayout = (RelativeLayout) findViewById(R.id.item_baseinfo_height_rl);
        mItemBaseinfoWeightTvTextView = (TextView) findViewById(R.id.item_baseinfo_weight_tv);
        mItemBaseinfoWeightRlRelativeLayout = (RelativeLayout) findViewById(R.id.item_baseinfo_weight_rl);
        mItemBaseinfoWaistTvTextView = (TextView) findViewById(R.id.item_baseinfo_waist_tv);
        mItemBaseinfoWaistRlRelativeLayout = (RelativeLayout) findViewById(R.id.item_baseinfo_waist_rl);
        mItemBaseinfoIlltypeTvTextView = (TextView) findViewById(R.id.item_baseinfo_illtype_tv);
        mItemBaseinfoIlltypeRlRelativeLayout = (RelativeLayout) findViewById(R.id.item_baseinfo_illtype_rl);
        mReportEt1EditText = (EditText) findViewById(R.id.apply_report_et1);
        mReportEt2EditText = (EditText) findViewById(R.id.apply_report_et2);
        mReportEt3EditText = (EditText) findViewById(R.id.apply_report_et3);
        mReportEt4EditText = (EditText) findViewById(R.id.apply_report_et4);
        mReportEt5EditText = (EditText) findViewById(R.id.apply_report_et5);
        mReportRb11RadioButton = (RadioButton) findViewById(R.id.apply_report_rb_1_1);
        mReportRb12RadioButton = (RadioButton) findViewById(R.id.apply_report_rb_1_2);
        mApplayRadioGroup = (RadioGroup) findViewById(R.id.applay);
        mReportRb21RadioButton = (RadioButton) findViewById(R.id.apply_report_rb_2_1);
        mReportRb22RadioButton = (RadioButton) findViewById(R.id.apply_report_rb_2_2);
        mReportRg2RadioGroup = (RadioGroup) findViewById(R.id.applay_report_rg_2);
        mReportRb31RadioButton = (RadioButton) findViewById(R.id.apply_report_rb_3_1);
        mReportRb32RadioButton = (RadioButton) findViewById(R.id.apply_report_rb_3_2);
        mReport3RadioGroup = (RadioGroup) findViewById(R.id.applay_report_3);
        mReportSendButton = (Button) findViewById(R.id.apply_report_send);
        amountView = (AmountView) findViewById(R.id.add_sub);
        amountView.setGoods_storage(50);
        actID = getIntent().getStringExtra("actID");
        // The send button is enabled only while the fifth field is non-empty. This runs only after
        // an edit, so before any typing the button keeps whatever state the layout gives it.
        mReportEt5EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    mReportSendButton.setEnabled(false);
                } else {
                    mReportSendButton.setEnabled(true);
                }
            }
        });
    }

    private void initData() {

    }


}
