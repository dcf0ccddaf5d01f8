/*
 * Lets the user record one blood sugar reading with a date and a measurement slot, and saves it to
 * the server. The value can come from a ruler, a text field or the iFlytek dictation dialog. Each
 * of the three writes the shared string reCordSuger and refreshes the two display views through
 * showBlood. The spinner slot is preset from the hour of day and can be reset by the date picker
 * popup. Saving checks the range on the UI thread, shows the progress dialog, then runs
 * saveBloodValue on a new thread, which posts the outcome back through the main-thread handler.
 */
package net.jallarex.health.recordsuger.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.common.Popwindows;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.BloodUtils;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.util.VoiceJsonParser;
import net.jallarex.health.view.PopNormal;
import net.jallarex.health.view.RulerView;
import net.jallarex.health.common.EventThing;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordSugerActivity extends TTBaseActivity {

    public static final String TAG = "RecordSugerActivity";
    private ImageView img_back;
    private TextView tv_title;
    private TextView tv_title_save;
    private TextView tv_record_suger;
    private TextView tv_record_suger2;
    /**
     * Current reading as text, written by the ruler, the text field and the voice result, and read
     * by the save runnable. It stays empty until one of them sets it. Each writer stores only text
     * that has already parsed as a number.
     */
    private String reCordSuger = "";
    private RulerView tv_record_rule;
    private Spinner sp_recored_time;
    RelativeLayout tab1;
    private RelativeLayout tab2, tab3;
    private View scrollview1, scrollview2, scrollview3;
    private RelativeLayout rl_item_ruler;
    private EditText et_input_blood;
    private ImageView iv_input_voice;
    private View rootView;
    private CommonServiceImpl commonService = new CommonServiceImpl();
    /**
     * Created along with the activity on the main thread, so runnables posted to it from the save
     * thread run on the UI thread, where views, toasts and the dialog may be touched.
     */
    private Handler handler = new Handler();
    private String mCurrentTime;
    /**
     * Set when the date picker popup closes: the chosen date text, and an integer slot code that
     * tiSelect turns into a spinner position.
     */
    private String selectDate;
    private Integer selectTime;

    private SpeechRecognizer mIat;
    private RecognizerDialog mIatDialog;
    private SharedPreferences mSharedPreferences;

    /**
     * Partial dictation results keyed by sn. LinkedHashMap keeps insertion order, so the joined
     * text follows the order in which each sn first arrived. It is cleared before each voice
     * session starts.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private String mEngineType = "cloud";
    /**
     * Set by onResult just before printResult runs, and tells printResult whether to join and use
     * the text yet.
     */
    private boolean mIsLastChunk;

    /**
     * Runs on the worker thread started by the save click, after the range check and
     * dialog.show(). It classifies the reading, makes the blocking save call, then hands every
     * outcome to the handler so the UI work runs on the main thread.
     */
    private Runnable saveBloodValue = new Runnable() {

        @Override
        public void run() {
            int selectedItemPosition = sp_recored_time.getSelectedItemPosition();
            int type = selectedItemPosition;
            Double blood =Double.parseDouble(reCordSuger);
            String ISABNORMAL = "";
            // Spinner positions 0, 2, 4 and 7 are judged with isBeforeNormal, all others with
            // isAfterNormal. A return of 0 sends flag "0", anything else "1". Example: 5.6 saved
            // at position 2 goes through isBeforeNormal; at position 3 it would use isAfterNormal.
            if (type == 0 || type == 2 || type == 4 || type == 7) {
                int i = BloodUtils.isBeforeNormal(blood);
                if (i == 0)//正常

                {
                    ISABNORMAL = "0";
                } else {
                    ISABNORMAL = "1";
                }

            } else {
                int i = BloodUtils.isAfterNormal(blood);
                if (i == 0)//正常

                {
                    ISABNORMAL = "0";
                } else {
                    ISABNORMAL = "1";
                }
            }

            // The request carries the reading text, the spinner position as a string, the title
            // text as the date, and the flag. A null result or a tag other than "1" ends in the
            // generic failure toast below, after the progress dialog is closed.
            final ResultEntity resultEntity = commonService.SaveBloodValue(reCordSuger
                    , type + "", tv_title.getText().toString(), ISABNORMAL);
            if (resultEntity != null) {
                if (resultEntity.getTag().equals("1")) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.closeDialog();
                            // Only RETVAL "S" counts as success. It posts a ResultEvent with code
                            // 222, builds the advice text with the same before/after split as
                            // above, dims the window and shows PopNormal. Any other RETVAL shows
                            // the server's RETMSG in a toast.
                            if ("S".equals(resultEntity.getResult().getOutField().get("RETVAL"))) {
                                EventBus.getDefault().post(new ResultEvent(222, ""));

                                String msg = null;
                                if (type == 0 || type == 2 || type == 4 || type == 7) {
                                    msg = BloodUtils.testBeforeBlood(blood);
                                } else {
                                    msg = BloodUtils.testAfterBlood(blood);
                                }
                                final PopNormal pop = new PopNormal(RecordSugerActivity.this
                                        , msg);
                                pop.setFocusable(true);

                                setWindow();


                                pop.setOnClickOkListencer(new PopNormal.onClickOkListencer() {
                                    @Override
                                    public void OnClickOk() {
                                        pop.dismiss();
                                    }
                                });
                                // The popup is skipped when the activity is finishing, while the
                                // SAVE_SUCCESS event is posted either way.
                                if (!isFinishing()) pop.showAtLocation(rootView, Gravity.CENTER_VERTICAL, 0, 0);
                                EventBus.getDefault().post(new ResultEvent(EventThing.SAVE_SUCCESS, true));

                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.closeDialog();
                                        Toast.makeText(RecordSugerActivity.this, "" + (String) resultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.closeDialog();
                            Toast.makeText(RecordSugerActivity.this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.closeDialog();
                        Toast.makeText(RecordSugerActivity.this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }
    };

    private String mHeightSuger = "0";
    private String mLowSuger = "0";


    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    /**
     * Order matters. initView binds the views and sets the spinner adapter, which initTime's
     * setSelection and initRuler depend on. initCurrentTime then fills the title that the save
     * sends as its date.
     */
    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_record_suger, null);
        setContentView(rootView);
        initView();
        initTime();
        initRuler();
        initCurrentTime();

        initVoice();
    }

    /**
     * Creates the bare recognizer mIat, which setParam configures and onDestroy releases, and the
     * dialog mIatDialog, which is what this activity shows. Both report their start-up status to
     * mInitListener. The private "SP" preferences supply the dictation options read in setParam.
     */
    private void initVoice() {
        // 初始化识别无UI识别对象
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(RecordSugerActivity.this, mInitListener);

        // 初始化听写Dialog
        mIatDialog = new RecognizerDialog(RecordSugerActivity.this, mInitListener);

        mSharedPreferences = getSharedPreferences("SP", Activity.MODE_PRIVATE);
    }

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // Any nonzero start-up code is shown in a toast together with the code; nothing else
            // is disabled here.
            if (code != 0) {
                Toast.makeText(RecordSugerActivity.this, "初始化失败，错误码：" + code, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {
        // isLast must be stored before printResult is called, because printResult returns early
        // until the final chunk has come.
        public void onResult(RecognizerResult results, boolean isLast) {
            mIsLastChunk = isLast;
            printResult(results);

        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            // Only error code 10118 gets a toast; every other error code is ignored here.
            switch (error.getErrorCode()) {
                case 10118:
                    Toast.makeText(RecordSugerActivity.this, "您好像没有说话.", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    /**
     * 语音识别结果控制器，逻辑叙述
     */
    private void printResult(RecognizerResult results) {
        // The plain text comes from VoiceJsonParser, while sn is read separately from the same
        // JSON. If that JSON fails to parse, sn stays null and the text is stored under a null
        // key, which LinkedHashMap accepts.
        String text = VoiceJsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each partial result is stored under its sn, and the whole text is rebuilt from every
        // segment once the last one has come. A later segment with the same sn replaces the earlier one.
        mIatResults.put(sn, text);
        if (!mIsLastChunk) {
            return;
        }
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        LogUtils.d("语音识别:" + resultBuffer.toString());
        String string = resultBuffer.toString();
        // A spoken Chinese numeral word is turned into digits first, so that saying such a word
        // passes the numeric check below.
        string = replaceCode(string);
        String blood;
        if (StringUtils.isNumeric(string)) {
            blood = string;
            // Values above 33 or below 1 are refused with a toast, and the current reading is left
            // unchanged.
            if(!TextUtils.isEmpty(blood) && (Double.parseDouble(blood) > 33 || Double.parseDouble(blood) < 1)){
                Toast.makeText(this, "可输入范围1-33mmol/L", Toast.LENGTH_SHORT).show();
                return;
            }
            // The ruler is moved to match: the integer part becomes the origin and the first
            // decimal digit becomes the small value. Example: 6.5 gives x 6, y 0.5 and s "0.5", so
            // origin 6, small 5. For 7, s is "0.0", so small is 0.
            double value = Double.parseDouble(blood);
            double x = (int)value;
            double y = value - x;
            String s = String.valueOf(y);
            reCordSuger = blood;
            showBlood(reCordSuger);
            tv_record_rule.setOriginValue((int)value);
            tv_record_rule.setOriginValueSmall(Integer.parseInt(s.split("\\.")[1].substring(0,1)));
        } else {
            Toast.makeText(this, "可输入范围1-33mmol/L", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only whole-string matches are mapped: the numerals one to ten, eleven, and one extra word
     * for 4. Any other text, including longer numbers or mixed text, is returned unchanged.
     */
    private String replaceCode(String blood) {
        if(blood.equals("一")){
            blood =  "1";
        }else if(blood.equals("二")){
            blood =  "2";
        }else if(blood.equals("三")){
            blood =  "3";
        }else if(blood.equals("四") || blood.equals("寺") ){
            blood =  "4";
        }else if(blood.equals("五") ){
            blood =  "5";
        }else if(blood.equals("六") ){
            blood =  "6";
        }else if(blood.equals("七") ){
            blood =  "7";
        }else if(blood.equals("八") ){
            blood =  "8";
        }else if(blood.equals("九") ){
            blood =  "9";
        }else if(blood.equals("十") ){
            blood =  "10";
        }else if(blood.equals("十一") ){
            blood = "11";
        }

        return blood;
    }

    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);

        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        // Language comes from iat_language_preference, defaulting to mandarin. Only en_us switches
        // the language; every other value is sent as the accent under zh_cn. Example: with nothing
        // stored, the request is zh_cn with accent mandarin.
        String lag = mSharedPreferences.getString("iat_language_preference",
                "mandarin");
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter("language", "en_us");
        } else {
            // 设置语言
            mIat.setParameter("language", "zh_cn");
            // 设置语言区域
            mIat.setParameter("accent", lag);
        }
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", mSharedPreferences.getString(
                "iat_vadbos_preference", "4000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音
        mIat.setParameter("vad_eos", mSharedPreferences.getString(
                "iat_vadeos_preference", "1000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", mSharedPreferences.getString(
                "iat_punc_preference", "0"));

        // 设置音频保存路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("audio_format", "wav");
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/health/iflytek/wavaudio.pcm");
        mIat.setParameter("asr_dwa",
                mSharedPreferences.getString("iat_dwa_preference", "0"));
    }


    /**
     * Today's date in yyyy-MM-dd form is shown as the title and also kept in mCurrentTime, which
     * serves as the fallback when the picker returns no date.
     */
    private void initCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        mCurrentTime = formatter.format(curDate);
        tv_title.setText(mCurrentTime);
    }

    private void initView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_save = (TextView) findViewById(R.id.tv_title_save);
        tv_record_suger = (TextView) findViewById(R.id.tv_record_suger);
        tv_record_suger2 = (TextView) findViewById(R.id.tv_record_suger2);
        tv_record_rule = (RulerView) findViewById(R.id.tv_record_rule);
        sp_recored_time = (Spinner) findViewById(R.id.sp_recored_time);

        tab1 = (RelativeLayout) findViewById(R.id.rl_record_suger_tab1);
        scrollview1 = findViewById(R.id.tv_record_suger_view1);

        tab2 = (RelativeLayout) findViewById(R.id.rl_record_suger_tab2);
        scrollview2 = findViewById(R.id.tv_record_suger_view2);

        tab3 = (RelativeLayout) findViewById(R.id.rl_record_suger_tab3);
        scrollview3 = findViewById(R.id.tv_record_suger_view3);

        rl_item_ruler = (RelativeLayout) findViewById(R.id.bg_item_ruler);
        et_input_blood = (EditText) findViewById(R.id.et_input_blood);
        iv_input_voice = (ImageView) findViewById(R.id.iv_input_voice);
        // Runs after all views are bound, since it sets the adapter and listeners on them.
        initListener();
    }

    private void initListener() {
        // The spinner entries come from the spingarr array. Their positions are the type codes
        // used by initTime, tiSelect and saveBloodValue.
        String[] stringArray = getResources().getStringArray(R.array.spingarr);
        setCursListener(stringArray, true);

        // The activity itself receives these clicks, and onClick tells them apart by view id.
        img_back.setOnClickListener(this);
        tv_title_save.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        //左右tab
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
        iv_input_voice.setOnClickListener(this);

        et_input_blood.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field is skipped, so clearing the input keeps the last value; so is
                // text that is no number yet, such as a lone ".".
                if(editable.length() != 0){
                    double v;
                    try {
                        v = Double.parseDouble(editable.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    reCordSuger = editable.toString();
                    showBlood(reCordSuger);
                    double x = (int)v;
                    double y = v - x;
                    String s1 = String.valueOf(y);
                    // Keeps the ruler in step with the typed text. Example: "6.5" moves it to
                    // origin 6, small 5.
                    tv_record_rule.setOriginValue((int)v);
                    tv_record_rule.setOriginValueSmall(Integer.parseInt(s1.split("\\.")[1].substring(0,1)));
                }
            }
        });
    }

    /**
     * The same spinner_down_bg layout is used for the closed spinner and for its drop-down rows.
     */
    private void setCursListener(String[] stringArray, boolean listener) {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_down_bg, stringArray);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_down_bg);
        sp_recored_time.setAdapter(arrayAdapter);

    }

    /**
     * Presets the spinner from the current hour. Hours 0–4 pick 7, 5–6 pick 0, 7–8 pick 1, 9–11
     * pick 2, 12–14 pick 3, 15–18 pick 4, 19–20 pick 5 and 21–23 pick 6. Example: at 10:30 the
     * hour is 10, so position 2 is selected.
     */
    private void initTime() {
        Calendar c = Calendar.getInstance();
// 小时
        int hour = c.get(Calendar.HOUR_OF_DAY);
// 分钟
        c.get(Calendar.MINUTE);
        if (hour >= 0 && hour < 5){
            sp_recored_time.setSelection(7);
        }else if (hour >= 5 && hour < 7){
            sp_recored_time.setSelection(0);
        }else if (hour >= 7 && hour < 9){
            sp_recored_time.setSelection(1);
        }else if (hour >= 9 && hour < 12){
            sp_recored_time.setSelection(2);
        }else if (hour >= 12 && hour < 15){
            sp_recored_time.setSelection(3);
        }else if (hour >= 15 && hour < 19){
            sp_recored_time.setSelection(4);
        }else if (hour >= 19 && hour < 21){
            sp_recored_time.setSelection(5);
        }else if (hour >= 21 && hour < 24){
            sp_recored_time.setSelection(6);
        }
    }

    /**
     * Sets a 0 to 33 scale with one unit per 100 dp partition and 10 small steps per unit, so the
     * finest step is 0.1. The start is origin 4, small 1. reCordSuger is not set here, so it stays
     * empty until the ruler reports a change or another input fills it.
     */
    private void initRuler() {
        tv_record_rule.setOriginValue(4);
        tv_record_rule.setStartValue(0);
        tv_record_rule.setEndValue(33);
        tv_record_rule.setPartitionWidthInDP(100);
        tv_record_rule.setPartitionValue(1);
        tv_record_rule.setSmallPartitionCount(10);
        tv_record_rule.setOriginValueSmall(1);

        tv_record_rule.setValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(int intVal, int fltval) {
                sp_recored_time.getSelectedItemPosition();
                DecimalFormat df = new DecimalFormat("#.#");
                // A positive small part is appended as the decimal. Example: intVal 5 and fltval 3
                // give "5.3".
                if(fltval > 0){
                    String suger = intVal + "."+ Math.abs(fltval);
                    reCordSuger = df.format(Double.parseDouble(suger));
                    showBlood(reCordSuger);
                }else{
                    // A zero or negative small part is subtracted from the integer. Example:
                    // intVal 5 and fltval -3 give 5 - 0.3 = 4.7. fltval 0 gives 5.0, which "#.#"
                    // formats as "5".
                    String suger = intVal - Double.parseDouble("0." + Math.abs(fltval)) + "";
                    reCordSuger = df.format(Double.parseDouble(suger));
                    showBlood(reCordSuger);
                }
            }
        });
    }

    /**
     * The first view shows the reading as given. The second shows the value times 18, rounded by
     * "#.#" to at most one decimal. Example: "5.5" shows 99, and "6.1" shows 109.8.
     */
    private void showBlood(String reCordSuger) {
        DecimalFormat df = new DecimalFormat("#.#");
        tv_record_suger.setText(reCordSuger);
        tv_record_suger2.setText(df.format(Double.parseDouble(reCordSuger) * 18) + "");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_title:
                bulu();
                break;

            // The three tabs are exclusive. Each one paints its own indicator green and the others
            // white, and shows only its input: the ruler, the text field or the voice button.
            case R.id.rl_record_suger_tab1:
                scrollview1.setBackgroundColor(Color.parseColor("#7ED321"));
                scrollview2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                scrollview3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rl_item_ruler.setVisibility(View.VISIBLE);
                et_input_blood.setVisibility(View.GONE);
                iv_input_voice.setVisibility(View.GONE);
                break;
            case R.id.rl_record_suger_tab2:
                scrollview1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                scrollview2.setBackgroundColor(Color.parseColor("#7ED321"));
                scrollview3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                rl_item_ruler.setVisibility(View.GONE);
                et_input_blood.setVisibility(View.VISIBLE);
                iv_input_voice.setVisibility(View.GONE);
                break;
            case R.id.rl_record_suger_tab3:
                scrollview1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                scrollview2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                scrollview3.setBackgroundColor(Color.parseColor("#7ED321"));
                rl_item_ruler.setVisibility(View.GONE);
                et_input_blood.setVisibility(View.GONE);
                iv_input_voice.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_input_voice:
                // Earlier segments are dropped so a new session never joins with the last one.
                // setParam runs before show so the current preferences apply.
                mIatResults.clear();
                // 设置参数
                setParam();

                mIatDialog.setListener(recognizerDialogListener);
                mIatDialog.show();

                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromInputMethod(iv_input_voice.getWindowToken(), 0);
                break;
            case R.id.tv_title_save:
                // Before the ruler is moved or a value typed there is no value, which counts as 0.
                double value =TextUtils.isEmpty(reCordSuger) ? 0 : Double.parseDouble(reCordSuger);
                // The accepted range is above 0 and up to 32. Example: 0 or 32.1 is refused here,
                // before any thread starts.
                if(value <=0 || value > 32){
                    Toast.makeText(this, "您输入的范围有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The progress dialog is shown on the UI thread first, and each result branch in
                // saveBloodValue closes it again.
                dialog.show();
                new Thread(saveBloodValue).start();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the date picker popup over rootView; the work happens when it is dismissed. The
     * static Popwindows.getCurrentDate list gives the slot code at index 0 and the date text at
     * index 1. setClearId is called only after both are read. The title falls back to today when
     * StringUtils.isNull reports no date, and the slot is then applied through tiSelect.
     */
    public void bulu() {
        final Popwindows pop = new Popwindows(this, rootView);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ArrayList currentDate = Popwindows.getCurrentDate();
                selectDate = (String) currentDate.get(1);
                selectTime = (Integer) currentDate.get(0);
                Popwindows.setClearId();
                if (StringUtils.isNull(selectDate)) {
                    tv_title.setText(mCurrentTime);
                } else {
                    tv_title.setText(selectDate);
                }
                tiSelect(selectTime);
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时释放连接
        mIat.cancel();
        // A running session is cancelled first, then destroy releases the recognizer.
        mIat.destroy();
    }

    /**
     * Maps picker slot codes to spinner positions: code 1 goes to position 7, and codes 2 to 8 go
     * to positions 0 to 6, that is the code minus 2. Any other code leaves the selection as it is.
     * Example: code 4 selects position 2.
     */
    private void tiSelect(Integer selectTime) {
        if (selectTime == 1) {
            sp_recored_time.setSelection(7);
        } else if (selectTime == 2) {
            sp_recored_time.setSelection(0);
        } else if (selectTime == 3) {
            sp_recored_time.setSelection(1);
        } else if (selectTime == 4) {
            sp_recored_time.setSelection(2);
        } else if (selectTime == 5) {
            sp_recored_time.setSelection(3);
        } else if (selectTime == 6) {
            sp_recored_time.setSelection(4);
        } else if (selectTime == 7) {
            sp_recored_time.setSelection(5);
        } else if (selectTime == 8) {
            sp_recored_time.setSelection(6);
        }

    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onEventMainThread(ResultEvent resultEvent) {
        super.onEventMainThread(resultEvent);
    }

    /**
     * Sets the alpha of the whole activity window to 0.7 while the result popup is shown over it.
     */
    private void setWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also closes the progress dialog, so leaving while a save is running does not leave it
        // open.
        dialog.closeDialog();
    }

}
