/*
 * Shows the profile of the account held by UserInfo, lets the user edit it through pickers,
 * dialogs and child activities, and sends the edited form back to the server. onCreate inflates
 * the layout, sets the image picker to a single image, binds views, wires listeners and then calls
 * getUserData, which fills the rows from the server reply. The row TextViews act as the working
 * copy of most values: saveUserInfo reads them back and strips their unit suffixes. It also reads
 * the fields sex, heightBoold, lowBoold, time and therapy, which the loader, the pickers,
 * onActivityResult and onEventMainThread keep current. A new avatar is uploaded as soon as it is
 * picked, not on save.
 */
package net.jallarex.health.leftmenu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.NumberPicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.leftmenu.entity.UserBean;
import net.jallarex.health.leftmenu.setting.BindPhoneActivity;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.Base64Utils;
import net.jallarex.health.utils.DateUtils;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.utils.RegexUtils;
import net.jallarex.health.utils.StatusBarUtil;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.utils.WindowUtils;
import net.jallarex.health.widght.EmptyView.EmptyLayoutView;
import net.jallarex.health.widght.InputDialog;
import net.jallarex.health.widght.SugerSelectWindowTwo;

/**
 * 个人中心
 */
public class UserInfoActivity extends STActivity {
    /**
     * View references set by initView; they must all be bound before initListener runs, because
     * that method attaches listeners to them and would otherwise dereference null.
     */
    private ImageView mToolbarBackImageView;
    private TextView mToolbarTitleTextView;
    private Toolbar mToolbarToolbar;
    private RoundedImageView mInfoIconRivRoundedImageView;
    private RelativeLayout mInfoIconRlRelativeLayout;
    private TextView mInfoNameTvTextView;
    private RelativeLayout mInfoNameRlRelativeLayout;
    private RadioButton mInfoManRbRadioButton;
    private RadioButton mInfoWomanRbRadioButton;
    private RadioGroup mInfoSexRgRadioGroup;
    private RelativeLayout mInfoSexRlRelativeLayout;
    private TextView mInfoBirthTvTextView;
    private RelativeLayout mInfoBirthRlRelativeLayout;
    private TextView mInfoPhoneTvTextView;
    private RelativeLayout mInfoPhoneRlRelativeLayout;
    private TextView mInfoInviteTvTextView;
    private RelativeLayout mInfoInviteRlRelativeLayout;
    private TextView mInfoTypeTvTextView;
    private RelativeLayout mInfoTypeRlRelativeLayout;
    private TextView mInfoHeightTvTextView;
    private RelativeLayout mInfoHeightRlRelativeLayout;
    private TextView mInfoWeightTvTextView;
    private RelativeLayout mInfoWeightRlRelativeLayout;
    private TextView mInfoWaistTvTextView;
    private RelativeLayout mInfoWaistRlRelativeLayout;
    private TextView mInfoBmiTvTextView;
    private RelativeLayout mInfoBmiRlRelativeLayout;
    private TextView mInfoXinlvTvTextView;
    private RelativeLayout mInfoXinlvRlRelativeLayout;
    private TextView mInfoXueyaTvTextView;
    private RelativeLayout mInfoXueyaRlRelativeLayout;
    private TextView mInfoTimeTvTextView;
    private RelativeLayout mInfoTimeRlRelativeLayout;
    private TextView mInfoDrugTvTextView;
    private RelativeLayout mInfoDrugRlRelativeLayout;
    /**
     * Save button; its click goes through onClick to saveUserInfo, which sends the whole form in
     * one request.
     */
    TextView tvSave;
    /**
     * Shows the server-error and no-network states from getUserData, each with its own click
     * target (retry or open network settings).
     */
    EmptyLayoutView emptyLayout;
    LinearLayout llContent;
    /**
     * Request code that marks the avatar pick in onActivityResult; the phone binding uses 291 and
     * the therapy screen uses 292.
     */
    private static final int IMAGE_PICKER = 998;
    /**
     * Loading overlay: every branch of getUserData hides it, and it is shown again while an avatar
     * upload or a save is in flight.
     */
    FrameLayout loadView;
    /**
     * Kept from onCreate so the blood pressure popup can be anchored to the root with
     * showAtLocation.
     */
    View rootView;
    /**
     * High and low blood pressure strings, set only by the server load (when both are present) and
     * by event code 21; saveUserInfo passes them unchanged, so they stay null when neither source
     * has set them.
     */
    String heightBoold;
    String lowBoold;
    /**
     * Treatment entries: appended from the server load, replaced by the TherapyActivity result,
     * passed to TherapyActivity as its "data" extra and sent on save. The same list object is kept
     * throughout; only its contents change.
     */
    private ArrayList<String> therapy = new ArrayList<>();
    /**
     * Disease-time value as a string. saveUserInfo sends "" + time, so if nothing has set it, the
     * text sent is "null".
     */
    private String time;

    /**
     * The order matters: the layout must be set before initView looks views up, views must be
     * bound before initListener, and getUserData runs last so its callbacks find populated fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand rather than by layout id so the root view can be kept in rootView.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_user_info, null, false);
        setContentView(rootView);
        StatusBarUtil.setColor(this, Color.WHITE);
        StatusBarUtil.StatusBarLightMode(this, true);
        // A limit of one in single mode is why onActivityResult reads only the first picked image.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setSelectLimit(1); //配置选择数量
        imagePicker.setMultiMode(false);  //单选模式
        initView();
        initListener();
        getUserData();
    }

    /***
     * 请求服务器获取
     */
    private void getUserData() {
        // When offline, no request is made; the error view instead opens the system wireless
        // settings.
        if (NetworkUtils.isConnected(this)) {
            STSubScriber subscriber = new STSubScriber<UserBean>() {

                // Hides the loader, reports the error and shows the empty view. Tapping it calls
                // getUserData again, so the user can retry as often as needed.
                @Override
                public void onError(Throwable e) {
                    loadView.setVisibility(View.GONE);
                    MobclickAgent.reportError(mContext, e);
                    emptyLayout.showEmpty(R.mipmap.ic_no_data, "服务器连接异常");
                    emptyLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getUserData();
                        }
                    });
                }

                @Override
                public void onNext(UserBean bean) {
                    loadView.setVisibility(View.GONE);
                    Logger.w(new Gson().toJson(bean));
                    // The empty layout is hidden only if its error view exists.
                    if (emptyLayout.getErrorView() != null) emptyLayout.setVisibility(View.GONE);
                    try {
                        if (bean != null) {
                            if (bean.getTag().equals("1")) {
                                if (bean.getResult().getOutField().getRETVAL().equals("S")) {

                                    // Reads the first row of the first table; an empty list throws
                                    // IndexOutOfBoundsException, which the catch turns into the
                                    // error state.
                                    UserBean.ResultEntity.OutTableEntity user = bean.getResult().getOutTable().get(0).get(0);

                                    // Glide loads the avatar at 200x200 into a SimpleTarget that
                                    // sets the drawable on the rounded view, with the same
                                    // placeholder used while loading and on error.
                                    Glide.with(UserInfoActivity.this).load(user.getPIC())
                                            .placeholder(R.drawable.collect_no_doctor).error(R.drawable.collect_no_doctor).into(new SimpleTarget<GlideDrawable>(200, 200) {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                            mInfoIconRivRoundedImageView.setImageDrawable(resource);
                                        }
                                    });

                                    mInfoNameTvTextView.setText(user.getUSERNAME());

                                    // "0" selects man; any other value, including an empty one,
                                    // selects woman. sex is set here as well because checking a
                                    // button that is already checked does not fire the group
                                    // listener, and man is checked by default in initListener.
                                    if (user.getSEX().equals("0")) {
                                        mInfoSexRgRadioGroup.check(R.id.user_info_man_rb);
                                        sex = 0;
                                    } else {
                                        mInfoSexRgRadioGroup.check(R.id.user_info_woman_rb);
                                        sex = 1;
                                    }
                                    if (!StringUtils.isEmpty(user.getBIRTHDAY()))
                                        mInfoBirthTvTextView.setText(user.getBIRTHDAY());
                                    if (!StringUtils.isEmpty(user.getPHONE())) {
                                        // Any non-empty text in this row makes the phone click
                                        // handler treat the phone as already bound.
                                        mInfoPhoneTvTextView.setText(RegexUtils.phoneNoHide(user.getPHONE()));
                                    }
                                    if (!StringUtils.isEmpty(user.getINVITE_CODE()))
                                        mInfoInviteTvTextView.setText(user.getINVITE_CODE());

                                    // Maps codes 0-4 to labels. saveUserInfo maps the labels back
                                    // by exact string match (1-4, anything else including "无"
                                    // becomes 0), so the strings in both places must stay
                                    // identical. A code outside 0-4 leaves illtype as it was,
                                    // which is null on the first load.
                                    if (!StringUtils.isEmpty(user.getDIABETESTYPE())) {
                                        if ("0".equals(user.getDIABETESTYPE())) {
                                            illtype = "无";
                                        } else if ("1".equals(user.getDIABETESTYPE())) {
                                            illtype = "1型糖尿病";
                                        } else if ("2".equals(user.getDIABETESTYPE())) {
                                            illtype = "2型糖尿病";
                                        } else if ("3".equals(user.getDIABETESTYPE())) {
                                            illtype = "妊娠糖尿病";
                                        } else if ("4".equals(user.getDIABETESTYPE())) {
                                            illtype = "特殊糖尿病";
                                        }
                                        mInfoTypeTvTextView.setText(illtype);
                                    }
                                    // Unit suffixes are appended for display; the BMI handlers and
                                    // saveUserInfo strip "cm" and "kg" before parsing, so these
                                    // suffixes must match those replace calls.
                                    if (!StringUtils.isEmpty(user.getHEIGHT()))
                                        mInfoHeightTvTextView.setText(user.getHEIGHT() + "cm");
                                    if (!StringUtils.isEmpty(user.getWEIGHT()))
                                    mInfoWeightTvTextView.setText(user.getWEIGHT() + "kg");
                                    if (!StringUtils.isEmpty(user.getWAISTLINE()))
                                        mInfoWaistTvTextView.setText(user.getWAISTLINE() + "cm");
                                    if (!StringUtils.isEmpty(user.getBMI()))
                                        mInfoBmiTvTextView.setText(user.getBMI());
                                    if (!StringUtils.isEmpty(user.getHEARTRATE()))
                                    mInfoXinlvTvTextView.setText(user.getHEARTRATE());

                                    // Blood pressure is shown and stored only when both values are
                                    // present, so a half-filled pair leaves heightBoold and
                                    // lowBoold unset.
                                    if (!StringUtils.isEmpty(user.getHIGHESTHYPERTENSION()) && !StringUtils.isEmpty(user.getLOWESTHYPERTENSION())) {
                                        mInfoXueyaTvTextView.setText("高压" + user.getHIGHESTHYPERTENSION() + " 低压" + user.getLOWESTHYPERTENSION());
                                        heightBoold = user.getHIGHESTHYPERTENSION();
                                        lowBoold = user.getLOWESTHYPERTENSION();
                                    }

                                    if (!StringUtils.isEmpty(user.getILLYEARS())) {
                                        mInfoTimeTvTextView.setText(user.getILLYEARS() + "年");
                                        time = user.getILLYEARS();
                                    }

                                    // Joins the entries with commas and drops the trailing comma,
                                    // e.g. ["A","B"] gives "A,B," and then "A,B". The entries are
                                    // appended to therapy rather than replacing its contents.
                                    if (user.getTREATTYPE() != null && user.getTREATTYPE().size() > 0) {
                                        therapy.addAll(user.getTREATTYPE());
                                        StringBuilder sb = new StringBuilder();
                                        for (String string : therapy) {
                                            sb.append(string).append(",");
                                        }
                                        if (sb.length() > 0)
                                            sb.deleteCharAt(sb.length() - 1);
                                        mInfoDrugTvTextView.setText(sb.toString());
                                    }
                                } else {
                                    showToast(bean.getMessage(), Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Making the empty layout visible before calling onError lets onError's
                        // showEmpty display the retry view over the content.
                        e.printStackTrace();
                        emptyLayout.setVisibility(View.VISIBLE);
                        onError(e);
                    }

                }
            };
            // The request is keyed by the account from UserInfo; the results arrive in the
            // subscriber above.
            STClient.getInstance().getUserInfo(UserInfo.getInstance(mContext).getACCOUNT(), subscriber);
        } else {
            loadView.setVisibility(View.GONE);
            emptyLayout.showError(R.mipmap.ic_no_data, "网络连接异常,点击设置网络");
            emptyLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(wifiSettingsIntent);
                }
            });
        }
    }

    /**
     * 0 means man and 1 means woman. It starts at 0 to match the default man check in initListener
     * and is sent on save as "0" or "1".
     */
    int sex = 0;//0为男 1为女
    /**
     * Formats BMI with one decimal place and at least one integer digit, e.g. 70 / (1.72 * 1.72) =
     * 23.66 gives "23.7".
     */
    DecimalFormat df = new DecimalFormat("######0.0");

    /**
     * Dispatches on the clicked row's id. Each editor writes only into its row's TextView or into
     * the backing fields, and nothing reaches the server until Save is pressed, except the avatar,
     * which uploads from onActivityResult.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.toolbar_back: //返回键
                onBackPressedSupport();
                break;
            case R.id.user_info_icon_rl://头像
                // Opens the image grid; the picked image comes back in onActivityResult under
                // IMAGE_PICKER.
                intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
            case R.id.user_info_name_rl: //用户名
                String name = mInfoNameTvTextView.getText().toString();
                // Prefilled with the current name and capped at 10 words; confirming only replaces
                // the row text, and cancelling does nothing.
                InputDialog.Builder builder = new InputDialog.Builder(this).setTitle("请输入新的昵称");
                builder.setInputDefaultText(name).setInputMaxWords(10).setInputHint("昵称").setPositiveButton("确定", new InputDialog.ButtonActionListener() {//以下与AlertDialog的一样
                    @Override
                    public void onClick(CharSequence inputText) {
                        mInfoNameTvTextView.setText(inputText);
                    }
                }).setNegativeButton("取消", new InputDialog.ButtonActionListener() {
                    @Override
                    public void onClick(CharSequence inputText) {

                    }
                }).show();
                break;
            case R.id.user_info_birth_rl: //生日
                // The range runs from 1900-01-01 to today; Calendar.MONTH is zero-based, hence the
                // +1.
                Calendar c = Calendar.getInstance();
                DatePicker picker = new DatePicker(this, 0);
                picker.setRangeStart(1900, 1, 1);//开始范围年月日
                picker.setRangeEnd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));//结束范围年月日
                String birth = mInfoBirthTvTextView.getText().toString();
                Logger.i("生日：" + birth);
                // Reuses the shown birthday, parsed as yyyy-MM-dd, with the year clamped up to
                // 1900 to stay inside the range. With no birthday shown, the picker starts at
                // 2016-02-08.
                if (!StringUtils.isEmpty(birth)) {
                    c.setTime(DateUtils.strToDate(birth, "yyyy-MM-dd"));
                    int year = c.get(Calendar.YEAR);
                    picker.setSelectedItem(year < 1900 ? 1900 : year, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                } else {
                    picker.setSelectedItem(2016, 2, 8);//默认日期
                }
                picker.setLineVisible(false);//隐藏线
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Written as year-month-day so the next opening of the picker can parse it
                        // back with the yyyy-MM-dd pattern.
                        mInfoBirthTvTextView.setText(year + "-" + month + "-" + day);
                    }
                });
                picker.show();//显示
                break;
            // An empty phone row starts the binding screen under request 291; the result handler
            // reads the new phone from UserInfo.
            case R.id.user_info_phone_rl: //手机号
                //未绑定时去绑定手机号
                if (StringUtils.isEmpty(mInfoPhoneTvTextView.getText().toString())) {
                    startIntent = new Intent(UserInfoActivity.this, BindPhoneActivity.class);
                    startActivityForResult(startIntent, 291);
                } else
                    showToast("您已绑定手机号", Toast.LENGTH_LONG);
                break;
            case R.id.user_info_type_rl://糖尿病类型
                // The list starts on the first entry whatever type is shown, and the chosen label
                // is written into the type row. That label is what saveUserInfo matches to a code.
                new MaterialDialog.Builder(this)
                        .title("糖尿病类型")
                        .items(R.array.diabetes_type)
                        .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                mInfoTypeTvTextView.setText(text);
                                return true;
                            }
                        })
                        .positiveText("确定")
                        .negativeText("取消")
                        .show();
                break;
            case R.id.user_info_time_rl://患病时间
                NumberPicker pickerTime = new NumberPicker(this);
                pickerTime.setOffset(2);//偏移量
                // Years from 1920 to the current year. The picked year is stored in time; a
                // value loaded from the server also sets it.
                pickerTime.setRange(1920, Calendar.getInstance().get(Calendar.YEAR));//数字范围
                // Starts at 2016 whatever value is shown; the picked year goes into the row with
                // no "年" suffix.
                pickerTime.setSelectedItem(2016);
                pickerTime.setLabel("年");
                pickerTime.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        time = item.intValue() + "";
                        mInfoTimeTvTextView.setText("" + item.intValue());
                    }
                });
                pickerTime.show();
                break;
            case R.id.user_info_drug_rl://当前治疗方式
                // Passes the current list so the therapy screen can start from it; the replacement
                // comes back under request 292.
                startIntent = new Intent(this, TherapyActivity.class);
                startIntent.putExtra("data", therapy);
                startActivityForResult(startIntent, 292);
                break;
            case R.id.tv_save://保存
                saveUserInfo();
                break;
            case R.id.user_info_height_rl://身高
                // Height picker from 100 to 300 cm, starting at 172. Each pick also recomputes BMI
                // from the weight row.
                NumberPicker heightPicker = new NumberPicker(this);
                heightPicker.setOffset(2);//偏移量
                heightPicker.setRange(100, 300);//数字范围
                heightPicker.setSelectedItem(172);
                heightPicker.setLabel("cm");
                heightPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        try {
                            mInfoHeightTvTextView.setText(item + "cm");
                            // BMI = w / (h/100)^2, reading height back from the row just set:
                            // 172cm and 70kg give 70 / 2.9584 = 23.66, shown as "23.7". If the
                            // weight row is empty, parseDouble("") throws, the catch swallows it
                            // and BMI keeps its old text.
                            String height = mInfoHeightTvTextView.getText().toString().replace("cm", "");
                            double h = Double.parseDouble(height);
                            String weight = mInfoWeightTvTextView.getText().toString().replace("kg", "");
                            if (weight != null) {
                                double w = Double.parseDouble(weight);
                                mInfoBmiTvTextView.setText(df.format(w / ((h / 100) * (h / 100))) + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                heightPicker.show();
                break;
            case R.id.user_info_weight_rl://体重
                // Weight picker from 30 to 300 kg, starting at 60. It mirrors the height handler,
                // so BMI updates only when the height row holds a number.
                NumberPicker weightPicker = new NumberPicker(this);
                weightPicker.setOffset(2);//偏移量
                weightPicker.setRange(30, 300);//数字范围
                weightPicker.setSelectedItem(60);
                weightPicker.setLabel("kg");
                weightPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        mInfoWeightTvTextView.setText(item + "kg");
                        try {
                            String height = mInfoHeightTvTextView.getText().toString().replace("cm", "");
                            double w = Double.parseDouble(mInfoWeightTvTextView.getText().toString().replace("kg", ""));
                            if (height != null) {
                                double h = Double.parseDouble(height);
                                mInfoBmiTvTextView.setText(df.format(w / ((h / 100) * (h / 100))) + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                weightPicker.show();
                break;
            case R.id.user_info_waist_rl://腰围
                // Waist picker from 30 to 300 cm, starting at 60; it has no effect on BMI.
                NumberPicker waistPicker = new NumberPicker(this);
                waistPicker.setOffset(2);//偏移量
                waistPicker.setRange(30, 300);//数字范围
                waistPicker.setSelectedItem(60);
                waistPicker.setLabel("cm");
                waistPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        mInfoWaistTvTextView.setText(item + "cm");
                    }
                });
                waistPicker.show();
                break;
            case R.id.user_info_xinlv_rl://心率
                // Heart-rate picker from 40 to 160, starting at 60. The value is stored as a bare
                // integer because saveUserInfo parses this row with Integer.parseInt.
                NumberPicker heartRatePicker = new NumberPicker(this);
                heartRatePicker.setOffset(2);//偏移量
                heartRatePicker.setRange(40, 160);//数字范围
                heartRatePicker.setSelectedItem(60);
                heartRatePicker.setLabel("次/分");
                heartRatePicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        mInfoXinlvTvTextView.setText("" + item.intValue());
                    }
                });
                heartRatePicker.show();
                break;
            case R.id.user_info_xueya_rl://血压
                // This case only shows the popup centred on rootView. The blood pressure fields
                // change only in onEventMainThread when an event with code 21 arrives.
                SugerSelectWindowTwo window = new SugerSelectWindowTwo(this, "", "", 50, 300, 50, 300);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                WindowUtils.windowChange(this);
                window.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                break;
            default:
                break;
        }
    }

    /***
     * 设置事件
     */
    private void initListener() {
        // Rows use this activity's onClick and are told apart by view id there. The sex group has
        // its own listener, which restyles both buttons and updates sex.
        mToolbarBackImageView.setOnClickListener(this);
        mInfoIconRlRelativeLayout.setOnClickListener(this);
        mInfoBirthRlRelativeLayout.setOnClickListener(this);
        mInfoHeightRlRelativeLayout.setOnClickListener(this);
        mInfoXueyaRlRelativeLayout.setOnClickListener(this);
        mInfoXinlvRlRelativeLayout.setOnClickListener(this);
        mInfoPhoneRlRelativeLayout.setOnClickListener(this);
        mInfoTypeRlRelativeLayout.setOnClickListener(this);
        mInfoWeightRlRelativeLayout.setOnClickListener(this);
        mInfoWaistRlRelativeLayout.setOnClickListener(this);
        mInfoNameRlRelativeLayout.setOnClickListener(this);
        mInfoPhoneRlRelativeLayout.setOnClickListener(this);
        mInfoTimeRlRelativeLayout.setOnClickListener(this);
        mInfoDrugRlRelativeLayout.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        mInfoSexRgRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Both icons start as the unselected one, and only the checked button's icon is
                // replaced, so exactly one button shows a coloured icon.
                Drawable woman, man;//未选中时的图标
                woman = getResources().getDrawable(R.drawable.iconfont_user_info_normal);
                man = woman;
                switch (checkedId) {
                    case R.id.user_info_man_rb:
                        man = getResources().getDrawable(R.drawable.iconfont_user_info_man);
                        mInfoManRbRadioButton.setCompoundDrawablesWithIntrinsicBounds(man, null, null, null);
                        mInfoWomanRbRadioButton.setCompoundDrawablesWithIntrinsicBounds(woman, null, null, null);
                        mInfoWomanRbRadioButton.setTextColor(Color.parseColor("#999999"));
                        mInfoManRbRadioButton.setTextColor(Color.parseColor("#40a5f3"));
                        sex = 0;
                        break;
                    case R.id.user_info_woman_rb:
                        woman = getResources().getDrawable(R.drawable.iconfont_user_info_woman);
                        mInfoManRbRadioButton.setCompoundDrawablesWithIntrinsicBounds(man, null, null, null);
                        mInfoWomanRbRadioButton.setCompoundDrawablesWithIntrinsicBounds(woman, null, null, null);
                        mInfoWomanRbRadioButton.setTextColor(Color.parseColor("#b3f83152"));
                        mInfoManRbRadioButton.setTextColor(Color.parseColor("#999999"));
                        sex = 1;
                        break;
                    default:
                        break;
                }

            }
        });
        // Sets man as the default before any server data arrives; getUserData may switch it later.
        mInfoSexRgRadioGroup.check(R.id.user_info_man_rb);
    }

    /***
     * 初始化控件：
     */
    private void initView() {
        // Each cast must match the widget type in activity_user_info, or the lookup fails at
        // runtime with a ClassCastException.
        mToolbarBackImageView = (ImageView) findViewById(R.id.toolbar_back);
        mToolbarTitleTextView = (TextView) findViewById(R.id.toolbar_title);
        mToolbarToolbar = (Toolbar) findViewById(R.id.toolbar);
        mInfoIconRivRoundedImageView = (RoundedImageView) findViewById(R.id.user_info_icon_riv);
        mInfoIconRlRelativeLayout = (RelativeLayout) findViewById(R.id.user_info_icon_rl);
        mInfoNameTvTextView = (TextView) findViewById(R.id.user_info_name_tv);
        mInfoNameRlRelativeLayout = (RelativeLayout) findViewById(R.id.user_info_name_rl);
        mInfoManRbRadioButton = (RadioButton) findViewById(R.id.user_info_man_rb);
        mInfoWomanRbRadioButton = (RadioButton) findViewById(R.id.user_info_woman_rb);
        mInfoSexRgRadioGroup = (RadioGroup) findViewById(R.id.user_info_sex_rg);
        mInfoSexRlRelativeLayout = (RelativeLayout) findViewById(R.id.user_info_sex_rl);
        mInfoBirthTvTextView = (TextView) findViewById(R.id.user_info_birth_tv);
        mInfoBirthRlRelativeLayout = (RelativeLayout) findViewById(R.id.user_info_birth_rl);
        mInfoPhoneTvTextView = (TextView) findViewById(R.id.user_info_phone_tv);
        mInfoPhoneRlRelativeLayout = (RelativeLayout) findViewById(R.id.user_info_phone_rl);
        mInfoInviteTvTextView = (TextView) findViewById(R.id.user_info_invite_tv);
        mInfoInviteRlRelativeLayout = (RelativeLayout) findViewById(R.id.user_info_Invite_rl);
        mInfoTypeTvTextView = (TextView) findViewById(R.id.user_info_type_tv);
        mInfoTypeRlRelativeLayout = (RelativeLayout) findViewById(R.id.user_info_type_rl);
        mInfoHeightTvTextView = (TextView) findViewById(R.id.user_info_height_tv);
        mInfoHeightRlRelativeLayout = (RelativeLayout) findViewById(R.id.user_info_height_rl);
        mInfoWeightTvTextView = (TextView) findViewById(R.id.user_info_weight_tv);
        mInfoWeightRlRelativeLayout = (RelativeLayout) findViewById(R.id.user_info_weight_rl);
        mInfoWaistTvTextView = (TextView) findViewById(R.id.user_info_waist_tv);
        mInfoWaistRlRelativeLayout = (RelativeLayout) findViewById(R.id.user_info_waist_rl);
        mInfoBmiTvTextView = (TextView) findViewById(R.id.user_info_bmi_tv);
        mInfoBmiRlRelativeLayout = (RelativeLayout) findViewById(R.id.user_info_bmi_rl);
        mInfoXinlvTvTextView = (TextView) findViewById(R.id.user_info_xinlv_tv);
        mInfoXinlvRlRelativeLayout = (RelativeLayout) findViewById(R.id.user_info_xinlv_rl);
        mInfoXueyaTvTextView = (TextView) findViewById(R.id.user_info_xueya_tv);
        mInfoXueyaRlRelativeLayout = (RelativeLayout) findViewById(R.id.user_info_xueya_rl);
        mInfoTimeTvTextView = (TextView) findViewById(R.id.user_info_time_tv);
        mInfoTimeRlRelativeLayout = (RelativeLayout) findViewById(R.id.user_info_time_rl);
        mInfoDrugTvTextView = (TextView) findViewById(R.id.user_info_drug_tv);
        mInfoDrugRlRelativeLayout = (RelativeLayout) findViewById(R.id.user_info_drug_rl);
        loadView = (FrameLayout) findViewById(R.id.load_view);
        emptyLayout = (EmptyLayoutView) findViewById(R.id.empty_layout);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        tvSave = (TextView) findViewById(R.id.tv_save);

    }

    private String illtype;

    /**
     * There are three branches: request 292 for the therapy list, the image picker's own result
     * code for the avatar, and request 291 for phone binding. The avatar branch checks the result
     * code first, so that result code arriving under any other request shows the "没有数据" toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 292 && resultCode == RESULT_OK) {
            // Clears and refills the existing list rather than replacing it, then joins it with
            // the same comma logic as the server load.
            ArrayList<String> thepy = (ArrayList<String>) data.getSerializableExtra("data");
            if (!therapy.isEmpty())
                therapy.clear();
            therapy.addAll(thepy);
            StringBuilder sb = new StringBuilder();
            for (String string : therapy) {
                sb.append(string).append(",");
            }
            if (sb.length() > 0)
                sb.deleteCharAt(sb.length() - 1);
            mInfoDrugTvTextView.setText(sb.toString());
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first item is read; onCreate limits the picker to a single selection.
                ImageItem imageItem = images.get(0);
                // The loading view stays up until a failed load or the upload's onError or onComplete hides it.
                loadView.setVisibility(View.VISIBLE);
                // Decodes the picked file as a Bitmap, shows it at once, encodes it as JPEG Base64
                // and uploads it. If decoding fails, the loader is hidden and the user is asked to
                // pick again.
                Glide.with(this).load(imageItem.path).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mInfoIconRivRoundedImageView.setImageBitmap(resource);

                        String imageBase64 = Base64Utils.imgToBase64(null, resource, "JPEG");
                        STSubScriber subscriber = new STSubScriber<ResultEntity>() {
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                MobclickAgent.reportError(mContext, e);
                                loadView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onComplete() {
                                loadView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onNext(ResultEntity bean) {
                                Logger.json(new Gson().toJson(bean));
                                try {
                                    // On tag "1", the server's RETMSG is shown, and a non-empty
                                    // RET_FACE is stored in UserInfo and persisted so later reads
                                    // see the new avatar.
                                    if (bean != null && bean.getTag().equals("1")) {
                                        showToast((String) bean.getResult().getOutField().get("RETMSG"), Toast.LENGTH_LONG);
                                        if (!StringUtils.isEmpty((CharSequence) bean.getResult().getOutField().get("RET_FACE"))) {
                                            UserInfo.getInstance(mContext).setRET_FACE((String) bean.getResult().getOutField().get("RET_FACE"));
                                            UserInfo.save(mContext);
                                        }
                                    } else {
                                        showToast(bean.getMessage(), Toast.LENGTH_LONG);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        STClient.getInstance().uploadPic(mContext, imageBase64, subscriber);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        loadView.setVisibility(View.GONE);
                        showToast("图片加载失败，请重新选择图片", Toast.LENGTH_SHORT);
                    }
                });
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 291 && resultCode == RESULT_OK) {
            // The phone is read from UserInfo, not from the result intent.
            mInfoPhoneTvTextView.setText(RegexUtils.phoneNoHide(UserInfo.getInstance(mContext).getPHONE()));
        }
    }

    /***
     * 保存用户信息
     */
    public void saveUserInfo() {
        loadView.setVisibility(View.VISIBLE);
        Logger.e("保存用户信息");
        try {
            if (StringUtils.isEmpty(mInfoNameTvTextView.getText().toString().trim())) {
                loadView.setVisibility(View.GONE);
                showDialog("请填写用户名");
                return;
            }

            final String userName = mInfoNameTvTextView.getText().toString().trim();
            String birth = mInfoBirthTvTextView.getText().toString();
            String illTypeString = mInfoTypeTvTextView.getText().toString();
            // Maps the type label back to a code; "无", an empty row or any unknown text becomes 0.
            int illtype = 0;
            if (illTypeString.equals("1型糖尿病")) illtype = 1;
            else if (illTypeString.equals("2型糖尿病")) illtype = 2;
            else if (illTypeString.equals("妊娠糖尿病")) illtype = 3;
            else if (illTypeString.equals("特殊糖尿病")) illtype = 4;
            // A zero height, weight, waist or heart rate is sent as "", so an empty row is sent as
            // an empty value. Non-zero values are doubles, so "172cm" becomes 172.0 and is sent as
            // "172.0", and heart rate 72 is sent as "72.0".
            double height = 0, weight = 0, waist = 0, xindao;
            String shenG = mInfoHeightTvTextView.getText().toString().replace("cm", "");
            if (!StringUtils.isEmpty(shenG)) height = Double.parseDouble(shenG);
            String tiZ = mInfoWeightTvTextView.getText().toString().replace("kg", "");
            if (!StringUtils.isEmpty(tiZ)) weight = Double.parseDouble(tiZ);
            String yaoW = mInfoWaistTvTextView.getText().toString().replace("cm", "");
            if (!StringUtils.isEmpty(yaoW)) waist = Double.parseDouble(yaoW);
            String bmi = mInfoBmiTvTextView.getText().toString();
            String xinl = mInfoXinlvTvTextView.getText().toString();
            xindao = 0;
            if (!StringUtils.isEmpty(xinl)) {
                xindao = Integer.parseInt(xinl);
            }
            STSubScriber subscriber = new STSubScriber<ResultEntity>() {
                @Override
                public void onError(Throwable e) {
                    MobclickAgent.reportError(mContext, e);
                    loadView.setVisibility(View.GONE);
                }

                @Override
                public void onComplete() {
                    loadView.setVisibility(View.GONE);
                }

                @Override
                public void onNext(ResultEntity bean) {
                    // On RETVAL "S", only the user name and sex are written to the cached UserInfo
                    // and saved, and then the screen closes. Other fields are not cached locally.
                    boolean condition = bean != null;
                    try {
                        if (condition & bean.getTag().equals("1")) {
                            showToast((String) bean.getResult().getOutField().get("RETMSG"), Toast.LENGTH_LONG);
                            if ("S".equalsIgnoreCase((String) bean.getResult().getOutField().get("RETVAL"))) {
                                UserInfo.getInstance(mContext).setUSERNAME(userName);
                                UserInfo.getInstance(mContext).setSEX(sex + "");
                                UserInfo.save(mContext);
                                mContext.finish();
                            }
                        } else {
                            showToast(bean.getMessage(), Toast.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The arguments are passed in a fixed order: the blood pressure strings go as they are
            // (possibly null), the type as an int code, and time through string concatenation.
            STClient.getInstance().saveUserInfo(mContext, userName, birth, sex + "", height == 0 ? "" : height + "",
                    weight == 0 ? "" : weight + "", waist == 0 ? "" : waist + "", bmi, heightBoold, lowBoold,
                    xindao == 0 ? "" : xindao + "", illtype, "" + time, therapy, subscriber);
        } catch (Exception e) {
            e.printStackTrace();
            loadView.setVisibility(View.GONE);
            Logger.e(e.toString());
        }
    }

    /**
     * Single-button dialog whose button finishes the activity, so the empty-name prompt closes the
     * screen without saving.
     */
    private void showDialog(String StrTips) {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.content(StrTips)
                .style(1)
                .titleTextSize(23)
                .btnText("确定")
                .btnNum(1)
                .showAnim(new BounceEnter())
                .dismissAnim(new SlideBottomExit())
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        finish();
                    }
                });
    }

    /***
     * 接收血压
     */
    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        if (event.eventCode == 21) {
            String value = (String) event.getResult();
            String[] a = value.split("#");
            heightBoold = a[0];
            lowBoold = a[1];
            mInfoXueyaTvTextView.setText("高血压" + heightBoold + "  低血压" + lowBoold);
        }
    }

}
