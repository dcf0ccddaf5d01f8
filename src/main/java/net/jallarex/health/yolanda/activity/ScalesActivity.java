/*
 * Reads a body composition scale over Bluetooth LE for the signed-in user and shows and stores the
 * results. On create it checks for BLE, shows a wait layer, requests the user's profile over HTTP,
 * switches Bluetooth on and gets the QN API. The profile response fills the shared user, either
 * from the profile or from the user's latest stored record; a stored record also fills the weight,
 * water and BMI views and sets isOk. A device picked in SearchActivity comes back through
 * onActivityResult, which connects with the user's height, gender and birthday. The scale
 * callbacks animate the point image, and onReceivedData copies each measured item into user, shows
 * a score and saves a new database row.
 */
package net.jallarex.health.yolanda.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.kitnew.ble.QNApiManager;
import com.kitnew.ble.QNBleApi;
import com.kitnew.ble.QNBleCallback;
import com.kitnew.ble.QNBleDevice;
import com.kitnew.ble.QNData;
import com.kitnew.ble.QNItemData;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.database.DBHelper;
import net.jallarex.health.database.Yolanda_User;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.medicalrecord.bean.UserEntity;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.util.DensityUtil;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.yolanda.utils.StandardUtil;

/**
 * Function：测体检测
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ScalesActivity extends TTBaseActivity implements  QNBleCallback {
    /**
     * TAG
     */
    private static final String TAG = ScalesActivity.class.getSimpleName();
    /**
     * 返回按钮
     */
    private ImageView mBackImageView;
    /**
     * 标题
     */
    private TextView mTitleTextView;
    /**
     * 添加按钮
     */
    private ImageView mAddImageView;
    private RelativeLayout m1RelativeLayout;
    /**
     * 体重
     */
    private TextView mTvWeightTextView;
    /**
     * 肌肉
     */
    private TextView mTvMuscularTextView;
    /**
     * BMI
     */
    private TextView mTvBmiTextView;
    /**
     * 测量结果提示
     */
    private TextView mTvHintTextView;

    /**
     * The centre area; a click on it is handled by the scales_rl_center case in onClick.
     */
    private RelativeLayout mCenterRelativeLayout;
    /**
     * "连接设备"或者"未连接设备"提示
     */
    private TextView mTvShowTextView;
    /**
     * 更多
     */
    private TextView mTvMoreTextView;
    /**
     * 中间部分图片
     */
    private ImageView mIvCenterImageView;
    /**
     * 右下方图片
     */
    private ImageView mIvPointImageView;
    /**
     * 显示右下方图片："测量"或者"开始"
     */
    private TextView mTvPointShowImageView;
    /**
     * Set in onAfterOnCreate. When the device has no adapter it stays null and the screen
     * finishes, so every later use is reached only with an adapter.
     */
    private BluetoothAdapter mBluetoothAdapter;
    private Handler mHandler = new Handler();
    /**
     * True once a stored record exists or a device was picked. onClick uses it to choose between
     * opening DetailActivity and searching for a scale.
     */
    private boolean isOk;
    /**
     * Shown just before the profile request and dismissed in both its success and error callbacks.
     */
    private WaitLayer waitDialog;
    /**
     * The first row of the first table in the profile response. Only set when that row exists.
     */
    private UserEntity.ResultEntity.OutTableEntity patient;
    /**
     * The person being measured. The profile callback replaces this instance, and onReceivedData
     * writes the scale's readings into whichever instance is current at that time.
     */
    Yolanda_User user=new Yolanda_User();
    /**
     * Becomes true after a measurement arrives, and is passed on to RecordActivity and
     * DetailActivity.
     */
    private boolean testFlag;
    /**
     * Obtained after initView has been called, and used by doConnect to start the scale
     * connection.
     */
    private QNBleApi bleApi;
    /**
     * Whether Bluetooth was already on before this screen turned it on.
     */
    private boolean mBtWasEnabled;

    /**
     * Shared helper from DBHelper.getInstance. It is used for the last-record lookup, the row
     * count and saving new rows.
     */
    DBHelper dbHelper;

    /**
     * Runs the setup the later steps depend on: onAfterOnCreate shows waitDialog, and the profile
     * callback and onReceivedData use dbHelper.
     */
    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        waitDialog = new WaitLayer(this);
        dbHelper=DBHelper.getInstance(this);

    }

    /**
     * BMI is weight in kg divided by the square of height in cm, times 10000. For 70 kg and 175 cm
     * this gives 70 / 30625 * 10000 = 22.857…, which is formatted as "22.9". The rounded text is
     * parsed back, so the value stored in user matches the text shown.
     */
    protected void BMICount(){
        DecimalFormat fnum=new DecimalFormat("#.0");
        // getHeight() returns an Integer, so the square is computed as an int before the division
        // by weight.
        double BMI=  user.getWeight()/(user.getHeight()*user.getHeight())*10000;
        String bmiText=fnum.format(BMI);
        user.setBmi(Double.parseDouble(bmiText));
        mTvBmiTextView.setText(""+bmiText);

    }

    /**
     * Queues the profile request, and the callbacks fill user later. The Bluetooth lines at the
     * end run before any response arrives.
     */
    private void initView(){
        CommonHTTP.getUserInfo(new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Dismissed before any check, so the wait layer closes on every response,
                // including an empty one.
                waitDialog.dismiss();
                LogUtils.d("数据返回:"+s);
                Gson gson=new Gson();
                // Maps the JSON body onto UserEntity. The checks below then guard each level of
                // result → outTable → first table → first row.
                UserEntity entity = gson.fromJson(s, UserEntity.class);
                // This takes the first row of the first table. An empty or missing result shows
                // the failure message instead.
                if (entity == null || entity.getResult() == null || entity.getResult().getOutTable() == null
                        || entity.getResult().getOutTable().isEmpty()
                        || entity.getResult().getOutTable().get(0) == null
                        || entity.getResult().getOutTable().get(0).isEmpty()) {
                    Toast.makeText(ScalesActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                patient = entity.getResult().getOutTable().get(0).get(0);
                // Looks up stored measurements by account. With none, user is built from the
                // profile alone; otherwise the first returned record is used.
                List<Yolanda_User> mYolandas = dbHelper.loadLastMsgByYolandaUser(patient.getACCOUNT());
                if (mYolandas==null||mYolandas.isEmpty()){
                    user=new Yolanda_User();
                    user.setName(patient.getNICKNAME());
                    // A missing sex counts as 0. Sex 0 also selects the taller default height
                    // below and gender 1 in doConnect.
                    user.setSex(Integer.parseInt(patient.getSEX() == null ? "0" : patient.getSEX()));
                    // Age is parsed as a double and truncated, so a value like "30.0" becomes 30.
                    Double x = Double.valueOf(patient.getAGE());
                    user.setAge(x.intValue());
                    // Date's year argument counts from 1900
                    if (StringUtils.isNull(patient.getBIRTHDAY())){
                        Date date=new Date(1993 - 1900, 11, 30);
                        user.setBirthday(date);
                    }else {
                        // A birthday that cannot be parsed with this pattern gets the same default
                        // as a missing one.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            user.setBirthday(df.parse(patient.getBIRTHDAY()));
                        }catch (Exception e){
                            Date date = new Date(1993 - 1900, 11, 30);
                            user.setBirthday(date);
                        }
                    }
                    // The account is the key for the database lookups, RecordActivity and
                    // connectDevice.
                    user.setAccount(patient.getACCOUNT());
                    try {
                        // A non-integer height such as "172.5" also lands in the fallback, like a
                        // missing or zero one: 173 for sex 0 and 163 otherwise.
                        user.setHeight(Integer.parseInt(patient.getHEIGHT()));
                    }catch (Exception e){
                        LogUtils.d("身高无效:" + patient.getHEIGHT());
                    }
                    // Covers a height that is null, zero or negative after parsing, so BMICount
                    // and connectDevice always get a positive height for this new user.
                    if (user.getHeight()==null||user.getHeight()<=0){
                        if (user.getSex()==0){
                            user.setHeight(173);
                        }else {
                            user.setHeight(163);
                        }
                    }
                }else {
                    // Takes the stored record whole, including its weight, water and sex. Only the
                    // height is taken from the profile below.
                    user=mYolandas.get(0);
                    // The water percentage is what the view named for muscle shows, both here and
                    // in onReceivedData.
                    mTvWeightTextView.setText(user.getWeight() + "kg");
                    mTvMuscularTextView.setText(user.getWater() + "%");
                    // For a stored user, the profile height still replaces the saved one. It is
                    // parsed as a float and truncated, so "172.6" becomes 172. A missing, zero or
                    // non-numeric height keeps the saved one, and without that the default a new
                    // user gets above.
                    try {
                        int height = (int)Float.parseFloat(patient.getHEIGHT());
                        if (height > 0){
                            user.setHeight(height);
                        }
                    }catch (Exception e){
                        LogUtils.d("身高无效:" + patient.getHEIGHT());
                    }
                    if (user.getHeight()==null||user.getHeight()<=0){
                        user.setHeight(user.getSex()==0 ? 173 : 163);
                    }
                    // Recomputes BMI from the stored weight and the current height, replacing the
                    // stored BMI.
                    BMICount();
                    // Shows the ready state and sets isOk, so taps on the centre or the point open
                    // DetailActivity instead of the device search.
                    mIvCenterImageView.setImageResource(R.drawable.iconfont_bluetooth_open);
                    mIvPointImageView.setImageResource(R.drawable.iconfont_bluetooth_point);
                    mTvPointShowImageView.setVisibility(View.VISIBLE);
                    isOk=true;
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                waitDialog.dismiss();
                Toast.makeText(ScalesActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
        });

        // This runs right after the request is queued, without waiting for the response. onDestroy
        // disables the adapter again if it was off before, unless the screen is only rotated.
        mBtWasEnabled = mBluetoothAdapter.isEnabled();
        // The requested state is recorded before enable() so onDestroy knows whether to switch it
        // off again.
        mBluetoothAdapter.enable();
    }


    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // The layout has to be set before any findViewById call. Otherwise each lookup returns
        // null.
        setContentView(R.layout.activity_scales);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mAddImageView = (ImageView) findViewById(R.id.img_add);
        m1RelativeLayout = (RelativeLayout) findViewById(R.id.rl_1);
        mCenterRelativeLayout = (RelativeLayout) findViewById(R.id.scales_rl_center);
        mTvShowTextView = (TextView) findViewById(R.id.scales_tv_show);
        mTvMoreTextView = (TextView) findViewById(R.id.scales_tv_more);
        mIvCenterImageView = (ImageView) findViewById(R.id.scales_iv_center);
        mIvPointImageView = (ImageView) findViewById(R.id.scales_iv_point);
        mTvPointShowImageView = (TextView) findViewById(R.id.scales_tv_point_show);
        mTvWeightTextView = (TextView) findViewById(R.id.scales_tv_weight);
        mTvBmiTextView = (TextView) findViewById(R.id.scales_tv_bmi);
        mTvMuscularTextView = (TextView) findViewById(R.id.scales_tv_muscular);
        mTvHintTextView = (TextView) findViewById(R.id.scales_tv_hint);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mAddImageView = (ImageView) findViewById(R.id.img_add);
        m1RelativeLayout = (RelativeLayout) findViewById(R.id.rl_1);
        mTvWeightTextView = (TextView) findViewById(R.id.scales_tv_weight);
        mTvBmiTextView = (TextView) findViewById(R.id.scales_tv_bmi);
        mTvMuscularTextView = (TextView) findViewById(R.id.scales_tv_muscular);
        // All five clicks go to onClick, which tells them apart by view id.
        mAddImageView.setOnClickListener(this);
        mBackImageView.setOnClickListener(this);
        mCenterRelativeLayout.setOnClickListener(this);
        mTvMoreTextView.setOnClickListener(this);
        mIvPointImageView.setOnClickListener(this);
        // finish() does not end this method, so it returns right after.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The adapter comes from the system BluetoothManager. Its null check below handles devices
        // that have no Bluetooth at all.
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // 检查设备上是否支持蓝牙
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // The wait layer is shown before initView queues the request whose callbacks dismiss
            // it.
            waitDialog.show();
            initView();
            // After a rotation Bluetooth is still on, so whether it was on before this screen
            // turned it on comes from the saved state.
            if (savedInstanceState != null) {
                mBtWasEnabled = savedInstanceState.getBoolean("btWasEnabled");
            }
            // Requested last. Nothing connects until a device is picked, which only happens after
            // this line has run.
            bleApi = QNApiManager.getApi(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("btWasEnabled", mBtWasEnabled);
    }

    @Override
    protected void onDestroy() {
        // Bluetooth is switched off only when there is an adapter, it was off before this screen,
        // and the activity is really ending rather than being recreated.
        super.onDestroy();
        if (mBluetoothAdapter != null && !mBtWasEnabled && !isChangingConfigurations()) {
            mBluetoothAdapter.disable();
        }
    }

    @Override
    protected void initStatusBarColor() {
        // Replaces the base class's status bar colour with black.
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * The scale's gender flag is the reverse of the stored sex: sex 0 sends 1, and any other sex
     * sends 0. Height (cm), account and birthday come from user, and this activity receives the
     * connection callbacks.
     */
    void doConnect(String mac ) {
        int gender = user.getSex() == 0 ? 1 : 0;
        bleApi.connectDevice(mac, user.getAccount(), user.getHeight(), gender, user.getBirthday(), this);
    }

    /**
     * 接收返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not the request code. Any RESULT_OK return that carries
        // data is treated as a picked device, and both searches use request 17.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (data != null) {
                    String mac = data.getStringExtra("mac");
                    // Without the profile (its request failed) there is no height to set the
                    // scale up with.
                    if (user.getHeight() == null) {
                        Toast.makeText(ScalesActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    // Switches Bluetooth on again in case it was turned off while the search
                    // screen was open.
                    if (!mBluetoothAdapter.isEnabled()) {
                        mBluetoothAdapter.enable();
                    }
                    // Shows the connected state and sets isOk before the connection has actually
                    // started. The scale callbacks only animate the point image and show toasts.
                    mTvShowTextView.setText("已连接设备");
                    isOk=true;
                    mTvShowTextView.setTextColor(Color.rgb(245, 166, 35));
                    mIvCenterImageView.setImageResource(R.drawable.iconfont_bluetooth_open);
                    mIvPointImageView.setImageResource(R.drawable.iconfont_bluetooth_point);
                    mTvPointShowImageView.setVisibility(View.VISIBLE);
                    doConnect(mac);
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the id switch below handles this screen's
        // views.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_add:
                // Opens the device search. The picked device comes back through onActivityResult.
                startIntent = new Intent(ScalesActivity.this, SearchActivity.class);
                startActivityForResult(startIntent, 17);
                break;
            case R.id.scales_tv_more:
                // Opens the history for this account, passing whether a measurement was taken on
                // this screen.
                startIntent = new Intent(ScalesActivity.this, RecordActivity.class);
                startIntent.putExtra("account", user.getAccount());
                startIntent.putExtra("testFlag",testFlag);
                startActivity(startIntent);
                break;
            case R.id.scales_rl_center:
                // When isOk is set and user has an age, tapping opens DetailActivity with user.
                // Without an age it shows a toast and closes the screen. When isOk is false,
                // tapping opens the device search instead.
                if (isOk){
                    if (user.getAge()!=null){
                        startIntent = new Intent(ScalesActivity.this, DetailActivity.class);
                        startIntent.putExtra("user",user);
                        startActivity(startIntent);
                    }else {
                        Toast.makeText(this,"暂无信息",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }else {
                    startIntent = new Intent(ScalesActivity.this, SearchActivity.class);
                    startActivityForResult(startIntent, 17);
                }
                break;
            case R.id.scales_iv_center:
                // Checks only the age and not isOk, then opens the details or closes the screen
                // the same way as the centre area.
                if (user.getAge()!=null){
                    startIntent = new Intent(ScalesActivity.this, DetailActivity.class);
                    startIntent.putExtra("user",user);
                    startActivity(startIntent);
                }else {
                    Toast.makeText(this,"暂无信息",Toast.LENGTH_SHORT).show();
                    finish();
                }

                break;
            case R.id.scales_iv_point:
                // Same as the centre area, but it also passes testFlag to DetailActivity.
                if (isOk){
                    if (user.getAge()!=null){
                        startIntent = new Intent(ScalesActivity.this, DetailActivity.class);
                        startIntent.putExtra("user",user);
                        startIntent.putExtra("testFlag",testFlag);
                        startActivity(startIntent);
                    }else {
                        Toast.makeText(this,"暂无信息",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }else {
                    startIntent = new Intent(ScalesActivity.this, SearchActivity.class);
                    startActivityForResult(startIntent, 17);
                }
                break;

        }
    }

    @Override
    public void onConnectStart(QNBleDevice qnBleDevice) {
        // Swings the point image between −60° and +60° around its centre every 500 ms, reversing
        // on each repeat and never stopping by itself. onDisconnected and onReceivedData clear it.
        RotateAnimation alphaAnimation2 = new RotateAnimation(-60, 60,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation2.setDuration(500);
        alphaAnimation2.setInterpolator(this, android.R.anim.accelerate_interpolator);
        alphaAnimation2.setRepeatCount(Animation.INFINITE);
        alphaAnimation2.setRepeatMode(Animation.REVERSE);
        mIvPointImageView.startAnimation(alphaAnimation2);
        Toast.makeText(this, "正在连接",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnected(QNBleDevice qnBleDevice) {

    }

    @Override
    public void onDisconnected(QNBleDevice qnBleDevice) {
        // Stops the connect animation, so a connection that drops before any data still leaves the
        // image still.
        mIvPointImageView.clearAnimation();
        Toast.makeText(this, "设备已断开",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUnsteadyWeight(QNBleDevice qnBleDevice, float v) {

    }

    @Override
    public void onReceivedData(QNBleDevice qnBleDevice, QNData qnData) {
        mIvPointImageView.clearAnimation();
        testFlag=true;
        Toast.makeText(this, "测试完成",Toast.LENGTH_SHORT).show();
        // Every measured item is in this list, and each one is identified by its type code.
        List<QNItemData> qnItemDatas = qnData.getAll();

        // parse turns the text back into a number and does not round to one decimal. Going through
        // the float's text keeps its short decimal form, so 22.85f is stored as 22.85 rather than
        // as its widened double value.
        DecimalFormat df = new DecimalFormat("#0.0");
        Number num=null;
        String valueText;
        Gson gson1=new Gson();

        LogUtils.i("蓝牙:" + gson1.toJson(qnItemDatas));
        // Codes 0 to 14 each fill one field of user, and any other code is skipped. If parsing
        // fails, only the stack trace is printed and the field keeps its earlier value.
        for (QNItemData data:qnItemDatas){
            switch (data.type){
                case 0:
                    valueText=data.value+"";
                    try {
                        num=df.parse(valueText);
                        user.setBodyshape(num.doubleValue());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    valueText=data.value+"";
                    try {
                        num=df.parse(valueText);
                        user.setFfm(num.doubleValue());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    valueText=data.value+"";
                    try {
                        num=df.parse(valueText);
                        user.setWeight(num.doubleValue());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    valueText=data.value+"";
                    try {
                        num=df.parse(valueText);
                        user.setBmi(num.doubleValue());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    valueText=data.value+"";
                    try {
                        num=df.parse(valueText);
                        user.setFat(num.doubleValue());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    valueText=data.value+"";
                    try {
                        num=df.parse(valueText);
                        user.setSubfat(num.doubleValue());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    valueText=data.value+"";
                    try {
                        num=df.parse(valueText);
                        user.setVisfat(num.doubleValue());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 7:
                    valueText=data.value+"";
                    try {
                        num=df.parse(valueText);
                        user.setWater(num.doubleValue());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 8:
                    valueText=data.value+"";
                    try {
                        num=df.parse(valueText);
                        user.setMus(num.doubleValue());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 9:
                    valueText=data.value+"";
                    try {
                        num=df.parse(valueText);
                        user.setSkeletal_mus(num.doubleValue());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 10:
                    valueText=data.value+"";
                    try {
                        num=df.parse(valueText);
                        user.setBone(num.doubleValue());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 11:
                    valueText=data.value+"";
                    try {
                        num=df.parse(valueText);
                        user.setProtein(num.doubleValue());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 12:
                    valueText=data.value+"";
                    try {
                        num=df.parse(valueText);
                        user.setBmr(num.doubleValue());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 13:
                    valueText=data.value+"";
                    try {
                        num=df.parse(valueText);
                        user.setBodyage(num.doubleValue());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 14:
                    valueText=data.value+"";
                    try {
                        num=df.parse(valueText);
                        user.setWhr(num.doubleValue());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        // The views show the scale's own weight, water and BMI values. BMICount is not run here.
        mTvWeightTextView.setText(user.getWeight()+"kg");
        mTvMuscularTextView.setText(user.getWater() + "%");
        mTvBmiTextView.setText("" + user.getBmi());
        int dubBmi = StandardUtil.standardBMI(user);
        int dubWeight = StandardUtil.standardWeight(user);
        int dubMUS = StandardUtil.standardMUS(user);
        // The score is 100 minus the sum of the three absolute deviations from StandardUtil. For
        // deviations −1, 2 and 0, that gives 100 − 3 = 97.
        int per = 100 - Math.abs((Math.abs(dubBmi) + Math.abs(dubWeight) + Math.abs(dubMUS)));
        StringBuilder sb = new StringBuilder();
        sb.append("您成功击败了");
        sb.append((per + "" + "%的糖友"));
        sb.append("\n加强保养提升战斗力");
        Spannable WordtoSpan = new SpannableString(sb.toString());
        // The text starts with a phrase exactly 6 characters long, so the span from index 6 to the
        // '%' (inclusive) covers the percentage. With a score of 97, '%' is at index 8 and the
        // span 6..9 covers "97%".
        int index = sb.indexOf("%");
        WordtoSpan.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(this, 19)), 6, index + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FB6073")), 6, index + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvHintTextView.setText(WordtoSpan);
        // The new id is one past the current row count, so with 5 stored rows the new record gets
        // id 6.
        long id=dbHelper.getYolandaCount()+1;
        // A new Yolanda_User is built from user for each save, and it gets its own id and the
        // current time.
        Yolanda_User yolanda_user = new Yolanda_User(user);
        yolanda_user.setId(id);
        yolanda_user.setTime(new Date());
        dbHelper.saveYolandaUser(yolanda_user);
    }

    @Override
    public void onReceivedStoreData(QNBleDevice qnBleDevice, List<QNData> list) {

    }

    @Override
    public void onCompete(int i) {

    }
}
