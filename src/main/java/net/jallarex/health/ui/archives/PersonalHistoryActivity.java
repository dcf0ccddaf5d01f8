/*
 * Shows and edits a patient's smoking and drinking history for one medical record, then passes the
 * same record on to MarryHistoryActivity. initView reads record ids and the medicals list from the
 * intent. initData requests the saved history, builds one shared month picker and attaches the
 * checkbox and text listeners. The loaded record's id decides what next() sends: 0 means a save
 * request, anything else an update carrying that id. Picker choices and checkboxes write the
 * String fields directly, while typed amounts and the remark are read from their EditTexts only
 * when next() runs.
 */
package net.jallarex.health.ui.archives;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import io.reactivex.observers.DisposableObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.base.BaseActivity;
import net.jallarex.health.http.model.BaseBean;
import net.jallarex.health.http.model.PersonalBean;
import net.jallarex.health.http.new_model.MedicalModel;
import net.jallarex.health.medicalrecord.util.DatePickerUtils;
import net.jallarex.health.utils.LogUtil;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.utils.RxUtil;

/**
 * 个人史
 */
public class PersonalHistoryActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_smoke_time)
    TextView tvSmokeTime;
    @BindView(R.id.edit_smoke_num)
    EditText editSmokeNum;
    @BindView(R.id.tv_drink_time)
    TextView tvDrinkTime;
    @BindView(R.id.edit_white_num)
    EditText editWhiteNum;
    @BindView(R.id.edit_red_num)
    EditText editRedNum;
    @BindView(R.id.checkbox_everyday)
    CheckBox checkboxEveryday;
    @BindView(R.id.checkbox_someday)
    CheckBox checkboxSomeday;
    @BindView(R.id.quit_smoke_time)
    TextView quitSmokeTime;
    @BindView(R.id.quit_drink_time)
    TextView quitDrinkTime;
    @BindView(R.id.edit_remarks)
    EditText editRemarks;
    @BindView(R.id.edit_pree_num)
    EditText editPreeNum;
    @BindView(R.id.rl_smoke_num)
    RelativeLayout rlSmokeNum;
    @BindView(R.id.ll_drink_num)
    LinearLayout llDrinkNum;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Values sent by next(). Times hold yyyy-MM strings from the picker or the server, and any
     * null or empty value is left out of the request.
     */
    private String  smokeTime, drinkTime, quitSmoke, quitDrink,
            remark, drinkpeerNum, drinkRedNum, drinkWhiteNum, drinkFrequency, smokeNum;
    /**
     * id is the server's id for this history record and stays 0 until one is loaded. com_id is
     * only forwarded as the id extra to the next screen.
     */
    private int id, com_id;
    /**
     * Which field the shared picker fills: 1 is smoking start, 2 quit smoking, 3 drinking start, 4
     * quit drinking. It is set before each show().
     */
    private int clickTag;
    private int FIRSTVISIT;
    private int recordId, DOCTORID;

    private TimePickerView timePickerView;
    private DisposableObserver<PersonalBean> infoObserver;
    /**
     * Epoch milliseconds of the last pick for each time field, written by the picker callback.
     */
    private long startSmoke, endSmoke, startDrink, endDrink;
    private ArrayList<MedicalModel> medicals;

    @Override
    public void initView() {
        tvTitle.setText("个人史");
        // Missing extras default to 0, so getPersonalInfo asks for record 0 if MEDICALID is
        // absent. medicals may stay null and is forwarded unchanged.
        if (getIntent()!=null){
            FIRSTVISIT = getIntent().getIntExtra("FIRSTVISIT",0);
             medicals = (ArrayList<MedicalModel>) getIntent().getSerializableExtra("medicals");
            recordId = getIntent().getIntExtra("MEDICALID",0);
            DOCTORID = getIntent().getIntExtra("DOCTORID",0);
            com_id = getIntent().getIntExtra("id",0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_history;
    }

    @Override
    public void initData() {

        // Starts the load first. The request reads recordId, so initView must already have set it.
        getPersonalInfo();
        // Taken once here, so the picker's upper bound is the moment initData ran, not the moment
        // the picker is shown.
        Calendar calendar=Calendar.getInstance();

        // One picker serves all four time fields. Its type flags show only the year and month
        // columns, and its range ends at calendar, so later months cannot be chosen.
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats only year and month to match the picker's columns; a pick in March 2020
                // becomes 2020-03.
                SimpleDateFormat format=new SimpleDateFormat();
                format.applyLocalizedPattern("yyyy-MM");
                String time=format.format(date);

                // clickTag routes the single picker to its target field. Picking a start time also
                // reveals the amount section that disposeInfo may have hidden. Any other tag value
                // ignores the pick.
                switch (clickTag){
                    case 1:
                        startSmoke=date.getTime();
                        smokeTime=time;
                        tvSmokeTime.setText(time);
                        rlSmokeNum.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        endSmoke=date.getTime();
                        quitSmoke=time;
                        quitSmokeTime.setText(time);
                        break;
                    case 3:
                        startDrink=date.getTime();
                        drinkTime=time;
                        tvDrinkTime.setText(time);
                        llDrinkNum.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        endDrink=date.getTime();
                        quitDrink=time;
                        quitDrinkTime.setText(time);
                        break;
                }


            }
        })
                .setType(new boolean[]{true,true,false,false,false,false})
                .setRangDate(null, calendar)
                .build();

        checkboxEveryday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one frequency box clears the other, so they act as a radio pair.
                // Unchecking clears drinkFrequency when neither box is left checked.
                if(isChecked){
                    drinkFrequency = "1";
                    if(checkboxSomeday.isChecked()){
                        checkboxSomeday.setChecked(false);
                    }
                }else if(!checkboxSomeday.isChecked()){
                    drinkFrequency = null;
                }
            }
        });
        // Mirror of the everyday box, using frequency 2. Its setChecked(false) on the other box
        // re-enters that box's listener, which sees this box checked and leaves drinkFrequency at
        // 2.
        checkboxSomeday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    drinkFrequency = "2";
                    if(checkboxEveryday.isChecked()){
                        checkboxEveryday.setChecked(false);
                    }
                }else if(!checkboxEveryday.isChecked()){
                    drinkFrequency = null;
                }
            }
        });
        // Each amount field passes its text to DatePickerUtils.checkMaxNum with 9999 after every
        // edit; the other two watcher callbacks do nothing.
        editWhiteNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                DatePickerUtils.checkMaxNum(9999, s);
            }
        });
        editRedNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                DatePickerUtils.checkMaxNum(9999, s);
            }
        });
        editPreeNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                DatePickerUtils.checkMaxNum(9999, s);
            }
        });
    }
    /**
     * 获取个人史详情
     */
    private void getPersonalInfo(){

        // The observer is kept so onDestroy can dispose it; a reload after a save replaces the
        // reference.
        infoObserver = apiService.getPersonalInfo(recordId+"").compose(RxUtil.rxSchedulerHelper()).subscribeWith(new DisposableObserver<PersonalBean>() {
            @Override
            public void onNext(PersonalBean data) {
                disposeInfo(data);
            }

            @Override
            public void onError(Throwable e) {
                showError(e);
            }

            @Override
            public void onComplete() {
                complete();
            }
        });
    }

    private void disposeInfo(PersonalBean data){
        // Only code 10000 fills the form; any other code leaves it as it is, without a message
        // from this method.
        if (data.getCode() == 10000){

            id = data.getData().getId();
            // id 0 means nothing is stored yet, so both amount sections start hidden until a start
            // time is picked.
            if(id == 0){
                rlSmokeNum.setVisibility(View.GONE);
                llDrinkNum.setVisibility(View.GONE);
            }else{
                // Each section is shown only when its start time is non-empty, and its amounts are
                // filled from the same object.
                if(data.getData().getSmoke()!=null && !isEmpty(data.getData().getSmoke().getTime())){
                    smokeTime = data.getData().getSmoke().getTime();
                    smokeNum = data.getData().getSmoke().getMany();
                    rlSmokeNum.setVisibility(View.VISIBLE);
                    tvSmokeTime.setText(smokeTime);
                    editSmokeNum.setText(smokeNum);
                }else{
                    rlSmokeNum.setVisibility(View.GONE);
                }

                if(data.getData().getDrink()!=null && !isEmpty(data.getData().getDrink().getTime())){
                    llDrinkNum.setVisibility(View.VISIBLE);
                    drinkTime = data.getData().getDrink().getTime();//酒时间

                    drinkWhiteNum = data.getData().getDrink().getWhiteSpirit();//白酒
                    drinkRedNum = data.getData().getDrink().getRedSpirit();//红酒
                    drinkpeerNum = data.getData().getDrink().getBeer();//啤酒
                    tvDrinkTime.setText(drinkTime);
                    editWhiteNum.setText(drinkWhiteNum);
                    editRedNum.setText(drinkRedNum);
                    editPreeNum.setText(drinkpeerNum);

                    // Checking a box here also runs its listener, which sets drinkFrequency to the
                    // same value. Values other than 1 or 2 stay in drinkFrequency but leave both
                    // boxes unchanged.
                    drinkFrequency = data.getData().getDrink().getFrequency();//频率
                    if(TextUtils.equals(drinkFrequency,"1")){
                        checkboxEveryday.setChecked(true);
                        checkboxSomeday.setChecked(false);
                    }else if(TextUtils.equals(drinkFrequency,"2")){
                        checkboxSomeday.setChecked(true);
                        checkboxEveryday.setChecked(false);
                    }
                }else{
                    llDrinkNum.setVisibility(View.GONE);
                }
                editRemarks.setText(data.getData().getRemark());
                // Quit dates are read outside the smoke and drink checks, so they show even when
                // the matching start time is empty.
                quitDrink = data.getData().getStop_drink();
                quitSmoke = data.getData().getStop_smoke();
                quitDrinkTime.setText(quitDrink);
                quitSmokeTime.setText(quitSmoke);
            }
        }
    }

    /**
     * Each time row dismisses the soft keyboard if it is up, sets clickTag and opens the shared
     * picker; tv_next submits the form.
     */
    @OnClick({R.id.tv_next,R.id.re_smoke_time,R.id.re_quit_smoke_time,R.id.re_drink_time,R.id.re_quick_drink_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:

                next();
                break;
            case R.id.re_drink_time:
               if(inputIsShow()){
                   HideKeyboard(tvDrinkTime);
               }
                clickTag=3;
                timePickerView.show();
                break;
            case R.id.re_smoke_time:
                if(inputIsShow()){
                    HideKeyboard(tvSmokeTime);
                }
                clickTag=1;
                timePickerView.show();
                break;
            case R.id.re_quit_smoke_time:
                if(inputIsShow()){
                    HideKeyboard(quitSmokeTime);
                }
                clickTag=2;
                timePickerView.show();
                break;
            case R.id.re_quick_drink_time:
                if(inputIsShow()){
                    HideKeyboard(quitDrinkTime);
                }
                clickTag=4;
                timePickerView.show();
                break;
                default:
                    break;
        }
    }

    /**
     * Typed amounts and the remark are read here, while times and frequency come from fields the
     * picker and checkboxes already set. For example, with smoke time 2019-05, 10 typed as the
     * amount, everything else empty and id 7, the map holds record_id, smoke[time], smoke[many]
     * and id=7 and goes to updatePersonal.
     */
    private void next() {

        smokeNum= editSmokeNum.getText().toString().trim();
        drinkWhiteNum= editWhiteNum.getText().toString().trim();
        drinkRedNum= editRedNum.getText().toString().trim();
        drinkpeerNum= editPreeNum.getText().toString().trim();
        remark= editRemarks.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("record_id", recordId+"");
        // Empty values are omitted rather than sent blank, so clearing a field on screen sends
        // nothing for it.
        if(!isEmpty(smokeTime)){
            map.put("smoke[time]", smokeTime);
        }
        if (!isEmpty(smokeNum)){
            map.put("smoke[many]",smokeNum);
        }
        if(!isEmpty(quitSmoke)){
            map.put("stop_smoke",quitSmoke);
        }
        if(!isEmpty(drinkTime)){
            map.put("drink[time]", drinkTime);
        }
        if(!isEmpty(drinkFrequency)){
            map.put("drink[frequency]", drinkFrequency);
        }
        if (!isEmpty(drinkWhiteNum)){
            map.put("drink[whiteSpirit]",drinkWhiteNum);
        }
        if (!isEmpty(drinkRedNum)){
            map.put("drink[redSpirit]",drinkRedNum);
        }
        if (!isEmpty(drinkpeerNum)){
            map.put("drink[beer]",drinkpeerNum);
        }
        if(!isEmpty(quitDrink)){
            map.put("stop_drink",quitDrink);
        }

        if(!isEmpty(remark)){
            map.put("remark", remark);
        }

        // id chooses between create and update; only the update request carries id.
        if(id == 0){
            storePersonal(map);
        }else{
            map.put("id", id + "");
            updatePersonal(map);
        }
    }

    /**
     * On success the history is reloaded, so id can pick up the stored record's id and a later
     * next() updates instead of saving a second record.
     */
    private void storePersonal(Map<String, String> map){
        LogUtil.i("病历", "store: " + map.toString());
        apiService.savePersonalInfo(map).compose(RxUtil.rxSchedulerHelper()).subscribe(new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean data) {
                // disposeResult runs first and starts MarryHistoryActivity on success. The reload
                // then happens in this screen, which is not finished here.
                disposeResult(data);
                if(data.getCode() == 10000){
                    getPersonalInfo();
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
    /**
     * Unlike storePersonal, no reload follows, because id is already set.
     */
    private void updatePersonal(Map<String, String> map){
        LogUtil.i("病历", "update: " + map.toString());
        apiService.updatePersonalInfo(map).compose(RxUtil.rxSchedulerHelper()).subscribe(new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean data) {
                disposeResult(data);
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
    /**
     * Code 10000 opens MarryHistoryActivity with the same five extras this screen read, under the
     * same keys. Code 40100 goes through OtherUtils.toLogin, and any other code shows the server's
     * message.
     */
    private void disposeResult(BaseBean data){
        if(data.getCode() == 10000){
            Intent intent=new Intent(mContext,MarryHistoryActivity.class);
            intent.putExtra("FIRSTVISIT",FIRSTVISIT);
            intent.putExtra("MEDICALID",recordId);
            intent.putExtra("medicals",medicals);
            intent.putExtra("DOCTORID",DOCTORID);
            intent.putExtra("id",com_id);
            startActivity(intent);
        }else if (data.getCode()== 40100){
            OtherUtils.toLogin(mContext);
        }else{
            toast(data.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Only the load subscription is disposed, and it is null if initData never ran.
        if (infoObserver != null) {
            infoObserver.dispose();
        }
        super.onDestroy();
    }

    /**
     * Returns true for null as well as for an empty string.
     */
    private boolean isEmpty(String s){
        return TextUtils.isEmpty(s);
    }
}
