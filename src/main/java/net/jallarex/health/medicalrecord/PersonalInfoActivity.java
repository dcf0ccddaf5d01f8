/*
 * Edits a patient's personal record: name, ID number, address, insurance type, height, weight, and
 * a weight-change direction with an amount. onCreate binds the views, and if the launching intent
 * carries an "INFO" record, setView pre-fills the fields and seeds the province, city and county
 * ids and the address text. Tapping a row opens the address screen (its result comes back in
 * onActivityResult), a list dialog for insurance, or a number picker for height or weight, and
 * each writes its choice back into a TextView. Saving checks any ID number entered, collects the
 * field texts into a UPuserInfoBean and sends it through STClient. If the reply tag is "1", the
 * saved values go back to the caller and the screen finishes.
 */
package net.jallarex.health.medicalrecord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.NumberPicker;

import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.leftmenu.entity.UserBean;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.medicalrecord.domain.UPuserInfoBean;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.order.activity.AddNewAddressActivity;
import net.jallarex.health.order.entity.CityBean;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.utils.RegexUtils;
import net.jallarex.health.utils.StringUtils;

/**
 * startIntent, dialog, mContext and showToast are not declared here, so they come from STActivity;
 * registering this class with setOnClickListener(this) routes every row click to onClick.
 */
public class PersonalInfoActivity extends STActivity {


    private TextView mToolbarTitleTextView;
    private ImageView mToolbarBackImageView;
    private Toolbar mToolbarToolbar;
    private AppBarLayout mToolbarAppAppBarLayout;
    private EditText mItemBaseinfoNameEtEditText;
    private EditText mItemBaseinfoIdEtEditText;
    private TextView mItemBaseinfoAddressTvTextView;
    private RelativeLayout mItemBaseinfoAddressRlRelativeLayout;
    private TextView mItemBaseinfoYibaoTvTextView;
    private RelativeLayout mItemBaseinfoYibaoRlRelativeLayout;
    private TextView mItemBaseinfoHeightTvTextView;
    private RelativeLayout mItemBaseinfoHeightRlRelativeLayout;
    private TextView mItemBaseinfoWeightTvTextView;
    private RelativeLayout mItemBaseinfoWeightRlRelativeLayout;
    private RadioButton mItemBaseinfoOneRbRadioButton;
    private RadioButton mItemBaseinfoTwoRbRadioButton;
    private RadioButton mItemBaseinfoThreeRbRadioButton;
    private RadioGroup mItemBaseinfoSelectRgRadioGroup;
    private TextView mItemBaseinfoTitleTvTextView;
    private EditText mItemBaseinfoValueEtEditText;
    /**
     * The list dialog's position indexes straight into this array, and the chosen text itself, not
     * its index, is what gets sent as INSURANCE.
     */
    private String[] mStringItems = {"北京医保", "公费医疗", "商保", "京外医保", "新农合", "自费", "北京儿童医保"};
    private TextView mToolbarSaveTextView;
    /**
     * Row holding the weight-change amount; it is visible only while the decrease or increase
     * button is checked.
     */
    RelativeLayout downWeight;
    /**
     * The location beans come either from setView, which fills in only their ids, or whole from
     * the address screen; savePatientInfo reads nothing but their ids and sends null for any that
     * is unset.
     */
    CityBean.ChildrenBean.Children2Bean area;
    CityBean.ChildrenBean city;
    CityBean provice;
    /**
     * Record passed in by the caller; it stays null when the intent has no "INFO" extra.
     */
    UserBean.ResultEntity.OutTableEntity mUserInfo;
    /**
     * Address detail text sent as ADDRESS, kept apart from the full address shown in the TextView.
     */
    private String add;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // 获取 基本信息 显示界面
        initView();
        initListener();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.toolbar_save:
                savePatientInfo();
                break;
            case R.id.item_baseinfo_address_rl:
                // Request code 35 must match the check in onActivityResult, or the chosen address
                // is ignored.
                startIntent.setClass(this, AddNewAddressActivity.class);
                startActivityForResult(startIntent, 35);
                break;
            case R.id.item_baseinfo_yibao_rl:
                NormalListDialog();
                break;

            case R.id.item_baseinfo_height_rl:
                // Stored height is parsed here; a null record, a null value or non-numeric text
                // throws inside the try and leaves 0, and 0 selects the default, so "abc" opens
                // the picker at 172.
                int i = 0;
                try {
                    i = Integer.parseInt(mUserInfo.getHEIGHT());
                } catch (Exception e) {
                }
                NumberPicker number = new NumberPicker(this);
                number.setOffset(2);//偏移量
                // Heights are limited to 100–300 cm.
                number.setRange(100, 300);//数字范围
                number.setSelectedItem(i == 0 ? 172 : i);
                number.setLabel("cm");
                number.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        // Only the TextView changes; mUserInfo keeps the old height, so reopening
                        // the picker starts from the stored value rather than the last pick.
                        mItemBaseinfoHeightTvTextView.setText("" + item.intValue());
                    }
                });
                number.show();
                break;
            case R.id.item_baseinfo_weight_rl:
                // Same pattern as height: an unparsable or missing weight leaves 0 and opens the
                // picker at 60, within 30–300 kg.
                int j = 0;
                try {
                    j = Integer.parseInt(mUserInfo.getWEIGHT());
                } catch (Exception e) {
                }
                NumberPicker number1 = new NumberPicker(this);
                number1.setOffset(2);//偏移量
                number1.setRange(30, 300);//数字范围
                number1.setSelectedItem(j == 0 ? 60 : j);
                number1.setLabel("kg");
                number1.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        mItemBaseinfoWeightTvTextView.setText("" + item.intValue());
                    }
                });
                number1.show();
                break;
        }

    }

    /**
     * Validates the ID number, builds the request from the current field texts plus the location
     * ids and address detail, then posts it only when the network is connected.
     */
    private void savePatientInfo() {

        UPuserInfoBean userInfo = new UPuserInfoBean();
        try {
            Logger.e("" + mItemBaseinfoIdEtEditText.getText().toString());
            // An empty ID number is allowed through; only a non-empty one that fails checkIdCard
            // blocks the save, showing a one-button dialog and sending nothing.
            if (!StringUtils.isEmpty(mItemBaseinfoIdEtEditText.getText().toString()) &&
                    !RegexUtils.checkIdCard("" + mItemBaseinfoIdEtEditText.getText())) {
                final NormalDialog normalDialog = new NormalDialog(this);
                normalDialog.content("请检查身份证号码")
                        .btnNum(1)
                        .btnText("确定")
                        .show();

                normalDialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        normalDialog.dismiss();
                    }
                });
            } else {
                userInfo.setNAME("" + mItemBaseinfoNameEtEditText.getText().toString());

                userInfo.setDEVICE("0");

                userInfo.setINSURANCE("" + mItemBaseinfoYibaoTvTextView.getText().toString());

                userInfo.setWEIGHT("" + mItemBaseinfoWeightTvTextView.getText().toString());

                userInfo.setHEIGHT(mItemBaseinfoHeightTvTextView.getText().toString());

                // The account comes from the shared UserInfo singleton, not from the passed-in
                // record.
                userInfo.setACCOUNT(UserInfo.getInstance(mContext).getACCOUNT());

                userInfo.setDEVICE("0");

                // Each location id is null when neither setView nor the address screen supplied
                // it.
                userInfo.setPROVINCE(provice == null ? null : provice.getId());

                userInfo.setCITY(city == null ? null : city.getId());

                userInfo.setCOUNTY(area == null ? null : area.getId());

                userInfo.setADDRESS(add);
                // Button one sends "下降" (decrease) and button three sends "升高" (increase), each
                // with the typed amount; button two or no choice sends empty strings for both.
                // setView reads back the same two words.
                if (mItemBaseinfoSelectRgRadioGroup.getCheckedRadioButtonId() == R.id.item_baseinfo_one_rb) {
                    //降低体重
                    userInfo.setWEIGHTLOSSORRISE("下降");
                    userInfo.setLOSSNUMBER("" + mItemBaseinfoValueEtEditText.getText().toString());
                } else if (mItemBaseinfoSelectRgRadioGroup.getCheckedRadioButtonId() == R.id.item_baseinfo_three_rb) {
                    //增加体重
                    userInfo.setWEIGHTLOSSORRISE("升高");
                    userInfo.setLOSSNUMBER("" + mItemBaseinfoValueEtEditText.getText().toString());
                } else {
                    userInfo.setWEIGHTLOSSORRISE("");
                    userInfo.setLOSSNUMBER("");

                }
                // CARDNUMBER is set only when an ID was typed, so an empty field leaves the bean's
                // own default.
                if (!StringUtils.isEmpty("" + mItemBaseinfoIdEtEditText.getText().toString())) {
                    userInfo.setCARDNUMBER("" + mItemBaseinfoIdEtEditText.getText().toString());
                }

                // When offline, only a toast is shown and no request is made.
                if (NetworkUtils.isConnected(this)) {
                    // The progress dialog shown here is dismissed in both onNext and onError.
                    dialog.show();
                    STSubScriber<ResultEntity> squareSubScriber = new STSubScriber<ResultEntity>() {

                        @Override
                        public void onNext(ResultEntity data) {
                            final Gson UserGson = new Gson();
                            Logger.e(UserGson.toJson(data));
                            dialog.disMiss();
                            try {
                                // A tag of "1" counts as success: the server's RETMSG is shown as
                                // a toast and the activity finishes with RESULT_OK. Any other tag
                                // shows the reply's message instead and keeps the screen open.
                                if (data != null && data.getTag().equals("1")) {
                                    showToast((String) data.getResult().getOutField().get("RETMSG"),
                                            Toast.LENGTH_LONG);
                                    // Only name, insurance, the three location ids and the address
                                    // detail are returned; height, weight, ID number and
                                    // weight-change values are not put in the intent.
                                    Intent intent = new Intent();
                                    intent.putExtra("NAME", userInfo.getNAME());
                                    intent.putExtra("INSURANCE", userInfo.getINSURANCE());
                                    intent.putExtra("PROVINCE", userInfo.getPROVINCE());
                                    intent.putExtra("CITY", userInfo.getCITY());
                                    intent.putExtra("COUNTY", userInfo.getCOUNTY());
                                    intent.putExtra("ADDRESS", userInfo.getADDRESS());
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                } else {
                                    showToast(data.getMessage(), Toast.LENGTH_LONG);
                                }
                            } catch (Exception e) {
                                // An exception while reading the reply, such as a missing result
                                // or field, is reported to the analytics agent and the screen
                                // stays open.
                                MobclickAgent.reportError(mContext, e);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request only dismisses the progress dialog and reports the
                            // error; no message is shown to the user.
                            dialog.disMiss();
                            MobclickAgent.reportError(mContext, e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    };
                    STClient.getInstance().savePatientInfo(userInfo, squareSubScriber);
                } else {
                    showToast("网络连接失败，请检查网络", Toast.LENGTH_LONG);
                }
            }
        } catch (Exception e) {
            // Any exception while building the request is printed and nothing is sent.
            e.printStackTrace();
        }
    }

    private void NormalListDialog() {
        // This local dialog hides the inherited progress dialog field of the same name inside this
        // method.
        final NormalListDialog dialog = new NormalListDialog(mContext, mStringItems);
        dialog.title("请选择")
                .titleBgColor(Color.parseColor("#40A5F3"))
                .showAnim(new BounceEnter())
                .dismissAnim(new FadeExit())
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sets the insurance text to the tapped item; no other field changes.
                mItemBaseinfoYibaoTvTextView.setText(mStringItems[position]);
                dialog.dismiss();
            }
        });
    }

    /**
     * Wires only the toolbar buttons; initView must run first, since it assigns these fields, and
     * it wires the other rows itself.
     */
    private void initListener() {
        mToolbarBackImageView.setOnClickListener(this);
        mToolbarSaveTextView.setOnClickListener(this);
    }

    /**
     * Finds every view and attaches the row and radio listeners before reading the passed-in
     * record, so the prefill in setView can trigger them.
     */
    private void initView() {
        mToolbarBackImageView = (ImageView) findViewById(R.id.toolbar_back);
        mToolbarTitleTextView = (TextView) findViewById(R.id.toolbar_title);
        mToolbarSaveTextView = (TextView) findViewById(R.id.toolbar_save);
        mToolbarToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarAppAppBarLayout = (AppBarLayout) findViewById(R.id.toolbar_app);
        mItemBaseinfoNameEtEditText = (EditText) findViewById(R.id.item_baseinfo_name_et);
        mItemBaseinfoIdEtEditText = (EditText) findViewById(R.id.item_baseinfo_id_et);
        mItemBaseinfoAddressTvTextView = (TextView) findViewById(R.id.item_baseinfo_address_tv);
        mItemBaseinfoAddressRlRelativeLayout = (RelativeLayout)
                findViewById(R.id.item_baseinfo_address_rl);
        mItemBaseinfoYibaoTvTextView = (TextView) findViewById(R.id.item_baseinfo_yibao_tv);
        mItemBaseinfoYibaoRlRelativeLayout = (RelativeLayout)
                findViewById(R.id.item_baseinfo_yibao_rl);
        mItemBaseinfoHeightTvTextView = (TextView) findViewById(R.id.item_baseinfo_height_tv);
        mItemBaseinfoHeightRlRelativeLayout = (RelativeLayout)
                findViewById(R.id.item_baseinfo_height_rl);
        mItemBaseinfoWeightTvTextView = (TextView) findViewById(R.id.item_baseinfo_weight_tv);
        mItemBaseinfoWeightRlRelativeLayout = (RelativeLayout)
                findViewById(R.id.item_baseinfo_weight_rl);
        mItemBaseinfoOneRbRadioButton = (RadioButton)
                findViewById(R.id.item_baseinfo_one_rb);
        mItemBaseinfoTwoRbRadioButton = (RadioButton)
                findViewById(R.id.item_baseinfo_two_rb);
        mItemBaseinfoThreeRbRadioButton = (RadioButton)
                findViewById(R.id.item_baseinfo_three_rb);
        mItemBaseinfoSelectRgRadioGroup = (RadioGroup)
                findViewById(R.id.item_baseinfo_select_rg);
        mItemBaseinfoTitleTvTextView = (TextView) findViewById(R.id.item_baseinfo_title_tv);
        mItemBaseinfoValueEtEditText = (EditText) findViewById(R.id.item_baseinfo_value_et);
        downWeight = (RelativeLayout) findViewById(R.id.rl_down_weight);
        mItemBaseinfoAddressRlRelativeLayout.setOnClickListener(this);
        mItemBaseinfoHeightRlRelativeLayout.setOnClickListener(this);
        mItemBaseinfoWeightRlRelativeLayout.setOnClickListener(this);
        mItemBaseinfoYibaoRlRelativeLayout.setOnClickListener(this);

        //体重偏倚
        mItemBaseinfoSelectRgRadioGroup.setOnCheckedChangeListener


                (new RadioGroup.OnCheckedChangeListener() {

                    @Override

                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        switch (checkedId) {

                            case R.id.item_baseinfo_one_rb:// 减少
                                mItemBaseinfoTitleTvTextView.setText("降低体重值（kg）");
                                downWeight.setVisibility(View.VISIBLE);
                                break;

                            case R.id.item_baseinfo_two_rb:// 不偏倚
                                downWeight.setVisibility(View.GONE);
                                break;

                            case R.id.item_baseinfo_three_rb:// 增长
                                mItemBaseinfoTitleTvTextView.setText("增加体重值（kg）");
                                downWeight.setVisibility(View.VISIBLE);
                                break;
                        }

                    }


                });

        // A missing "INFO" extra leaves mUserInfo null, skips setView and leaves every field
        // blank.
        mUserInfo = (UserBean.ResultEntity.OutTableEntity) getIntent().getSerializableExtra("INFO");
        final Gson UserGson = new Gson();
        // Logs the incoming record as JSON; Gson turns a null record into the text "null".
        Logger.e(UserGson.toJson(mUserInfo));
        if (mUserInfo != null) {
            setView();
        }

    }

    /**
     * Each field is overwritten only when its stored value is non-empty, so layout defaults remain
     * otherwise.
     */
    private void setView() {
        if (!StringUtils.isEmpty(mUserInfo.getUSERNAME())) {
            mItemBaseinfoNameEtEditText.setText(mUserInfo.getUSERNAME());
        }
        if (!StringUtils.isEmpty(mUserInfo.getCARDNUMBER())) {
            mItemBaseinfoIdEtEditText.setText(mUserInfo.getCARDNUMBER());
        }
        if (!StringUtils.isEmpty(mUserInfo.getADDRESS())) {
            // The check is on ADDRESS but the text shown is FULLADDRESS.
            mItemBaseinfoAddressTvTextView.setText(mUserInfo.getFULLADDRESS());
        }
        if (!StringUtils.isEmpty(mUserInfo.getINSURANCE())) {
            mItemBaseinfoYibaoTvTextView.setText(mUserInfo.getINSURANCE());
        }
        if (!StringUtils.isEmpty(mUserInfo.getHEIGHT())) {
            mItemBaseinfoHeightTvTextView.setText(mUserInfo.getHEIGHT());
        }
        if (!StringUtils.isEmpty(mUserInfo.getWEIGHT())) {
            mItemBaseinfoWeightTvTextView.setText(mUserInfo.getWEIGHT());
        }

        if (!StringUtils.isEmpty(mUserInfo.getPROVINCE())) {
            // Only the id is set on each location bean, which is all that savePatientInfo reads.
            provice = new CityBean();
            provice.setId(mUserInfo.getPROVINCE());
        }
        if (!StringUtils.isEmpty(mUserInfo.getCITY())) {
            city = new CityBean.ChildrenBean();
            city.setId(mUserInfo.getCITY());
        }
        if (!StringUtils.isEmpty(mUserInfo.getCOUNTY())) {
            area = new CityBean.ChildrenBean.Children2Bean();
            area.setId(mUserInfo.getCOUNTY());
        }
        if (!StringUtils.isEmpty(mUserInfo.getADDRESS())) {
            add = mUserInfo.getADDRESS();
        }

        // "升高" checks button three and "下降" checks button one; any other non-empty value checks
        // button two. An empty value leaves the group unchecked, so a save sends empty strings.
        if (!StringUtils.isEmpty(mUserInfo.getWeightlossorrise())) {
            if ("升高".equals(mUserInfo.getWeightlossorrise())) {
                mItemBaseinfoSelectRgRadioGroup.check(R.id.item_baseinfo_three_rb);
            } else if ("下降".equals(mUserInfo.getWeightlossorrise())) {
                mItemBaseinfoOneRbRadioButton.setChecked(true);
                mItemBaseinfoSelectRgRadioGroup.check(R.id.item_baseinfo_one_rb);
            } else {
                mItemBaseinfoSelectRgRadioGroup.check(R.id.item_baseinfo_two_rb);
            }
        }
        // The stored amount is filled in even when its row is hidden.
        if (!StringUtils.isEmpty(mUserInfo.getLossnumber())) {
            mItemBaseinfoValueEtEditText.setText(mUserInfo.getLossnumber());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 35 && resultCode == Activity.RESULT_OK) {
            mItemBaseinfoAddressTvTextView.setText(data.getStringExtra("address"));
            // All four location values are replaced together, so a missing extra becomes null here
            // rather than keeping an older value.
            provice = (CityBean) data.getSerializableExtra("provice");
            city = (CityBean.ChildrenBean) data.getSerializableExtra("city");
            area = (CityBean.ChildrenBean.Children2Bean) data.getSerializableExtra("area");
            add = data.getStringExtra("add");
            // Marks this screen's result OK with no data, so backing out after picking an address
            // still reports RESULT_OK to the caller without extras.
            setResult(RESULT_OK);
        }
    }
}
