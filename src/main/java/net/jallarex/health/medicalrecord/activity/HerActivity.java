/*
 * Shows and edits the signed-in user's marriage and menstrual history: it loads the saved record
 * on a worker thread, fills the form, and posts the edited form back on a second worker thread.
 * Two checkboxes each show or hide a section, and on save an unchecked section is sent with blank
 * fields. The worker threads never touch views; they pass back only a message code to one
 * main-thread Handler (0 save failed, 1 saved, 2 loaded, 3 load failed). Before sending code 2,
 * the load thread stores the parsed row in a field, and the Handler then reads it.
 */
package net.jallarex.health.medicalrecord.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.medicalrecord.bean.GetHerHistoryBean;
import net.jallarex.health.medicalrecord.bean.SaveHerBean;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.Bean2MapUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.DateSelectWindow;
import net.jallarex.health.common.EventThing;

/**
 * The activity is its own click listener, so the back arrow, the save button and the date row all
 * go through onClick.
 */
public class HerActivity extends TTBaseActivity {

    private WaitLayer waitLayer;
    /**
     * Created once per activity and reused for every save, so a field that a later save does not
     * assign keeps the value from the previous save.
     */
    private SaveHerBean herBean;
    private GetHerHistoryBean getHerHistoryBean;
    /**
     * One Gson instance, used only by the load thread to parse the history response.
     */
    private Gson json = new Gson();
    /**
     * Rebuilt from herBean on the main thread just before each save thread starts; the save thread
     * only reads it.
     */
    private Map<String, Object> saveHer;
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private TextView mBtSaveTextView;
    private RelativeLayout mBackRelativeLayout;
    private CheckBox mRb1CheckBox;
    private RelativeLayout m1RelativeLayout;
    private ImageView m1ImageView;
    private TextView m11TextView;
    private RelativeLayout m11RelativeLayout;
    private TextView m1TextView;
    private EditText mTv12EditText;
    private EditText mTv13EditText;
    private RelativeLayout m12RelativeLayout;
    private LinearLayout m2LinearLayout;
    private CheckBox mRb2CheckBox;
    private RelativeLayout m2RelativeLayout;
    private TextView m2TextView;
    private EditText mTv21EditText;
    private RelativeLayout m21RelativeLayout;
    private TextView m3TextView;
    private EditText mTv22EditText;
    private RelativeLayout m22RelativeLayout;
    private TextView m4TextView;
    private EditText mTv23EditText;
    private RelativeLayout m23RelativeLayout;
    private RadioGroup rg_3;
    private RadioGroup rg_4;
    private RelativeLayout m25RelativeLayout;
    private RadioGroup m1RadioGroup;
    private RadioGroup m2RadioGroup;
    private TextView m5TextView;
    private EditText mTv25EditText;
    private LinearLayout m1LinearLayout;
    private View rootview;
    /**
     * Written by the load thread before it sends message 2, and read only by the Handler when it
     * handles that message.
     */
    private GetHerHistoryBean.ResultEntity.OutTableEntity outTableEntity;
    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // The identity fields are set once here, before the layout exists; onClick fills every
        // other field at save time.
        herBean = new SaveHerBean();
        waitLayer = new WaitLayer(this);
        commonService = new CommonServiceImpl(this);
        saveHer = new HashMap<>();
        herBean.ACCOUNT = MyApplication.getCurrentUser().getAccount();
        herBean.DEVICE = "ANDROID";
        herBean.MEDICALID = MyApplication.getCurrentUser().getMedicID();
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // The inflated root is kept because it anchors both the snackbars and the date popup.
        rootview = LayoutInflater.from(this).inflate(R.layout.activity_herhistory, null);
        setContentView(rootview);
        initView();
        initListener();
        // The wait layer is closed only when message 2 or 3 arrives, so it stays up until the load
        // thread finishes either way.
        waitLayer.show();
        new Thread(getHerHistory).start();
    }

    private void initListener() {
        // Checking the box shows the marriage details, and unchecking hides them. The Handler also
        // fires this listener when it calls setChecked during restore.
        mRb1CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    m1LinearLayout.setVisibility(View.VISIBLE);
                } else {
                    m1LinearLayout.setVisibility(View.GONE);
                }
            }
        });
        // Does the same for the menstrual section, whose visibility follows the second checkbox.
        mRb2CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    m2LinearLayout.setVisibility(View.VISIBLE);
                } else {
                    m2LinearLayout.setVisibility(View.GONE);
                }
            }
        });

        // Tapping this row opens the date picker; the chosen date comes back later through
        // onEventMainThread.
        m11RelativeLayout.setOnClickListener(this);
        mBackImageView.setOnClickListener(this);
        mBtSaveTextView.setOnClickListener(this);
    }

    private CommonServiceImpl commonService;

    private void initView() {
        rg_3 = (RadioGroup) findViewById(R.id.rg_3);
        rg_4 = (RadioGroup) findViewById(R.id.rg_4);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mBtSaveTextView = (TextView) findViewById(R.id.bt_save);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mRb1CheckBox = (CheckBox) findViewById(R.id.rb_1);
        m1RelativeLayout = (RelativeLayout) findViewById(R.id.rl_1);
        m1ImageView = (ImageView) findViewById(R.id.iv_1);
        m11TextView = (TextView) findViewById(R.id.tv_1_1);
        m11RelativeLayout = (RelativeLayout) findViewById(R.id.rl_1_1);
        m1TextView = (TextView) findViewById(R.id.tv_1);
        mTv12EditText = (EditText) findViewById(R.id.tv_1_2);
        mTv13EditText = (EditText) findViewById(R.id.tv_1_3);
        m12RelativeLayout = (RelativeLayout) findViewById(R.id.rl_1_2);
        m3TextView = (TextView) findViewById(R.id.tv_3);
        m1RadioGroup = (RadioGroup) findViewById(R.id.rg_1);
        m1LinearLayout = (LinearLayout) findViewById(R.id.ll_1);
        mRb2CheckBox = (CheckBox) findViewById(R.id.rb_2);
        m2RelativeLayout = (RelativeLayout) findViewById(R.id.rl_2);
        m2TextView = (TextView) findViewById(R.id.tv_2);
        mTv21EditText = (EditText) findViewById(R.id.tv_2_1);
        m21RelativeLayout = (RelativeLayout) findViewById(R.id.rl_2_1);
        m3TextView = (TextView) findViewById(R.id.tv_3);
        mTv22EditText = (EditText) findViewById(R.id.tv_2_2);
        m22RelativeLayout = (RelativeLayout) findViewById(R.id.rl_2_2);
        m4TextView = (TextView) findViewById(R.id.tv_4);
        mTv23EditText = (EditText) findViewById(R.id.tv_2_3);
        m23RelativeLayout = (RelativeLayout) findViewById(R.id.rl_2_3);
        m2RadioGroup = (RadioGroup) findViewById(R.id.rg_2);
        m5TextView = (TextView) findViewById(R.id.tv_5);
        mTv25EditText = (EditText) findViewById(R.id.tv_2_5);
        m25RelativeLayout = (RelativeLayout) findViewById(R.id.rl_2_5);
        m2LinearLayout = (LinearLayout) findViewById(R.id.ll_2);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: the back arrow closes the screen, save builds and posts the
        // record, and the date row opens the picker.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.bt_save:
                // A checked marriage section sends ISMARRIED "1" plus the typed values; an
                // unchecked one sends "0" and clears all its dependent fields.
                if (mRb1CheckBox.isChecked()){
                    herBean.ISMARRIED = "1";//是否结婚
                    herBean.MARRIEDYEAR = OtherUtils.splitTime(m11TextView.getText()+"");//结婚时间
                    herBean.BOYNUMBER = mTv12EditText.getText()+"";
                    herBean.GIRLNUMBER = mTv13EditText.getText()+"";
                    // If neither button in this group is checked, ISBIGBOY is not assigned here
                    // and keeps whatever herBean already held.
                    if (m1RadioGroup.getCheckedRadioButtonId() == R.id.rb1) {
                        herBean.ISBIGBOY = "1";
                    }
                    if (m1RadioGroup.getCheckedRadioButtonId() == R.id.rb2) {
                        herBean.ISBIGBOY = "0";
                    }
                }else{
                    herBean.ISMARRIED = "0";//是否结婚
                    herBean.MARRIEDYEAR = "";//结婚时间
                    herBean.BOYNUMBER = "";
                    herBean.GIRLNUMBER = "";
                    herBean.ISBIGBOY = "";
                }

                // A checked menstrual section sends its typed and chosen values; an unchecked one
                // sends every menstrual field blank. As with ISBIGBOY, a radio group with no
                // button checked leaves its field unchanged.
                if (mRb2CheckBox.isChecked()){
                    herBean.PERIOD = mTv22EditText.getText()+"";
                    if(rg_3.getCheckedRadioButtonId() == R.id.rb3){
                        herBean.ISPERIODLAW = "规律";
                    }
                    if(rg_3.getCheckedRadioButtonId() == R.id.rb4){
                        herBean.ISPERIODLAW = "不规律";
                    }
                    herBean.CYCLE =  mTv23EditText.getText()+"";
                    if(rg_4.getCheckedRadioButtonId() == R.id.rb5){
                        herBean.ISCYCLELAW = "规律";
                    }
                    if(rg_4.getCheckedRadioButtonId() == R.id.rb6){
                        herBean.ISCYCLELAW = "不规律";
                    }
                    if(m2RadioGroup.getCheckedRadioButtonId()== R.id.rb7){
                        herBean.MENSESVOLUME = "少";
                    }
                    if(m2RadioGroup.getCheckedRadioButtonId()== R.id.rb8){
                        herBean.MENSESVOLUME = "一般";
                    }
                    if(m2RadioGroup.getCheckedRadioButtonId()== R.id.rb9){
                        herBean.MENSESVOLUME = "较多";
                    }
                    if(m2RadioGroup.getCheckedRadioButtonId()== R.id.rb10){
                        herBean.MENSESVOLUME = "多";
                    }
                    herBean.MENOPAUSEAGE = mTv25EditText.getText()+"";
                }else{
                    herBean.PERIOD = "";
                    herBean.ISPERIODLAW = "";
                    herBean.CYCLE =  "";
                    herBean.ISCYCLELAW = "";
                    herBean.MENSESVOLUME = "";
                    herBean.MENOPAUSEAGE = "";
                }

                // The bean is turned into a map on the main thread, so the worker never reads view
                // state.
                saveHer = Bean2MapUtils.bean2Map(herBean);
                // No wait layer is shown for a save, and each tap starts a new thread, so the user
                // sees only the snackbar from message 0 or 1.
                new Thread(saveHerHistory).start();

                break;
            case R.id.rl_1_1:
                // Adjusts the window through OtherUtils before the popup is shown centred over
                // rootview. The second constructor argument is passed as true.
                OtherUtils.windowChange(this);
                DateSelectWindow selectWindow = new DateSelectWindow(HerActivity.this,true);
                selectWindow.showAtLocation(rootview, Gravity.CENTER_VERTICAL, 0, 0);

                break;
            default:
                break;
        }
    }

    /**
     * Created while the activity is being built on the main thread, so messages from both worker
     * threads are handled there, where views can be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The save codes, 1 and 0, only show a snackbar, because no wait layer was opened for
            // a save.
            if (msg.what == 1) {
                showSnack(getString(R.string.SaveSuccess), rootview);
            }else if (msg.what == 0){
                showSnack(getString(R.string.SaveFailure), rootview);
            }else if (msg.what == 3){
                waitLayer.closeDialog();
                showSnack(getString(R.string.GetFailure), rootview);
            }else if (msg.what == 2) {
                waitLayer.closeDialog();
                // The menstrual section is restored whether or not ISMARRIED is "1".
                // When ISMARRIED is not "1", the first checkbox is unchecked.
                if (!StringUtils.isNull(outTableEntity.ISMARRIED) && outTableEntity.ISMARRIED.equals("1")){
                    mRb1CheckBox.setChecked(true);
                    OtherUtils.setText(outTableEntity.MARRIEDYEAR,m11TextView);
                    OtherUtils.setText(outTableEntity.BOYNUMBER,mTv12EditText);
                    OtherUtils.setText(outTableEntity.GIRLNUMBER,mTv13EditText);
                    if(!StringUtils.isNull(outTableEntity.ISBIGBOY) && outTableEntity.ISBIGBOY.equals("1")){
                        // Choices are selected by child position. The button order in each layout
                        // group must match the order of values tested here: first child "1",
                        // second "0", and for volume "少", "一般", "较多", "多".
                        m1RadioGroup.check(m1RadioGroup.getChildAt(0).getId());
                    }else if(!StringUtils.isNull(outTableEntity.ISBIGBOY) && outTableEntity.ISBIGBOY.equals("0")){
                        m1RadioGroup.check(m1RadioGroup.getChildAt(1).getId());
                    }
                }else{
                    mRb1CheckBox.setChecked(false);
                }
                    // A menstrual section is treated as present only when PERIOD is non-empty;
                    // otherwise the section is unchecked even if other menstrual fields hold
                    // values. For example, PERIOD "" with CYCLE "28" leaves the second checkbox
                    // unchecked and CYCLE unshown.
                    if (!StringUtils.isNull(outTableEntity.PERIOD)){
                        mRb2CheckBox.setChecked(true);
                        OtherUtils.setText(outTableEntity.PERIOD,mTv22EditText);

                        if (!StringUtils.isNull(outTableEntity.ISPERIODLAW)  &&  outTableEntity.ISPERIODLAW.equals("规律")){
                            rg_3.check(rg_3.getChildAt(0).getId());
                        }else if (!StringUtils.isNull(outTableEntity.ISPERIODLAW)  && outTableEntity.ISPERIODLAW.equals("不规律")){
                            rg_3.check(rg_3.getChildAt(1).getId());
                        }
                        OtherUtils.setText(outTableEntity.CYCLE,mTv23EditText);

                        if (!StringUtils.isNull(outTableEntity.ISCYCLELAW) && outTableEntity.ISCYCLELAW.equals("规律")){
                            rg_4.check(rg_4.getChildAt(0).getId());
                        }else if (!StringUtils.isNull(outTableEntity.ISCYCLELAW) && outTableEntity.ISCYCLELAW.equals("不规律")){
                            rg_4.check(rg_4.getChildAt(1).getId());
                        }
                        if(!StringUtils.isNull(outTableEntity.MENSESVOLUME) && outTableEntity.MENSESVOLUME.equals("少")){
                            m2RadioGroup.check(m2RadioGroup.getChildAt(0).getId());
                        }else if(!StringUtils.isNull(outTableEntity.MENSESVOLUME) && outTableEntity.MENSESVOLUME.equals("一般")){
                            m2RadioGroup.check(m2RadioGroup.getChildAt(1).getId());
                        }else if(!StringUtils.isNull(outTableEntity.MENSESVOLUME) && outTableEntity.MENSESVOLUME.equals("较多")){
                            m2RadioGroup.check(m2RadioGroup.getChildAt(2).getId());
                        }else if(!StringUtils.isNull(outTableEntity.MENSESVOLUME) && outTableEntity.MENSESVOLUME.equals("多")){
                            m2RadioGroup.check(m2RadioGroup.getChildAt(3).getId());
                        }
                        OtherUtils.setText(outTableEntity.MENOPAUSEAGE,mTv25EditText);

                    }else{
                        mRb2CheckBox.setChecked(false);
                    }
            }
        }
    };

    /**
     * Started from onClick on each save tap and reads the saveHer map built just before it.
     */
    Runnable saveHerHistory = new Runnable() {
        @Override
        public void run() {
            // This runs on a worker thread and touches no views. It only posts a result code. Tag
            // "1" means success, and any other tag or no answer is reported as a failure.
            ResultEntity resultEntity = commonService.saveHerHistory(saveHer);
            if (resultEntity != null && resultEntity.getTag().equals("1")) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(0);
            }
        }
    };

    /**
     * Started once from onAfterOnCreate; it fetches the raw response on this thread, so the
     * network call stays off the main thread.
     */
    Runnable getHerHistory = new Runnable() {
        @Override
        public void run() {
            String herHistory = commonService.getHerHistory();
            // Parsed off the main thread. A Tag of "1" means the record is in the first row of the
            // first OutTable list; no answer or no such row is reported as a failed load.
            try {
                // If the response string is null, Gson returns null and the next line throws; the
                // catch turns this into message 3.
                getHerHistoryBean = json.fromJson(herHistory, GetHerHistoryBean.class);
                if (getHerHistoryBean.Tag.equals("1")) {
                    // An empty OutTable or empty first row throws an index error here, which the
                    // catch also reports as message 3.
                    outTableEntity = getHerHistoryBean.Result.OutTable.get(0).get(0);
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

    /**
     * Receives the date chosen in DateSelectWindow. Only events of type BIRTHDAY are applied,
     * written into the marriage-date text that onClick later passes through OtherUtils.splitTime.
     */
    @Override
    public void onEventMainThread(ResultEvent resultEvent) {
        super.onEventMainThread(resultEvent);
        // date picked in DateSelectWindow
        if (resultEvent.getType() == EventThing.BIRTHDAY)
            m11TextView.setText(resultEvent.getResult() + "");
    }
}
