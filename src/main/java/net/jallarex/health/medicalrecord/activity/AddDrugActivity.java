/*
 * Lets the user pick a drug from server search results, fill in a date, dose, usage, two radio
 * choices and two blood sugar values, then either post the entry over EventBus or save it on the
 * server. Each edit of the name box starts a background search whose reply reaches the handler as
 * message 1 and, if the text is still the same, replaces the suggestions and resultEntity. Confirm
 * looks the typed name up in resultEntity to get drugsid and copies the form into the shared
 * string fields. With addType 1 it posts a bean; otherwise it runs saveDrugsForPatient, which
 * reports back as message 2 or 3. Values picked in the date and sugar pop-ups come back through
 * onEventMainThread.
 */
package net.jallarex.health.medicalrecord.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.medicalrecord.bean.AddDrugBean;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.DateSelectWindow;
import net.jallarex.health.view.SugerPopWindow;
import net.jallarex.health.common.EventThing;

public class AddDrugActivity extends TTBaseActivity implements View.OnClickListener {
    private ImageView mCloseImageView;
    private TextView mComfirmTextView;
    private RelativeLayout rl_time;
    private AutoCompleteTextView mTvAutoAutoCompleteTextView;
    private TextView mTvTimeTextView;
    private EditText mEtJiliangEditText;
    private EditText mEtYongfaEditText;
    private RadioGroup mRgYongfaRadioGroup;
    private RadioGroup mRgZhengzhuangRadioGroup;
    private EditText mEtKongfuEditText;
    private EditText mEtCanhouEditText;
    private ArrayAdapter<String> arrayAdapter;
    private List<String> medicList;
    /**
     * Nothing in this class changes currentpage, so every search asks for page 1.
     */
    private int currentpage = 1;
    private CommonServiceImpl commonService;
    private LinearLayout afterSuger;
    private LinearLayout beforSuger;
    /**
     * Set by tapping beforSuger or afterSuger; onEventMainThread uses it to route a SUGERSELECT
     * result to one edit text, and with 0 the result goes nowhere.
     */
    private int sugerType = 0; //0为无，1为空腹血糖2为餐后血糖
    /**
     * Read from the intent extra "TYPE" with default 0, so only an explicit 1 skips the server
     * save.
     */
    private int addType;      //0为直接添加到服务器    1为直接post到病历中心页面
    /**
     * Written by the confirm handler on the UI thread before saveDrugsForPatient starts and reads
     * them; message 2 also joins them into its event text.
     */
    String drugsid, drugsDate, dose, usage, islaw, isbetter, fastingblood, mealblood;
    /**
     * Set on the UI thread from a search reply for the text shown at that time; confirm reads its
     * drug table.
     */
    ResultEntity resultEntity;

    private View rootView;

    @Override
    protected void initStatusBarColor() {

    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Both background Runnables call commonService.
        commonService = new CommonServiceImpl(this);
        medicList = new ArrayList<String>();
        addType = getIntent().getIntExtra("TYPE", 0);
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // Inflated into rootView because every view lookup, snack and pop-up anchor in the class
        // goes through it.
        rootView = LayoutInflater.from(this).inflate(R.layout.pop_drug_add, null);
        setContentView(rootView);
        initView();
        //添加药物的搜索框，每输入一个字母搜索服务器的药物名称
        mTvAutoAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new search thread; replies can finish in any order, and only a
                // reply for the current text sets the suggestions.
                new Thread(searchMedic).start();
            }
        });

    }


    private void initView() {
        mCloseImageView = (ImageView) rootView.findViewById(R.id.iv_close);
        mComfirmTextView = (TextView) rootView.findViewById(R.id.tv_comfirm);
        rl_time = (RelativeLayout) rootView.findViewById(R.id.rl_time);
        mTvAutoAutoCompleteTextView = (AutoCompleteTextView) rootView.findViewById(R.id.pop_tv_auto);
        mTvTimeTextView = (TextView) rootView.findViewById(R.id.pop_tv_time);
        mEtJiliangEditText = (EditText) rootView.findViewById(R.id.pop_et_jiliang);
        mEtYongfaEditText = (EditText) rootView.findViewById(R.id.pop_et_yongfa);
        mRgYongfaRadioGroup = (RadioGroup) rootView.findViewById(R.id.pop_rg_yongfa);
        mRgZhengzhuangRadioGroup = (RadioGroup) rootView.findViewById(R.id.pop_rg_zhengzhuang);
        mEtKongfuEditText = (EditText) rootView.findViewById(R.id.pop_et_kongfu);
        mEtCanhouEditText = (EditText) rootView.findViewById(R.id.pop_et_canhou);
        afterSuger = (LinearLayout) rootView.findViewById(R.id.afterSuger);
        beforSuger = (LinearLayout) rootView.findViewById(R.id.beforSuger);

        mCloseImageView.setOnClickListener(this);
        mComfirmTextView.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        beforSuger.setOnClickListener(this);
        afterSuger.setOnClickListener(this);

        // Checking the first button of each group means the confirm handler always finds a checked
        // button to read its text from.
        mRgYongfaRadioGroup.check(R.id.pop_rb_yongyao1);
        mRgZhengzhuangRadioGroup.check(R.id.pop_rb_zhengzhuang1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comfirm:       //添加药物到服务器  或者添加到列表上
                // Appending "" turns the Editable into a String; a name that StringUtils.isNull
                // rejects only shows a toast.
                if (!StringUtils.isNull(mTvAutoAutoCompleteTextView.getText() + "")) {
                    // If no search reply has arrived yet, resultEntity is null and the exception
                    // lands in the catch, which shows the snack; any other failure in this block
                    // ends the same way.
                    try {
                        drugsid = null;
                        for (Map<String, Object> map : resultEntity.getResult().getOutTable().get(0)) {
                            // drugsid takes the id of the last row with a value equal to the typed
                            // text; with no match it stays null.
                            if (map.containsValue((mTvAutoAutoCompleteTextView.getText() + "").trim())) {
                                drugsid = map.get("id") + "";
                            }
                        }
                        // When no row matched, nothing is saved or posted and no message is shown,
                        // so the screen just stays as it is.
                        if (!StringUtils.isNull(drugsid)) {
                            drugsDate = mTvTimeTextView.getText() + "";
                            dose = mEtJiliangEditText.getText() + "";
                            usage = mEtYongfaEditText.getText() + "";
                            RadioButton rb = (RadioButton) rootView.findViewById(mRgYongfaRadioGroup
                                    .getCheckedRadioButtonId());
                            islaw = rb.getText() + "";
                            RadioButton rb2 = (RadioButton) rootView.findViewById(mRgZhengzhuangRadioGroup
                                    .getCheckedRadioButtonId());
                            isbetter = rb2.getText() + "";
                            // Each sugar value is the entered text, or "" when StringUtils.isNull
                            // rejects it.
                            if (StringUtils.isNull(mEtKongfuEditText.getText() + "")) {
                                fastingblood = "";
                            } else {
                                fastingblood = mEtKongfuEditText.getText() + "";
                            }
                            if (StringUtils.isNull(mEtCanhouEditText.getText() + "")) {
                                mealblood = "";
                            } else {
                                mealblood = mEtCanhouEditText.getText() + "";
                            }

                            //判断添加的类型，如果是1，直接添加到病历中心的显示，否则保存到服务器
                            if (addType == 1) {
                                // The bean carries the same values plus the drug name, goes out as
                                // a FUZHENDRUG event, and the screen closes without calling the
                                // server.
                                AddDrugBean addDrugBean = new AddDrugBean();
                                addDrugBean.setDose(mEtJiliangEditText.getText() + "");
                                addDrugBean.setUsage(usage + "");
                                addDrugBean.setDrugsid(drugsid + "");
                                addDrugBean.setIslaw(islaw + "");
                                addDrugBean.setIsbetter(isbetter + "");
                                addDrugBean.setFastingblood(fastingblood + "");
                                addDrugBean.setMealblood(mealblood + "");
                                addDrugBean.setDrugsDate(drugsDate + "");
                                addDrugBean.setDrugname(mTvAutoAutoCompleteTextView.getText() + "");
                                EventBus.getDefault().post(new ResultEvent(EventThing.FUZHENDRUG, addDrugBean));
                                finish();
                            } else {
                                // The save runs off the UI thread; its outcome comes back to the
                                // handler as message 2 or 3.
                                new Thread(saveDrugsForPatient).start();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnack("暂无该药物！", rootView);
                    }
                } else {
                    Toast.makeText(this, "请添加药物", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.rl_time:
                // The keyboard is hidden before the date window opens at the bottom of rootView; a
                // BIRTHDAY event's result is later written into the time text.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager
                        .HIDE_NOT_ALWAYS);
                DateSelectWindow popVisiterAdd = new DateSelectWindow(this, true);
                OtherUtils.windowChange(this);
                popVisiterAdd.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.beforSuger:
                // Both sugar rows open the same SugerPopWindow with 0 and 30; only sugerType
                // records which edit text the next SUGERSELECT result fills.
                sugerType = 1;
                SugerPopWindow sugerPopWindow2 = new SugerPopWindow(this, null, 0, 30, rootView);
                OtherUtils.windowChange(this);
                sugerPopWindow2.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                break;
            case R.id.afterSuger:
                sugerType = 2;
                SugerPopWindow sugerPopWindow = new SugerPopWindow(this, null, 0, 30, rootView);
                OtherUtils.windowChange(this);
                sugerPopWindow.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                break;
        }
    }

    Runnable saveDrugsForPatient = new Runnable() {
        @Override
        public void run() {
            try {
                // Sends the current user's MedicID with the fields the confirm handler just set.
                ResultEntity saveResult = commonService.saveDrugsForPatient(MyApplication.getCurrentUser().getMedicID(),
                        drugsid, drugsDate, dose, usage, islaw, isbetter, fastingblood, mealblood);
                // RETVAL "S" sends message 2; any other value, or any exception, sends message 3.
                if (((String) saveResult.getResult().getOutField().get("RETVAL")).equals("S")) {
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

    Runnable searchMedic = new Runnable() {
        @Override
        public void run() {
            try {
                // The query is captured once so the same text is sent to the server and later
                // compared in the handler.
                String query = mTvAutoAutoCompleteTextView.getText() + "";
                // Asks for page currentpage with up to 20 rows.
                ResultEntity reply = commonService.queryDrugs(query, currentpage +
                        "", "20");
                if (((String) reply.getResult().getOutField().get("RETVAL")).equals("S")) {
                    // The names go into a new list that replaces medicList on the UI thread when
                    // message 1 is handled.
                    List<String> names = new ArrayList<String>();
                    // Collects the "name" column of the first out table, in row order, for the
                    // suggestion list.
                    for (int i = 0; i < reply.getResult().getOutTable().get(0).size(); i++) {
                        String str = (String) reply.getResult().getOutTable().get(0).get(i).get("name");
                        names.add(str);
                    }
                    // The query travels with the reply so the handler can drop it if the text has
                    // since changed; the reply becomes resultEntity, which confirm searches for
                    // drugsid.
                    handler.obtainMessage(1, new Object[]{query, reply, names}).sendToTarget();
                } else {
                    // Message 0 matches no case in the handler, so a failed search keeps the
                    // previous suggestions and resultEntity; an exception sends nothing at all.
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Created with no Looper argument during activity construction, so it handles messages on the
     * main thread, where the views and shared fields are changed. Codes: 1 search reply, 2 save
     * succeeded, 3 save failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Object[] reply = (Object[]) msg.obj;
                    // A reply for text that has since changed is dropped.
                    if (!reply[0].equals(mTvAutoAutoCompleteTextView.getText() + "")) {
                        break;
                    }
                    resultEntity = (ResultEntity) reply[1];
                    medicList = (List<String>) reply[2];
                    // A new adapter is built for each accepted reply; setAdapter swaps the whole
                    // suggestion list at once.
                    arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_textveiw2,
                            medicList);
                    mTvAutoAutoCompleteTextView.setAdapter(arrayAdapter);
                    arrayAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    finish();
                    Toast.makeText(AddDrugActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    // Joins the fields with commas in the order name, date, an empty field, dose,
                    // usage, islaw, isbetter, then labelled fastingblood and mealblood; for name
                    // A, date D, dose 1, usage u, choices x and y, the text starts
                    // "A,D,,1,u,x,y,".
                    EventBus.getDefault().post(new ResultEvent(EventThing.ADDMEDIC,
                            mTvAutoAutoCompleteTextView.getText() + "" + "," + drugsDate + ",," + dose + ","
                                    + usage + "," + islaw + "," + isbetter + ",空腹血糖：" + fastingblood + ","
                                    + "随机血糖:" + mealblood));
                    break;
                case 3:
                    // The screen stays open with the form unchanged, so confirm can be tapped
                    // again.
                    Toast.makeText(AddDrugActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onEventMainThread(ResultEvent event) {
        // The base class handles the event first; this override then fills the time text or one
        // sugar field.
        super.onEventMainThread(event);
        if (event.getType() == EventThing.BIRTHDAY) {
            mTvTimeTextView.setText(event.getResult() + "");
        } else if (event.getType() == EventThing.SUGERSELECT) {

            // With sugerType 0, no sugar row has been tapped yet and the result is ignored.
            if (sugerType == 1) {
                mEtKongfuEditText.setText(event.getResult() + "");
            } else if (sugerType == 2) {
                mEtCanhouEditText.setText(event.getResult() + "");
            }
        }
    }
}
