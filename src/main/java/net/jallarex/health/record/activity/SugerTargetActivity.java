/*
 * Lets the user view and edit four blood-sugar target ranges, each with a low and a high bound,
 * and saves them both locally and to the server. onCreate connects eight edit fields to eight
 * public static Float fields. initData first loads the statics from CacheUtil and shows them. A
 * TextWatcher on each field then copies every parseable edit into its static and resets input
 * outside 0–33. A focus listener on each field repairs a pair whose low exceeds its high. The save
 * button moves focus away so that repair can run, then saveRangeInfo writes the statics back to
 * CacheUtil, posts them as JSON, and finishes with RESULT_OK on success code 10000.
 */
package net.jallarex.health.record.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.observers.DisposableObserver;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.bean.BloodRangeBean;
import net.jallarex.health.bean.PostBloodRangeBean;
import net.jallarex.health.http.Api;
import net.jallarex.health.http.ApiService;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.CacheUtil;
import net.jallarex.health.utils.LogUtil;
import net.jallarex.health.utils.RxUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SugerTargetActivity extends STActivity {

    /**
     * Key of the stored boolean flag; once it is true, the splash button is no longer made
     * visible.
     */
    public static final String HIDE_SPLASH = "show_splash";
    /**
     * The edit fields come in low/high pairs: before eating, after eating, sleep, and the am pair
     * below. Each field feeds exactly one static bound.
     */
    private EditText mBeforeLowEditText;
    private EditText mBeforeHeightEditText;
    private EditText mAfterLowEditText;
    private EditText mAfterHeightEditText;
    private EditText mSleepLowEditText;
    private EditText mSleepHeightEditText;

    /**
     * Edit fields for the am pair, backing AM_LOW and AM_HEIGHT.
     */
    private EditText mLowEditText;
    private EditText mHeightEditText;

    /**
     * Back arrow; finishes without saving anything.
     */
    private ImageView imgBack;
    private TextView tvSave;

    /**
     * Service used by saveRangeInfo to post the ranges; obtained in onCreate before any listener
     * can call it.
     */
    private ApiService apiService;

    /**
     * The bounds are static, so every instance of this activity and any class reading these public
     * fields share one set of values. They hold the working state between keystrokes and saving.
     * The initializers are only the first defaults, since initData overwrites them from CacheUtil
     * on every onCreate.
     */
    public static Float EAT_BEFORE_LOW = 3.9f;
    public static Float EAT_BEFORE_HEIHT = 6.1f;

    public static Float EAT_AFTER_LOW = 4.4f;
    public static Float EAT_AFTER_HEIGHT = 7.8f;

    public static Float SLEEP_LOW = 3.9f;
    public static Float SLEEP_HEIGHT = 6.1f;

    public static Float AM_LOW = 3.9f;
    public static Float AM_HEIGHT = 6.1f;

    /**
     * Shows every bound with exactly one decimal, e.g. 5.15f is displayed as 5.2 or 5.1 depending
     * on DecimalFormat's half-even rounding of the float's binary value, and 6f is displayed as
     * 6.0.
     */
    DecimalFormat df = new DecimalFormat("0.0");
    /**
     * ll is the clickable background and tv is the view that takes focus away from the edit
     * fields; both are used to end editing.
     */
    LinearLayout ll;
    TextView tv;
    private ImageButton splashBtn;

    /**
     * Order matters here: initData fills the fields before any TextWatcher or focus listener is
     * attached, so loading the stored values does not run the range checks.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sugertarget);
        apiService = Api.getInstance(mContext).getApiService();

        mBeforeLowEditText = (EditText) findViewById(R.id.eat_before_low);
        mBeforeHeightEditText = (EditText) findViewById(R.id.eat_before_height);
        mAfterLowEditText = (EditText) findViewById(R.id.eat_after_low);
        mAfterHeightEditText = (EditText) findViewById(R.id.eat_after_height);
        mSleepLowEditText = (EditText) findViewById(R.id.sleep_low);
        mSleepHeightEditText = (EditText) findViewById(R.id.sleep_height);
        mLowEditText = (EditText) findViewById(R.id.am_low);
        mHeightEditText = (EditText) findViewById(R.id.am_height);
        imgBack = (ImageView) findViewById(R.id.img_back);
        tvSave = (TextView) findViewById(R.id.tv_save);

        ll = (LinearLayout) findViewById(R.id.ll);
        tv = (TextView) findViewById(R.id.tv);
        splashBtn = (ImageButton) findViewById(R.id.splash);
        // Shown only while the flag is unset (false by default), so it appears until the user
        // dismisses it once.
        if (!CacheUtil.getBoolean(this, HIDE_SPLASH, false))
            splashBtn.setVisibility(View.VISIBLE);
        splashBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the button now and stores the flag so later launches skip it.
                splashBtn.setVisibility(View.GONE);
                CacheUtil.put(SugerTargetActivity.this, HIDE_SPLASH, true);
            }
        });
        initData();
        //解决点击外面隐藏软键盘
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Making tv focusable and giving it focus takes focus from whichever edit field
                // had it. That field's focus listener then runs its low/high repair, and
                // afterwards the keyboard is hidden.
                tv.setFocusable(true);
                tv.setFocusableInTouchMode(true);
                tv.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves focus off the field being edited, if tv can take it, so that field's
                // low/high repair updates the statics before saveRangeInfo reads them.
                tv.requestFocus();
                saveRangeInfo();
            }
        });
        // Each of the eight watchers follows the same pattern: parse the whole text; store it if
        // it lies in 0–33 inclusive; otherwise write that field's default back. Resetting the text
        // calls the watcher again with the default string, which parses in range and stores the
        // default once more.
        mBeforeLowEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s !=null){
                    // Logs every edit of this field only; the other watchers do not log.
                    Logger.e("输入结果："+s.toString());
                    try{
                        float num = Float.parseFloat(s.toString());
                        // Each keystroke is checked on its own. Typing 34 first stores 3, then 34
                        // fails the check and the field resets to 3.9.
                        if(num <0 || num>33){
                            mBeforeLowEditText.setText("3.9");
                            EAT_BEFORE_LOW = 3.9f;
                        }else{
                            EAT_BEFORE_LOW = num;
                        }
                    }catch(NumberFormatException nfe){
                        nfe.printStackTrace();
                    }
                }
            }
        });
        mBeforeHeightEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s !=null){
                    try{
                        float num = Float.parseFloat(s.toString());
                        // Out-of-range input resets this bound to 6.1.
                        if(num <0 || num>33){
                            mBeforeHeightEditText.setText("6.1");
                            EAT_BEFORE_HEIHT = 6.1f;
                        }else{
                            EAT_BEFORE_HEIHT = num;
                        }
                    }catch(NumberFormatException nfe){
                        nfe.printStackTrace();
                    }
                }
            }
        });
        mAfterLowEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s !=null){
                    try{
                        float num = Float.parseFloat(s.toString());
                        // The after-eating low resets to 4.4, its own default, not 3.9.
                        if(num <0 || num>33){
                            mAfterLowEditText.setText("4.4");
                            EAT_AFTER_LOW = 4.4f;
                        }else{
                            EAT_AFTER_LOW = num;
                        }
                    }catch(NumberFormatException nfe){
                        nfe.printStackTrace();
                    }
                }
            }

        });
        mAfterHeightEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s !=null){
                    try{
                        float num = Float.parseFloat(s.toString());
                        if(num <0 || num>33){
                            // Out-of-range input resets this bound to 7.8.
                            mAfterHeightEditText.setText("7.8");
                            EAT_AFTER_HEIGHT = 7.8f;
                        }else{
                            EAT_AFTER_HEIGHT = num;
                        }
                    }catch(NumberFormatException nfe){
                        nfe.printStackTrace();
                    }
                }
            }
        });
        mSleepLowEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s !=null){
                    try{
                        float num = Float.parseFloat(s.toString());
                        // Sleep low resets to 3.9 when input is outside 0–33.
                        if(num <0 || num>33){
                            mSleepLowEditText.setText("3.9");
                            SLEEP_LOW = 3.9f;
                        }else{
                            SLEEP_LOW = num;
                        }
                    }catch(NumberFormatException nfe){
                        nfe.printStackTrace();
                    }
                }
            }

        });
        mSleepHeightEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s !=null){
                    try{
                        float num = Float.parseFloat(s.toString());
                        // Sleep high resets to 6.1 when input is outside 0–33.
                        if(num <0 || num>33){
                            mSleepHeightEditText.setText("6.1");
                            SLEEP_HEIGHT = 6.1f;
                        }else{
                            SLEEP_HEIGHT = num;
                        }
                    }catch(NumberFormatException nfe){
                        nfe.printStackTrace();
                    }
                }
            }
        });
        mLowEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s !=null){
                    try{
                        float num = Float.parseFloat(s.toString());
                        // Am low resets to 3.9 when input is outside 0–33.
                        if(num <0 || num>33){
                            mLowEditText.setText("3.9");
                            AM_LOW = 3.9f;
                        }else{
                            AM_LOW = num;
                        }
                    }catch(NumberFormatException nfe){
                        nfe.printStackTrace();
                    }
                }
            }
        });
        mHeightEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s !=null){
                    try{
                        float num = Float.parseFloat(s.toString());
                        if(num <0 || num>33){
                            // Am high resets to 6.1 when input is outside 0–33.
                            mHeightEditText.setText("6.1");
                            AM_HEIGHT = 6.1f;
                        }else{
                            AM_HEIGHT = num;
                        }
                    }catch(NumberFormatException nfe){
                        nfe.printStackTrace();
                    }
                }
            }
        });
        // The repair runs only when a field loses focus and its pair has low strictly greater than
        // high; equal bounds are kept. The field that lost focus is the one changed. Its setText
        // also passes through the TextWatcher, which stores the formatted value again.
        mBeforeLowEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Example: low 7.0 with high 6.1 on leaving this field gives low 5.1.
                if (!hasFocus && EAT_BEFORE_LOW > EAT_BEFORE_HEIHT) {
                    EAT_BEFORE_LOW = EAT_BEFORE_HEIHT -1 ;
                    mBeforeLowEditText.setText(df.format(EAT_BEFORE_LOW));
                }
            }
        });
        mBeforeHeightEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Example: low 7.0 with high 6.1 on leaving the high field gives high 8.0, so the
                // low the user typed is kept.
                if (!hasFocus && EAT_BEFORE_LOW > EAT_BEFORE_HEIHT) {
                    EAT_BEFORE_HEIHT =EAT_BEFORE_LOW +1 ;
                    mBeforeHeightEditText.setText(df.format(EAT_BEFORE_HEIHT));
                }
            }
        });
        mAfterLowEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same repair for the after-eating pair: the low becomes one less than the high.
                if (!hasFocus && EAT_AFTER_LOW > EAT_AFTER_HEIGHT) {
                    EAT_AFTER_LOW = EAT_AFTER_HEIGHT -1 ;
                    mAfterLowEditText.setText(df.format(EAT_AFTER_LOW));
                }
            }
        });
        mAfterHeightEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The after-eating high becomes one more than the low when the low is larger.
                if (!hasFocus && EAT_AFTER_LOW > EAT_AFTER_HEIGHT) {
                    EAT_AFTER_HEIGHT =EAT_AFTER_LOW +1 ;
                    mAfterHeightEditText.setText(df.format(EAT_AFTER_HEIGHT));
                }
            }
        });
        mSleepLowEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Sleep low is pulled to one under sleep high.
                if (!hasFocus && SLEEP_LOW > SLEEP_HEIGHT ) {
                    SLEEP_LOW = SLEEP_HEIGHT -1 ;
                    mSleepLowEditText.setText(df.format(SLEEP_LOW));
                }
            }
        });
        mSleepHeightEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Sleep high is pushed to one over sleep low.
                if (!hasFocus && SLEEP_LOW > SLEEP_HEIGHT ) {
                    SLEEP_HEIGHT =SLEEP_LOW +1 ;
                    mSleepHeightEditText.setText(df.format(SLEEP_HEIGHT));
                }
            }
        });
        mLowEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Am low is pulled to one under am high.
                if (!hasFocus && AM_LOW > AM_HEIGHT) {
                    AM_LOW = AM_HEIGHT -1;
                    mLowEditText.setText(df.format(AM_LOW));
                }
            }
        });
        mHeightEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Am high is pushed to one over am low.
                if (!hasFocus && AM_LOW > AM_HEIGHT) {
                    AM_HEIGHT = AM_LOW +1;
                    mHeightEditText.setText(df.format(AM_HEIGHT));
                }
            }
        });

    }

    /**
     * Reads each bound from CacheUtil, falling back to the same defaults the watchers use, then
     * shows all eight with one decimal. The keys must match saveRangeInfo exactly, including the
     * mixed-case "eat_after_HEIGHT", or saved values would not load.
     */
    private void initData(){
        // If a read throws, the remaining statics keep their current values, which may come from
        // an earlier instance. The fields are still filled from them below.
        try {
            EAT_BEFORE_LOW = CacheUtil.getFloat(this,"eat_before_low",3.9f);
            EAT_BEFORE_HEIHT = CacheUtil.getFloat(this,"eat_before_height",6.1f);
            EAT_AFTER_LOW = CacheUtil.getFloat(this,"eat_after_low",4.4f);
            EAT_AFTER_HEIGHT = CacheUtil.getFloat(this,"eat_after_HEIGHT",7.8f);
            SLEEP_LOW = CacheUtil.getFloat(this,"sleep_before_low",3.9f);
            SLEEP_HEIGHT = CacheUtil.getFloat(this,"sleep_before_height",6.1f);
            AM_LOW = CacheUtil.getFloat(this,"am_low",3.9f);
            AM_HEIGHT = CacheUtil.getFloat(this,"am_height",6.1f);
        }catch (Exception e){
            e.printStackTrace();
        }
        mBeforeLowEditText.setText(df.format(EAT_BEFORE_LOW));
        mBeforeHeightEditText.setText(df.format(EAT_BEFORE_HEIHT));
        mAfterLowEditText.setText(df.format(EAT_AFTER_LOW));
        mAfterHeightEditText.setText(df.format(EAT_AFTER_HEIGHT));
        mSleepLowEditText.setText(df.format(SLEEP_LOW));
        mSleepHeightEditText.setText(df.format(SLEEP_HEIGHT));
        mLowEditText.setText(df.format(AM_LOW));
        mHeightEditText.setText(df.format(AM_HEIGHT));
    }

    /**
     * Whenever this handler receives an EditText, the field selects its whole content so the next
     * typing replaces the number instead of appending to it.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v instanceof EditText) {
            ((EditText) v).setSelectAllOnFocus(true);
            ((EditText) v).selectAll();
        }
    }

    //保存血糖数值区间
    private void saveRangeInfo(){
        // The local copies are written before the request is sent, so they persist and reload
        // through initData even if the server call fails or returns another code.
        try {
            CacheUtil.putFloat(this,"eat_before_low",EAT_BEFORE_LOW);
            CacheUtil.putFloat(this,"eat_before_height",EAT_BEFORE_HEIHT);
            CacheUtil.putFloat(this,"eat_after_low",EAT_AFTER_LOW);
            CacheUtil.putFloat(this,"eat_after_HEIGHT",EAT_AFTER_HEIGHT);
            CacheUtil.putFloat(this,"sleep_before_low",SLEEP_LOW);
            CacheUtil.putFloat(this,"sleep_before_height",SLEEP_HEIGHT);
            CacheUtil.putFloat(this,"am_low",AM_LOW);
            CacheUtil.putFloat(this,"am_height",AM_HEIGHT);
            // The request carries the user id and one entry per range. Types 1–4 are built in the
            // order before eating, after eating, sleep and am, each with its min and max taken
            // from the statics.
            PostBloodRangeBean bloodRangeBean = new PostBloodRangeBean();
            bloodRangeBean.setUser_id(UserInfo.getInstance(mContext).getID());
            List<PostBloodRangeBean.ContrastBean> contrastBeanList = new ArrayList<>();
            PostBloodRangeBean.ContrastBean eat = new PostBloodRangeBean.ContrastBean();
            eat.setType(1);
            eat.setMin_value(EAT_BEFORE_LOW);
            eat.setMax_value(EAT_BEFORE_HEIHT);
            PostBloodRangeBean.ContrastBean afterEat = new PostBloodRangeBean.ContrastBean();
            afterEat.setType(2);
            afterEat.setMin_value(EAT_AFTER_LOW);
            afterEat.setMax_value(EAT_AFTER_HEIGHT);
            PostBloodRangeBean.ContrastBean sleep = new PostBloodRangeBean.ContrastBean();
            sleep.setType(3);
            sleep.setMin_value(SLEEP_LOW);
            sleep.setMax_value(SLEEP_HEIGHT);
            PostBloodRangeBean.ContrastBean am = new PostBloodRangeBean.ContrastBean();
            am.setType(4);
            am.setMin_value(AM_LOW);
            am.setMax_value(AM_HEIGHT);

            contrastBeanList.add(eat);
            contrastBeanList.add(afterEat);
            contrastBeanList.add(sleep);
            contrastBeanList.add(am);
            bloodRangeBean.setContrast(contrastBeanList);
            Gson gson = new Gson();
            String json = gson.toJson(bloodRangeBean);
            // The bean is serialized by Gson and sent as a UTF-8 JSON body.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
            apiService.saveBloodRange(requestBody)
                    .compose(RxUtil.<BloodRangeBean>rxSchedulerHelper())
                    .subscribe(new DisposableObserver<BloodRangeBean>() {
                        @Override
                        public void onNext(BloodRangeBean loginBean) {
                            int code = loginBean.getCode();
                            // Only code 10000 gives feedback and closes the screen with RESULT_OK
                            // for the caller. Any other code leaves the screen open with no
                            // message.
                            if (code == 10000) {
                                Toast.makeText(mContext,"保存成功",Toast.LENGTH_SHORT).show();
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            LogUtil.i("获取错误",e.toString());
                            Toast.makeText(mContext,"保存失败",Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onComplete() {
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
