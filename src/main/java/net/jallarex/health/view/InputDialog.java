/*
 * Collects one number in the range 1 to 33, either typed or spoken, and broadcasts it on the
 * default EventBus as a ResultEvent. Two tabs switch between a text area and a voice area, and the
 * voice area starts hidden. Typed text is checked on commit and posted under TEXT_INPUT. Spoken
 * input comes back from the recognizer dialog in chunks that collect in mIatResults until the last
 * one arrives. The chunks are then joined, mapped from a spoken numeral to digits when the whole
 * result is one, range-checked and posted under VOICE_INPUT. The voice button clears old chunks
 * and reapplies recognizer settings from shared preferences before each dialog is shown.
 */
package net.jallarex.health.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.LinkedHashMap;

import net.jallarex.health.R;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.util.VoiceJsonParser;
import net.jallarex.health.common.EventThing;

import org.json.JSONException;
import org.json.JSONObject;

public  class InputDialog  extends PopupWindow implements View.OnClickListener{
    private EditText et_input;
    private TextView tv_textinput,tv_voiceinput;
    private Button btn_dialog_cancle,btn_dialog_commit;
    private ImageView iv_voice_input;
    private RelativeLayout rl_dialog_voice;
    private LinearLayout ll_dialog_tv;
    private View rootView;
    private Activity mActivity;
    private SharedPreferences mSharedPreferences;
    private SpeechRecognizer mIat;
    private RecognizerDialog mIatDialog;// 语音听写UI
    /**
     * Keyed by each chunk's sn field; the linked map keeps insertion order, so the joined text
     * follows arrival order, and a repeated sn replaces its earlier text.
     */
    private  HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Fixed engine type that setParam passes to the recognizer on every voice session.
     */
    private String mEngineType = "cloud";
    /**
     * The dialog listener writes this just before calling printResult, which reads it to decide
     * whether to assemble the final text.
     */
    private boolean mIsLastChunk;
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // A failed init only shows a toast with the code; the recognizer objects are still
            // kept and used later.
            if (code != ErrorCode.SUCCESS) {
                Toast.makeText(mActivity,"初始化失败，错误码："+code,Toast.LENGTH_SHORT).show();
            }
        }
    };

    public InputDialog(Activity activity){
        mActivity=activity;
        // A null parent with attachToRoot false: the view is handed to setContentView on the next
        // line.
        rootView= LayoutInflater.from(activity).inflate(R.layout.dialog_pop,null,false);
        setContentView(rootView);
        initView();
        //设置宽高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        //设置点击外边消失
        setOutsideTouchable(true);
        // The popup starts in text mode, with the voice area hidden until the voice tab is tapped.
        rl_dialog_voice.setVisibility(View.GONE);
        initVoice();

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal path, whether cancel, commit or an outside touch, and
                // sets the activity window's alpha back to fully opaque.
                WindowManager.LayoutParams lp=mActivity.getWindow().getAttributes();
                lp.alpha=1f;
                mActivity.getWindow().setAttributes(lp);

            }
        });
        super.update();
    }

    private void initView() {
        tv_textinput= (TextView) rootView.findViewById(R.id.tv_textinput);
        tv_voiceinput= (TextView) rootView.findViewById(R.id.tv_voiceinput);
        et_input= (EditText) rootView.findViewById(R.id.et_input);
        btn_dialog_cancle= (Button) rootView.findViewById(R.id.btn_dialog_cancle);
        btn_dialog_commit= (Button) rootView.findViewById(R.id.btn_dialog_commit);
        iv_voice_input= (ImageView) rootView.findViewById(R.id.iv_voice_input);
        ll_dialog_tv= (LinearLayout) rootView.findViewById(R.id.ll_dialog_tv);
        rl_dialog_voice= (RelativeLayout) rootView.findViewById(R.id.rl_dialog_voice);
        tv_textinput.setOnClickListener(this);
        tv_voiceinput.setOnClickListener(this);
        btn_dialog_cancle.setOnClickListener(this);
        btn_dialog_commit.setOnClickListener(this);
        iv_voice_input.setOnClickListener(this);
        ll_dialog_tv.setOnClickListener(this);
        rl_dialog_voice.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_textinput:
                // Each tab shows its own area and hides the other one.
                ll_dialog_tv.setVisibility(View.VISIBLE);
                rl_dialog_voice.setVisibility(View.GONE);
                break;
            case R.id.tv_voiceinput:
                ll_dialog_tv.setVisibility(View.GONE);
                rl_dialog_voice.setVisibility(View.VISIBLE);

                // Leaving text mode drops focus and hides the soft keyboard so it does not cover
                // the voice area.
                et_input.clearFocus();
                InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_input .getWindowToken(), 0) ;
                break;
            case R.id.btn_dialog_cancle:
                dismiss();
                break;
            case R.id.btn_dialog_commit:
                // Dismissal happens first, so the toast for bad input appears with the popup
                // already closed.
                dismiss();
                try {
                    // Accepts 1 to 33 inclusive. For example, "5.6" is posted, while "34", "abc"
                    // or empty text shows the toast. The event carries the Editable itself, not
                    // the parsed number.
                    double v1= Double.parseDouble(et_input.getText().toString());
                    if(v1<1||v1>33){
                        Toast.makeText(mActivity,"您输入的范围有误",Toast.LENGTH_SHORT).show();
                    }else{
                        EventBus.getDefault().post(new ResultEvent(EventThing.TEXT_INPUT, et_input.getText()));
                    }
                }catch (Exception e){
                    // This catches parse failures and also any other exception, so every failing
                    // path ends in the same message.
                    Toast.makeText(mActivity,"您输入的范围有误",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.iv_voice_input:
                // Clearing first keeps chunks from an earlier session out of the next joined
                // result.
                mIatResults.clear();
                setParam();
                mIatDialog.setListener(recognizerDialogListener);
                mIatDialog.show();
                break;
        }
    }


    /**
     * 语音听写UI监听器
     */
    private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener(){
        // Every chunk is stored, but the joined text is validated and posted only on the last one.
        public void onResult(RecognizerResult results, boolean isLast) {
            // The flag must be set before printResult runs, because printResult reads it.
            mIsLastChunk = isLast;
            printResult(results);

        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            int errorCoder=error.getErrorCode();
            // Only error code 10118 shows a toast; every other error code is ignored without
            // feedback.
            switch (errorCoder){
                case 10118:
                    Toast.makeText(mActivity,"您好像沒有说话.",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private void printResult(RecognizerResult results) {
        // This is the parsed text of the current chunk alone.
        String text = VoiceJsonParser.parseIatResult(results.getResultString());


        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString gives an empty string when sn is absent; if the JSON fails to parse, sn
            // stays null and the chunk is stored under a null key, which LinkedHashMap allows.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);
        // Every chunk except the last stops here once it has been stored.
        if (!mIsLastChunk) {
            return;
        }

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Example: a single chunk "五" becomes "5", passes the range check below, and "5" is
        // posted.
        String result=replaceCode(resultBuffer.toString());
        if(StringUtils.isNumeric(result)){
            String blood= result;
            // Example: "40" parses to 40.0, which is above 33, so the toast shows; "12" falls
            // within 1 to 33 and is posted.
            if(!TextUtils.isEmpty(blood) && (Double.parseDouble(blood)>33||Double.parseDouble(blood)<1)){
                Toast.makeText(mActivity,"可输入范围1-33mmol/L",Toast.LENGTH_SHORT).show();
            }else{
                // The value is posted as the String, not as a parsed number.
                EventBus.getDefault().post(new ResultEvent(EventThing.VOICE_INPUT, blood));
            }

        }else{
            // A non-numeric result, such as an unmapped phrase, gets the same range toast.
            Toast.makeText(mActivity,"可输入范围1-33mmol/L",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only a whole-string match is converted: a spoken numeral from one to eleven becomes its
     * digits, and a second character is also accepted for four. Anything else, such as "十二", is
     * returned unchanged.
     */
    private String replaceCode(String param) {
        if(param.equals("一")){
            param="1";
        }else  if(param.equals("二")){
            param="2";
        }else  if(param.equals("三")){
            param="3";
        }else  if(param.equals("四")||param.equals("寺")){
            param="4";
        }else  if(param.equals("五")){
            param="5";
        }else  if(param.equals("六")){
            param="6";
        }else  if(param.equals("七")){
            param="7";
        }else  if(param.equals("八")){
            param="8";
        }else  if(param.equals("九")){
            param="9";
        }else  if(param.equals("十")){
            param="10";
        }else  if(param.equals("十一")){
            param="11";
        }
        return param;
    }


    private void initVoice() {
        // Both objects share mInitListener, so a failed init of either one shows the same toast.
        mIat = SpeechRecognizer.createRecognizer(mActivity, mInitListener);
        mIatDialog = new RecognizerDialog(mActivity, mInitListener);
        // setParam reads the voice settings from this private preferences file, and each key falls
        // back to the default given there.
        mSharedPreferences = mActivity.getSharedPreferences("SP", Activity.MODE_PRIVATE);

    }

    /**
     * Clearing with a null PARAMS has to come first so that parameters from an earlier call do not
     * stay alongside the new ones. Preferences are read on each call, so a change takes effect at
     * the next voice session.
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        String lag = mSharedPreferences.getString("iat_language_preference","mandarin");
        // Only the exact value "en_us" selects English; any other stored value, including the
        // default "mandarin", selects Chinese and is passed on as the accent.
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "en_us");
        } else {
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            // 设置语言区域
            mIat.setParameter(SpeechConstant.ACCENT, lag);
        }

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, mSharedPreferences.getString("iat_vadbos_preference", "4000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, mSharedPreferences.getString("iat_vadeos_preference", "1000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, mSharedPreferences.getString("iat_punc_preference", "0"));

        // 设置音频保存格式和路径
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT,"wav");
        // Recorded audio goes to one fixed path under external storage, the same for every
        // session.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory()+"/health/iflytek/wavaudio.pcm");

        // 设置动态修正
        mIat.setParameter(SpeechConstant.ASR_DWA, mSharedPreferences.getString("iat_dwa_preference", "0"));
    }
}
