/*
 * Loads, shows and saves a patient's marriage and childbearing history, plus menstrual history
 * when the user's sex is not "0", as one step of a record-filling flow. initView reads the intent
 * extras and the user's sex, and initData requests any saved history, builds the age and date
 * pickers, then attaches the checkbox listeners. Pickers, checkbox callbacks and the loaded
 * response all write the shared form fields. netx reads the text boxes, builds a form map and
 * either stores a new entry (id is 0) or updates the saved one. A result code of 10000 opens
 * FamilyHistoryActivity with the same extras.
 */
package net.jallarex.health.ui.archives;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import io.reactivex.observers.DisposableObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.base.BaseActivity;
import net.jallarex.health.http.model.BaseBean;
import net.jallarex.health.http.model.MarryInfoBean;
import net.jallarex.health.http.new_model.MedicalModel;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.LogUtil;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.utils.RxUtil;

/**
 * Implements OnCheckedChangeListener so that the single onCheckedChanged handles all nine
 * checkboxes registered in initListener.
 */
public class MarryHistoryActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_next)
    TextView tvNext;
    //婚育史
    @BindView(R.id.tv_marry_time)
    TextView tvMarryTime;
    @BindView(R.id.edit_son)
    EditText editSon;
    @BindView(R.id.edit_daughter)
    EditText editDaughter;
    @BindView(R.id.checkbox_bigson)
    CheckBox checkboxBigson;
    @BindView(R.id.edit_remarks)
    EditText editRemarks;

    /**
     * Read from the "id" extra and passed on unchanged as "id" to the next screen; it is separate
     * from the server-side id field below.
     */
    private int com_id; //单号
    @BindView(R.id.ll_marry_woman)
    LinearLayout llMarryWoman;
    @BindView(R.id.ll_marry_time)
    LinearLayout llMarryTime;
    @BindView(R.id.ll_mens)
    LinearLayout llMens;
    @BindView(R.id.ll_mens_info)
    LinearLayout llMensInfo;
    @BindView(R.id.ll_cycle_info)
    LinearLayout llCycleInfo;
    @BindView(R.id.edit_mens_days)
    EditText editMensDays;
    @BindView(R.id.checkbox_mens_law)
    CheckBox checkboxMensLaw;
    @BindView(R.id.checkbox_mens_nolaw)
    CheckBox checkboxMensNolaw;
    @BindView(R.id.edit_cycle_days)
    EditText editCycleDays;
    @BindView(R.id.mens_time)
    TextView mensTime;

    @BindView(R.id.tv_nowmens_time)
    TextView tvNowmensTime;
    @BindView(R.id.edit_nowmens_days)
    EditText editNowmensDays;
    @BindView(R.id.tv_stopmens_time)
    TextView tvStopmensTime;
    @BindView(R.id.checkbox_cycle_law)
    CheckBox checkboxCycleLaw;
    @BindView(R.id.checkbox_cycle_nolaw)
    CheckBox checkboxCycleNolaw;
    @BindView(R.id.checkbox_number_1)
    CheckBox checkboxNumber1;

    @BindView(R.id.checkbox_number_2)
    CheckBox checkboxNumber2;
    @BindView(R.id.checkbox_number_3)
    CheckBox checkboxNumber3;
    @BindView(R.id.checkbox_number_4)
    CheckBox checkboxNumber4;
    @BindView(R.id.tv_noinfo)
    TextView tvNoinfo;

    private TimePickerView timePickerView;
    private OptionsPickerView agePickerView;
    /**
     * FIRSTVISIT, medicals and DOCTORID are never read here except to be forwarded in
     * disposeResult.
     */
    private int FIRSTVISIT;
    private ArrayList<MedicalModel> medicals; //病历患者信息
    private int recordId;//病历ID
    private int DOCTORID;//医生ID
    private String sonNum;//儿子个数
    private String daughterNum;//女儿个数
    private String marryTime;
    /**
     * Starts at "0" and is always submitted, so an untouched checkbox still sends "0".
     */
    private String macrosomia = "0";//巨大胎儿
    private String remark;//备注

    //女性信息
    private String mensDays;
    /**
     * Holds "1" or "0" from the cycle checkboxes or the loaded key; while nothing is chosen it
     * stays null and netx sends "".
     */
    private String circleLaw;
    private String mensCycleDays;
    private String mensAge;
    private String mensLaw;
    private String mensVolume;//月经量
    private String lastMensTime;//末次月经
    private String lastMensdays;//末次月经天数
    private String stopMensAge;//停经年龄
    /**
     * Filled with "1".."60", so a picker index is the age minus one.
     */
    private List<String> ageList = new ArrayList<>(); //年龄列表
    /**
     * Server id of the saved history; 0 means nothing is saved yet, which makes netx store rather
     * than update.
     */
    private int id;
    private String sex;


    @Override
    public int getLayoutId() {
        return R.layout.activity_marry_history;
    }

    @Override
    public void initView() {
        tvTitle.setText("婚育史");
        tvNoinfo.setText("-无婚育史直接下一步-");
        // Runs for i = 1 to 60, giving 60 entries.
        for (int i = 1; i < 61; i++) {
            ageList.add("" + i);
        }

        //患者性别获取，显示婚恋、月经栏位 0:男 -  1:女
        Intent intent = getIntent();
        // Missing int extras default to 0; medicals is null when absent and is forwarded as null.
        if (intent != null) {
            FIRSTVISIT = intent.getIntExtra("FIRSTVISIT", 0);
            medicals = (ArrayList<MedicalModel>) intent.getSerializableExtra("medicals");
            recordId = intent.getIntExtra("MEDICALID", 0);
            DOCTORID = intent.getIntExtra("DOCTORID", 0);
            com_id = intent.getIntExtra("id", 0);
        }
        // Only the exact value "0" hides the female section; any other value, including null,
        // shows it.
        sex = UserInfo.getInstance(mContext).getSEX();
        //性别判断
        if (TextUtils.equals(sex, "0")) {
            //男性
            llMarryWoman.setVisibility(View.GONE);
        } else {
            //女性
            llMarryWoman.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        //查询婚育史信息
        getMarryInfo();

        //年龄选择器
        agePickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String age = ageList.get(options1);//年龄

                switch (v.getId()) {
                    case R.id.mens_time: //初次月经年龄
                        mensTime.setText(ageList.get(options1));
                        // The row under the menarche age is shown only after an age has been
                        // picked.
                        llMens.setVisibility(View.VISIBLE);
                        mensAge = age;
                        break;
                    case R.id.tv_stopmens_time: //绝经年龄
                        tvStopmensTime.setText(ageList.get(options1));
                        stopMensAge = age;
                        break;
                }
            }
        }).setTitleText("年龄选择")
                .setSelectOptions(18)
                .build();
        agePickerView.setPicker(ageList);
        //时间选择器
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats the picked date as year-month-day joined by hyphens, the same text that
                // is shown and submitted.
                SimpleDateFormat outFormat = new SimpleDateFormat();
                outFormat.applyLocalizedPattern("yyyy-MM-dd");
                String time = outFormat.format(date);

                switch (v.getId()) {
                    case R.id.tv_marry_time:   //结婚时间
                        tvMarryTime.setText(time);
                        llMarryTime.setVisibility(View.VISIBLE);
                        marryTime = time;
                        break;
                    case R.id.tv_nowmens_time: //末次月经时间
                        tvNowmensTime.setText(time);
                        lastMensTime = time;
                        break;
                }
            }
        }).setRangDate(null, Calendar.getInstance()).build();

        // Listeners are attached here, so any setChecked call made after this point also runs
        // onCheckedChanged and rewrites the matching field.
        initListener();
    }

    //查询婚育史
    private void getMarryInfo() {
        // Requests the saved history by the record id sent as a string, using RxUtil's scheduler
        // helper.
        apiService.getMarryInfo(recordId + "").compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DisposableObserver<MarryInfoBean>() {
                    @Override
                    public void onNext(MarryInfoBean marryInfoBean) {
                        // Only 10000 fills the form and 40100 sends the user to login; any other
                        // code leaves the form untouched with no message.
                        if (marryInfoBean.getCode() == 10000) {
                            id = marryInfoBean.getData().getId();
                            // With no saved entry the form stays blank and id stays 0, so the next
                            // submit creates an entry.
                            if (id == 0) {
                                //没有已保存的信息
                                return;
                            }
                            if (TextUtils.equals(sex, "0")) {
                                //男性
                                llMarryWoman.setVisibility(View.GONE);
                            } else {
                                //女性
                                llMarryWoman.setVisibility(View.VISIBLE);
                                //月经史
                                if (marryInfoBean.getData().getMenstruation() != null) { //月经史
                                    llMensInfo.setVisibility(View.VISIBLE);
                                    // Loaded values are copied into the fields as well as the
                                    // views, so submitting without edits sends them back
                                    // unchanged.
                                    mensAge = marryInfoBean.getData().getMenstruation().getMenarche();
                                    mensTime.setText(mensAge);
                                    if (marryInfoBean.getData().getMenstruation().getPeriod() != null) {
                                        mensDays = marryInfoBean.getData().getMenstruation().getPeriod().getDays();
                                        mensLaw = marryInfoBean.getData().getMenstruation().getPeriod().getLaw().getKey();
                                        editMensDays.setText(marryInfoBean.getData().getMenstruation().getPeriod().getDays());
                                        // Key "0" ticks irregular and "1" ticks regular; any other
                                        // key ticks neither, yet mensLaw still keeps the raw key.
                                        if (TextUtils.equals("0", marryInfoBean.getData().getMenstruation().getPeriod().getLaw().getKey())) {
                                            checkboxMensNolaw.setChecked(true);
                                        } else if (TextUtils.equals("1", marryInfoBean.getData().getMenstruation().getPeriod().getLaw().getKey())) {
                                            checkboxMensLaw.setChecked(true);
                                        }
                                    }
                                    if (marryInfoBean.getData().getMenstruation().getCycle() != null) {
                                        circleLaw = marryInfoBean.getData().getMenstruation().getCycle().getLaw().getKey();
                                        mensCycleDays = marryInfoBean.getData().getMenstruation().getCycle().getDays();
                                        editCycleDays.setText(marryInfoBean.getData().getMenstruation().getCycle().getDays());
                                        if (TextUtils.equals("0", marryInfoBean.getData().getMenstruation().getCycle().getLaw().getKey())) {
                                            checkboxCycleNolaw.setChecked(true);
                                        } else if (TextUtils.equals("1", marryInfoBean.getData().getMenstruation().getCycle().getLaw().getKey())) {
                                            checkboxCycleLaw.setChecked(true);
                                        }
                                    }
                                    // Volumes "1" to "4" tick the matching box; any other
                                    // non-empty value is kept in mensVolume but ticks nothing.
                                    if (!TextUtils.isEmpty(marryInfoBean.getData().getMenstruation().getMenstrual_volume())) {
                                        mensVolume = marryInfoBean.getData().getMenstruation().getMenstrual_volume();
                                        switch (mensVolume) {
                                            case "1":
                                                checkboxNumber1.setChecked(true);
                                                break;
                                            case "2":
                                                checkboxNumber2.setChecked(true);
                                                break;
                                            case "3":
                                                checkboxNumber3.setChecked(true);
                                                break;
                                            case "4":
                                                checkboxNumber4.setChecked(true);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    // Date and duration of the last period are filled only when
                                    // the date is non-empty.
                                    if (!TextUtils.isEmpty(marryInfoBean.getData().getMenstruation().getLast_time().getDate())) {
                                        lastMensTime = marryInfoBean.getData().getMenstruation().getLast_time().getDate();
                                        tvNowmensTime.setText(lastMensTime);
                                        lastMensdays = marryInfoBean.getData().getMenstruation().getLast_time().getContinueX();
                                        editNowmensDays.setText(lastMensdays);
                                    }
                                    // The menopause age is shown and copied into stopMensAge,
                                    // which netx submits as menopause[age].
                                    if (marryInfoBean.getData().getMenopause() != null) {
                                        tvStopmensTime.setText(marryInfoBean.getData().getMenopause().getAge());
                                        stopMensAge = marryInfoBean.getData().getMenopause().getAge();
                                    }

                                }
                            }
                            // An empty remark leaves both the box and the field as they were.
                            if (!TextUtils.isEmpty(marryInfoBean.getData().getRemark())) { //备注
                                remark = marryInfoBean.getData().getRemark();
                                editRemarks.setText(remark);
                            }
                            // With no marriage data the marriage time row is hidden; otherwise
                            // time, daughters and sons are shown and netx reads the counts back
                            // from their boxes.
                            if (marryInfoBean.getData().getMarriage() == null) {
                                //未结婚
                                llMarryTime.setVisibility(View.GONE);
                            } else {
                                //婚育史
                                llMarryTime.setVisibility(View.VISIBLE);

                                tvMarryTime.setText(marryInfoBean.getData().getMarriage().getTime());
                                editDaughter.setText(marryInfoBean.getData().getMarriage().getDaughter());
                                editSon.setText(marryInfoBean.getData().getMarriage().getSon());
                                if (marryInfoBean.getData().getMacrosomia() != null) {
                                    // Key 1 ticks the box and any other key clears it; once
                                    // listeners are attached this also sets macrosomia to "1" or
                                    // "0".
                                    if (marryInfoBean.getData().getMacrosomia().getKey() == 1) {
                                        checkboxBigson.setChecked(true);
                                    } else {
                                        checkboxBigson.setChecked(false);
                                    }
                                }
                            }

                        } else if (marryInfoBean.getCode() == 40100) {
                            OtherUtils.toLogin(mContext);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and then handed to BaseActivity's showError.
                        LogUtil.i("获取错误", e.toString());
                        showError(e);
                    }

                    @Override
                    public void onComplete() {
                        // complete() from BaseActivity runs after the stream finishes without
                        // error.
                        complete();
                    }
                });
    }

    /**
     * Every checkbox reports to this activity, where onCheckedChanged tells them apart by view id.
     */
    private void initListener() {
        checkboxBigson.setOnCheckedChangeListener(this);
        checkboxCycleLaw.setOnCheckedChangeListener(this);
        checkboxCycleNolaw.setOnCheckedChangeListener(this);
        checkboxMensLaw.setOnCheckedChangeListener(this);
        checkboxMensNolaw.setOnCheckedChangeListener(this);
        checkboxNumber1.setOnCheckedChangeListener(this);
        checkboxNumber2.setOnCheckedChangeListener(this);
        checkboxNumber3.setOnCheckedChangeListener(this);
        checkboxNumber4.setOnCheckedChangeListener(this);
    }

    /**
     * Each picker gets the target view in show(), which the picker callbacks use to decide which
     * field to fill.
     */
    @OnClick({R.id.tv_next, R.id.re_marry_time, R.id.re_mens_age, R.id.tv_nowmens_time, R.id.re_stop_mens_time})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.tv_next://点击完成
                netx();
                break;
            case R.id.re_marry_time://结婚时间
                timePickerView.show(tvMarryTime);
                break;
            case R.id.re_mens_age: //初次月经年龄
                agePickerView.show(mensTime);
                break;
            case R.id.tv_nowmens_time: //末次月经时间
                timePickerView.show(tvNowmensTime);
                break;
            case R.id.re_stop_mens_time: //绝经年龄
                agePickerView.show(tvStopmensTime);
                break;
        }
    }

    /**
     * Shows the wait dialog, then takes the free-text values from their boxes at submit time; the
     * time, age, law and volume values come from fields set earlier by pickers, checkboxes or the
     * loaded data.
     */
    private void netx() {
        showWaitDialog();
        Map<String, String> map = new HashMap<>();

        sonNum = editSon.getText().toString().trim();
        daughterNum = editDaughter.getText().toString().trim();
        mensDays = editMensDays.getText().toString().trim();
        mensCycleDays = editCycleDays.getText().toString().trim();
        lastMensdays = editNowmensDays.getText().toString().trim();
        remark = editRemarks.getText().toString().trim();

        // Keys use bracket notation for nested form fields, and isEmpty turns null into "" so no
        // value in the map is null.
        map.put("marriage[time]", isEmpty(marryTime));
        map.put("marriage[son]", isEmpty(sonNum));
        map.put("marriage[daughter]", isEmpty(daughterNum));
        map.put("macrosomia", isEmpty(macrosomia));
        map.put("remark", isEmpty(remark));
        //月经史
        if (!TextUtils.equals(sex, "0")) {

            map.put("menstruation[period][days]", isEmpty(mensDays));
            map.put("menstruation[cycle][days]", isEmpty(mensCycleDays));
            map.put("menstruation[last_time][continue]", isEmpty(lastMensdays));
            map.put("menstruation[menarche]", isEmpty(mensAge));
            map.put("menstruation[period][law]", isEmpty(mensLaw));
            map.put("menstruation[cycle][law]", isEmpty(circleLaw));
            map.put("menstruation[menstrual_volume]", isEmpty(mensVolume));
            map.put("menstruation[last_time][date]", isEmpty(lastMensTime));
            map.put("menopause[age]", isEmpty(stopMensAge));

        }
        map.put("record_id", recordId + "");
        // id 0 stores a new entry; otherwise the id is added to the map and the saved entry is
        // updated.
        if (id == 0) {
            //存储
            storeMarry(map);
        } else {
            map.put("id", id + "");
            //编辑
            updateMarry(map);
        }
    }

    //编辑婚育史
    private void updateMarry(Map<String, String> map) {
        // On success disposeResult opens the next screen; unlike storeMarry, nothing is reloaded.
        LogUtil.i("病历", "update---" + map.toString());
        apiService.updateMarry(map).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        disposeResult(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("获取错误", e.toString());
                        showError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    //存储婚育史
    private void storeMarry(Map<String, String> map) {
        LogUtil.i("病历", "store---" + map.toString());
        apiService.storeMarry(map).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Navigation happens first, and the reload that follows fills id from the
                        // server, so a later submit from this screen updates the entry instead of
                        // creating a second one.
                        disposeResult(baseBean);
                        if (baseBean.getCode() == 10000) {
                            getMarryInfo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("获取错误", e.toString());
                        showError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();

                    }
                });
    }

    //空过滤
    private String isEmpty(String value) {
        // Maps both null and "" to "" and returns any other string unchanged.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.checkbox_bigson: //巨大胎儿
                // The only box whose unchecking also changes a field, so macrosomia always matches
                // the box.
                if (isChecked) {
                    macrosomia = "1";
                } else {
                    macrosomia = "0";
                }
                break;
            case R.id.checkbox_mens_law: //月经规律
                // Ticking one law box unticks its partner; that partner's callback gets false and
                // does nothing, so the field keeps the value just set. E.g. tick regular gives
                // "1", tick irregular gives "0", then untick irregular and mensLaw stays "0".
                if (isChecked) {
                    if (checkboxMensNolaw.isChecked()) checkboxMensNolaw.setChecked(false);
                    mensLaw = "1";
                }
                break;
            case R.id.checkbox_mens_nolaw: //非月经规律
                if (isChecked) {
                    if (checkboxMensLaw.isChecked()) checkboxMensLaw.setChecked(false);
                    mensLaw = "0";
                }
                break;
            case R.id.checkbox_cycle_law: //周期规律
                // Cycle boxes follow the same pairing as the period boxes, writing "1" or "0" to
                // circleLaw.
                if (isChecked) {
                    if (checkboxCycleNolaw.isChecked()) checkboxCycleNolaw.setChecked(false);
                    circleLaw = "1";
                }
                break;
            case R.id.checkbox_cycle_nolaw: //周期不规律
                if (isChecked) {
                    if (checkboxCycleLaw.isChecked()) checkboxCycleLaw.setChecked(false);
                    circleLaw = "0";
                }
                break;
            // The four volume boxes act as a single choice; unticking the ticked one leaves
            // mensVolume at its last value, so it is still submitted.
            case R.id.checkbox_number_1: //月经量，单选
                if (isChecked) {
                    checkboxNumber2.setChecked(false);
                    checkboxNumber3.setChecked(false);
                    checkboxNumber4.setChecked(false);
                    mensVolume = "1";
                }
                break;
            case R.id.checkbox_number_2:
                if (isChecked) {
                    checkboxNumber1.setChecked(false);
                    checkboxNumber3.setChecked(false);
                    checkboxNumber4.setChecked(false);
                    mensVolume = "2";
                }
                break;
            case R.id.checkbox_number_3:
                if (isChecked) {
                    checkboxNumber2.setChecked(false);
                    checkboxNumber1.setChecked(false);
                    checkboxNumber4.setChecked(false);
                    mensVolume = "3";
                }
                break;
            case R.id.checkbox_number_4:
                if (isChecked) {
                    checkboxNumber2.setChecked(false);
                    checkboxNumber3.setChecked(false);
                    checkboxNumber1.setChecked(false);
                    mensVolume = "4";
                }
                break;
        }
    }

    /**
     * 网络请求后续操作
     *
     * @param baseBean
     */
    private void disposeResult(BaseBean baseBean) {
        // On 10000 the same extras received in initView are forwarded to FamilyHistoryActivity;
        // this activity is not finished. Any other code only shows the server message.
        if (baseBean.getCode() == 10000) {
            Intent intent = new Intent(mContext, FamilyHistoryActivity.class);
            intent.putExtra("FIRSTVISIT", FIRSTVISIT);
            intent.putExtra("MEDICALID", recordId);
            intent.putExtra("medicals", medicals);
            intent.putExtra("DOCTORID", DOCTORID);
            intent.putExtra("id", com_id);
            startActivity(intent);
        } else {
            toast(baseBean.getMessage());
        }
    }
}
