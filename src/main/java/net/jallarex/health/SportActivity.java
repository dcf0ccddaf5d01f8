/*
 * Runs a screen with four stopwatches (work, running, cycling, swimming) and a sport-plan text.
 * Each checkable button starts its Chronometer when checked. When unchecked, it copies the elapsed
 * time into a label and shows a figure computed from weight, seconds and a per-activity factor.
 * Checking one first unchecks the other three, which stops any running clock through the same
 * onCheck path. Worker threads fetch the weight and the plan, handing results to the main thread
 * through Handlers. While a clock runs, a Timer ticks every 10 ms, updating c_nTime and messaging
 * timerHandler.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.entity.Patient;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.util.TTDialogUtil;
import net.jallarex.health.util.TTNetWorkUtil;

public class SportActivity extends TTBaseActivity {

    private static final String TAG = "SportActivity";
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_sport_idea)
    TextView tvSportIdea;
    @Bind(R.id.sport_rl_tv)
    RelativeLayout sportRlTv;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.chronometer_work)
    Chronometer chronometerWork;
    @Bind(R.id.tvsport2)
    TextView tvsport2;
    @Bind(R.id.tvsport4)
    TextView tvsport4;
    @Bind(R.id.img_work)
    CheckBox imgWork;
    @Bind(R.id.chronometer_run)
    Chronometer chronometerRun;
    @Bind(R.id.tvsportrun2)
    TextView tvsportrun2;
    @Bind(R.id.tvsportrun4)
    TextView tvsportrun4;
    @Bind(R.id.img22)
    CheckBox img22;
    @Bind(R.id.chronometer_bike)
    Chronometer chronometerBike;
    @Bind(R.id.tvsportbike2)
    TextView tvsportbike2;
    @Bind(R.id.tvsportbike4)
    TextView tvsportbike4;
    @Bind(R.id.img33)
    CheckBox img33;
    @Bind(R.id.chronometer_swim)
    Chronometer chronometerSwim;
    @Bind(R.id.tvsportswim2)
    TextView tvsportswim2;
    @Bind(R.id.tvsportswim4)
    TextView tvsportswim4;
    @Bind(R.id.img44)
    CheckBox img44;
    @Bind(R.id.sport_ll_detail)
    LinearLayout sportLlDetail;
    @Bind(R.id.LinearLayout1)
    RelativeLayout LinearLayout1;
    /**
     * task and timer are replaced on every start. The stop branches cancel the current timer, and
     * a cancelled Timer cannot be scheduled again, so each start builds a new one.
     */
    public MyTimerTask task;
    /**
     * Only ever set to 0, so each start sets the Chronometer base to the current time and the
     * clock counts up from 00:00.
     */
    private long recordingTime = 0;
    public Timer timer;
    private int count = 0;
    private CommonServiceImpl commonService;
    private ResultEntity resultEntity;
    private Handler handler = new Handler();
    /**
     * Runs on the worker thread started in onAfterOnCreate. It signals mhandler only when the
     * response tag is "1" and a result is present, so a failed request leaves the plan text
     * unchanged.
     */
    public Runnable getsport = new Runnable() {
        @Override
        public void run() {
            resultEntity = commonService.GetMyProFile();
            if (null != resultEntity && resultEntity.getTag().equals("1")) {
                if (null != resultEntity.getResult()) {
                    mhandler.sendEmptyMessage(1);
                }
            }
        }
    };
    private CommonServiceImpl commonServiceImpl;
    /**
     * Runs on the worker thread started in onBeforeOnCreate. The failure toast is posted to
     * handler so that it shows on the main thread.
     */
    private Runnable getUserInfoDate = new Runnable() {

        @Override
        public void run() {
            patient = commonServiceImpl.GetUserInfo();
            if (patient == null) {
                handler.post(GetUserFail);
                return;
            }
            weight = patient.getWEIGHT();
            // A missing weight falls back to "60", the same default onAfterOnCreate applies, so
            // onCheck has a value to parse.
            if (StringUtils.isNull(weight)) {
                weight = "60";
            }
            LogUtils.i("体重" + weight);
        }
    };
    private Patient patient;
    private String weight;
    private Runnable GetUserFail = new Runnable() {
        @Override
        public void run() {
            TTDialogUtil.showMyToast(getApplicationContext(), "获取失败");
        }
    };
    /**
     * Created on the main thread along with the activity, so message 1 from getsport updates
     * tvSportIdea there. Caching the plan in MyApplication.currentUser.sport_idea lets
     * onAfterOnCreate show it without a request next time.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Map<String, String> map = resultEntity.getResult()
                            .getOutField();
                    MyApplication.currentUser.sport_idea = map.get("SPORT_PLAN");
                    tvSportIdea.setText(map.get("SPORT_PLAN"));
                    break;
            }
        }
    };


    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Starts the weight request only when TTNetWorkUtil reports a connection; otherwise weight
        // stays null until onAfterOnCreate defaults it.
        commonServiceImpl = new CommonServiceImpl(getApplicationContext());
        // 如果网络则请求数据
        if (TTNetWorkUtil.isNetworkConnected(this)) {

            new Thread(getUserInfoDate).start();
        } else {
            TTDialogUtil.showMyToast(this, "当前无网络");
        }

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sport);
        // Views must be inflated and bound before tvSportIdea or the click and check handlers are
        // used. The plan is fetched only when the cached sport_idea is empty.
        ButterKnife.bind(this);
        timerHandler = new TimerHandler(this);
        if (TextUtils.isEmpty(MyApplication.getCurrentUser().sport_idea)) {
            commonService = new CommonServiceImpl(this);
            new Thread(getsport).start();
        } else {
            tvSportIdea.setText(MyApplication.getCurrentUser().sport_idea);
        }

        Log.e("TAG", "-------" + weight);
        // Defaults to "60" when no weight has been stored yet; the worker started in
        // onBeforeOnCreate may still overwrite it later.
        if (weight == null) {
            weight = "60";
        }
    }


    @OnCheckedChanged({R.id.img_work, R.id.img22, R.id.img33, R.id.img44})
    public void onCheck(CompoundButton b, boolean ischeck) {
        switch (b.getId()) {
            case R.id.img_work:
                if (!imgWork.isChecked()) {
                    imgWork.setBackgroundResource(R.drawable.clock1start);
                    // The text is read before onRecordStop resets the base, which would turn it
                    // back to 00:00.
                    CharSequence cc = chronometerWork.getText();
                    long sec = timeToLong(cc.toString());
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    // For weight "60" and text "01:30", sec is 90, and 60 * 3.6 / 3600 * 90 = 5.4,
                    // shown as "5.40". The ##0.00 pattern keeps two decimals and at least one
                    // integer digit. parseDouble throws NumberFormatException if weight is not
                    // numeric.
                    float k = (float) (Double.parseDouble(weight) * 3.6 / 3600 * sec);
                    String kk = fnum.format(k);
                    Log.e("SportActivity", sec + "---------");
                    Log.e("SportActivity", cc + "******");
                    tvsport2.setText(cc);
                    tvsport4.setText(kk + "");
                    onRecordStop();
                } else {
                    imgWork.setBackgroundResource(R.drawable.clock1stop);
                    tvsport2.setText("00:00");
                    tvsport4.setText("0");
                    // Unchecking the others fires their onCheck only if they were checked. That
                    // stops their clock and cancels the current timer before onRecordStart
                    // replaces it.
                    img22.setChecked(false);
                    img33.setChecked(false);
                    img44.setChecked(false);
                    onRecordStart();
                }
                break;
            case R.id.img22:
                if (!img22.isChecked()) {
                    img22.setBackgroundResource(R.drawable.clock1start);
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    CharSequence cc = chronometerRun.getText();
                    long sec = timeToLong(cc.toString());
                    // Same scheme with factor 7.4: weight 60 and 600 seconds give 74, shown as
                    // "74.00".
                    float k = (float) (Double.parseDouble(weight) * 7.4 / 3600 * sec);
                    Log.e("TAG", "秒数慢跑" + sec);
                    String kk = fnum.format(k);
                    tvsportrun2.setText(chronometerRun.getText());
                    tvsportrun4.setText(kk + "");
                    recordingTime = 0;
                    count = 0;
                    // The base is reset only after the elapsed text was copied into tvsportrun2
                    // above.
                    chronometerRun.setBase(SystemClock.elapsedRealtime());
                    chronometerRun.stop();
                    timer.cancel();
                } else {
                    img22.setBackgroundResource(R.drawable.clock1stop);
                    tvsportrun2.setText("00:00");
                    tvsportrun4.setText("0");
                    // The other buttons are unchecked first, which stops any running clock and
                    // cancels its timer before the new timer is created below.
                    imgWork.setChecked(false);
                    img33.setChecked(false);
                    img44.setChecked(false);
                    chronometerRun.setBase(SystemClock.elapsedRealtime()
                            - recordingTime);
                    chronometerRun.start();
                    task = new MyTimerTask(this);
                    timer = new Timer(true);
                    // The first tick runs at once, then every 10 ms on the timer's daemon thread.
                    timer.schedule(task, 0, 10);
                    count = 0;
                }
                break;
            case R.id.img33:
                if (!img33.isChecked()) {
                    img33.setBackgroundResource(R.drawable.clock1start);
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    CharSequence cc = chronometerBike.getText();
                    long sec = timeToLong(cc.toString());
                    // Factor 4: weight 60 and 1800 seconds give 120, shown as "120.00".
                    float k = (float) (Double.parseDouble(weight) * 4 / 3600 * sec);
                    Log.e("TAG", "秒数骑车" + sec);
                    String kk = fnum.format(k);
                    tvsportbike2.setText(chronometerBike.getText());
                    tvsportbike4.setText(kk + "");
                    recordingTime = 0;
                    count = 0;
                    chronometerBike.setBase(SystemClock.elapsedRealtime());
                    chronometerBike.stop();
                    timer.cancel();
                } else {
                    img33.setBackgroundResource(R.drawable.clock1stop);
                    tvsportbike2.setText("00:00");
                    tvsportbike4.setText("0");
                    img22.setChecked(false);
                    imgWork.setChecked(false);
                    img44.setChecked(false);
                    chronometerBike.setBase(SystemClock.elapsedRealtime()
                            - recordingTime);
                    chronometerBike.start();
                    task = new MyTimerTask(this);
                    timer = new Timer(true);
                    timer.schedule(task, 0, 10);
                    count = 0;
                }
                break;
            case R.id.img44:
                if (!img44.isChecked()) {
                    img44.setBackgroundResource(R.drawable.clock1start);
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    CharSequence cc = chronometerSwim.getText();
                    long sec = timeToLong(cc.toString());
                    // Factor 4.8: weight 60 and 300 seconds give 24, shown as "24.00".
                    float k = (float) (Double.parseDouble(weight) * 4.8 / 3600 * sec);
                    Log.e("TAG", "秒数游泳" + sec);
                    String kk = fnum.format(k);
                    tvsportswim2.setText(chronometerSwim.getText());
                    tvsportswim4.setText(kk + "");
                    recordingTime = 0;
                    count = 0;
                    chronometerSwim.setBase(SystemClock.elapsedRealtime());
                    chronometerSwim.stop();
                    timer.cancel();
                } else {
                    img44.setBackgroundResource(R.drawable.clock1stop);
                    tvsportswim2.setText("00:00");
                    tvsportswim4.setText("0");
                    img22.setChecked(false);
                    img33.setChecked(false);
                    imgWork.setChecked(false);
                    chronometerSwim.setBase(SystemClock.elapsedRealtime()
                            - recordingTime);
                    chronometerSwim.start();
                    task = new MyTimerTask(this);
                    timer = new Timer(true);
                    timer.schedule(task, 0, 10);
                    count = 0;
                }
                break;
            default:
                break;
        }
    }

    @Override
    @OnClick({R.id.img_back, R.id.sport_cb_down,
            R.id.sport_cb_up})
    public void onClick(View v) {
        // sport_cb_up and sport_cb_down swap between the detail layout and sportRlTv, leaving
        // exactly one of them visible.
        switch (v.getId()) {
            case R.id.sport_cb_up:
                sportLlDetail.setVisibility(View.VISIBLE);
                sportRlTv.setVisibility(View.GONE);
                break;
            case R.id.sport_cb_down:
                sportLlDetail.setVisibility(View.GONE);
                sportRlTv.setVisibility(View.VISIBLE);
                break;
            case R.id.img_back:
                // Returns by starting MainActivity explicitly and finishing this activity, which
                // leads to onDestroy cancelling any timer.
                Intent intentback = new Intent();
                intentback.setClass(this, MainActivity.class);
                startActivity(intentback);
                finish();
                break;
            default:
                break;
        }
    }

    // 字符串到long
    public long timeToLong(String dd) {
        // Chronometer text has two fields below an hour and three from an hour on, so the colon
        // count picks the pattern; "1:02:03" parses as 3723 seconds.
        SimpleDateFormat fdf = new SimpleDateFormat(dd.split(":").length > 2 ? "H:mm:ss" : "mm:ss");
        fdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dt2 = null;
        try {
            dt2 = fdf.parse(dd.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // parse places the time on 1 Jan 1970 in UTC, so getTime() holds no zone offset. For
        // example, "01:30" gives 90.
        long lTime = (dt2.getTime()) / 1000;
        return lTime;

    }

    /**
     * Start step for the work clock, matching the inline start code of the other three clocks.
     */
    public void onRecordStart() {
        chronometerWork.setBase(SystemClock.elapsedRealtime() - recordingTime);
        chronometerWork.start();
        task = new MyTimerTask(this);
        timer = new Timer(true);
        timer.schedule(task, 0, 10);
    }

    /**
     * Expects timer to have been created by a start. It resets the work clock to 00:00 after
     * onCheck has read its text.
     */
    public void onRecordStop() {
        recordingTime = 0;
        count = 0;
        chronometerWork.setBase(SystemClock.elapsedRealtime());
        chronometerWork.stop();
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer, if any start created one, so its thread stops sending ticks once the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private long getM(long ss) {
        long m = ss / 100;
        return m;
    }

    public long init_timer;
    public long c_nTime;
    public TimerHandler timerHandler;

    /**
     * Created in onAfterOnCreate on the main thread; MyTimerTask sends it message 0 on every tick.
     */
    public class TimerHandler extends Handler {
        private SportActivity me;

        public TimerHandler(SportActivity me) {
            this.me = me;
        }

        @Override
        public void handleMessage(Message msg) {

            SimpleDateFormat sdf = new SimpleDateFormat("mm ：ss");
            sdf.format(new Date(me.c_nTime));

        }

    }


    private class MyTimerTask extends TimerTask {
        private SportActivity me;

        /**
         * Constructing a task resets the outer init_timer, so c_nTime measures from the latest
         * start.
         */
        public MyTimerTask(SportActivity me) {
            long datetime = System.currentTimeMillis();
            init_timer = datetime;
            this.me = me;
        }

        @Override
        public void run() {
            long current_timer = System.currentTimeMillis();
            // Runs on the Timer thread: c_nTime is written here and read by TimerHandler on the
            // main thread.
            c_nTime = current_timer - init_timer;
            me.timerHandler.sendEmptyMessage(0);// 指定回调
        }
    }

}
