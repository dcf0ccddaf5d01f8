/*
 * Runs as a bound Android service that holds the Bluetooth link to one sensor device, sends it
 * commands through Bt4ThFacadeSingleton and turns the replies, which arrive on the Bt4ThCallback
 * methods, into timestamped glucose readings. Most commands go through a queue whose head is the
 * command in flight: runCmd sends the head, and most success callbacks, and every failure, remove
 * it. After a connect the code chains authorization, then a voltage read, then the reading count,
 * which starts a polling timer that keeps asking for readings from the next unread index. Each
 * fetched batch is appended to indexData, calibrated against reference glucose from the database
 * or the server, saved, shown in a notification and uploaded in batches, with progress kept in
 * SharedPreferences as UPLOAD_INDEX. Other screens follow each step through EventBus MessageEvents
 * whose codes reuse the command constants.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.cgm;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.talvaria.cgmadi.bluetooth4.Bt4ThCallback;
import com.talvaria.cgmadi.bluetooth4.Bt4ThFacadeSingleton;
import com.talvaria.cgmadi.bluetooth4.bean.RequestBean;
import com.talvaria.cgmadi.bluetooth4.bean.THStatus;
import com.talvaria.cgmadi.bluetooth4.enums.OBJCode;
import com.talvaria.cgmadi.bluetooth4.enums.OPCode;
import com.talvaria.cgmadi.bluetooth4.impl.IBtConnectionImpl;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import net.jallarex.health.base.STApplication;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.http.STClient;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc.AlgorithmUtils;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc.TxtUtil;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamGlucoseBean;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamReferGlucoseBean;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Fields are read both by callers of the public methods and by the background thread in
 * uploadBlood, which reads mVolt, defaultTime, sp and manager.
 */
public class THservice extends Service implements Bt4ThCallback {
    /**
     * One notification id for every status notification here; uploadBlood's consumer uses the
     * literal 998, so each new notification replaces the previous one.
     */
    private static final int notifyId = 998;
    /**
     * Device address kept from bindBluetooth and used to reconnect when Bluetooth is switched back
     * on.
     */
    private String address;
    /**
     * Code of the command runCmd last sent; runCmd won't send the queue head while it equals this
     * value, and 0 means none, which is why failure, connect and stop reset it.
     */
    private int lastCMD;
    /**
     * Pending command codes with the one in flight at the head; callers check contains before
     * adding, so a code is normally queued once.
     */
    private final ConcurrentLinkedQueue<Integer> linkedList = new ConcurrentLinkedQueue<>();
    /**
     * True when the app itself asked to stop or disconnect; the disConnection reply and
     * disConnectTh then report a manual disconnect instead of reconnecting.
     */
    private boolean normal_dis_connection;
    private float mVolt;                                                                        /**电量*/
    /**
     * Bind time in milliseconds from the BindTime preference; reading timestamps, the polling
     * delay and the reference-glucose query all count from it.
     */
    private      long           bindTime;
    NotificationManager manager;

    /**
     * Command codes: each one passed to the facade comes back as cmd in bt4ThSuccess and is reused
     * as the MessageEvent code for that step.
     */
    public static final int startMonitor    = 1;
    public static final int stopMonitor     = 2;
    public static final int getAllDataCount = 3;
    public static final int getAllData      = 4;
    public static final int getName         = 5;
    public static final int getMaxNumber    = 6;
    public static final int disConnection   = 7;
    public static final int getSn           = 8;
    public static final int getVersion      = 9;
    public static final int getVoltage      = 19;
    public static final int getAuth         = 10;
    public static final int getRecord       = 11;
    public static final int getNumberDataFromIndex = 12;
    public static final int getAllDataFromIndex    = 13; //获取所有数据
    public static final int getMonitorStatus       = 14;
    private static final String CGM_RECEIVER       = "net.jallarex.health.cgmreceiver";// 血糖数据广播接收器

    /**
     * Event-only codes posted on EventBus and never sent to the device.
     */
    public static final int Connection         = 17;
    public static final int automatic          = 18;                                            //自动连接了
    public static final int GET_DATA        = 20;
    /**
     * Device index from which getAllDataFromIndex asks for readings, set to the count already held
     * in indexData.
     */
    private       int              getIndex;
    THConnect<THservice>                        mThConnect;
    /**
     * Preferences file holding BindTime, IsPolarity, DEVICE_NAME, high_value, low_value and
     * UPLOAD_INDEX.
     */
    SharedPreferences                           sp;
    Gson                                        gson;
    /**
     * Registered for the CGM_RECEIVER action and also the target of the notifications' tap intent.
     */
    CGMReceiver                                 cgmReceiver;
    /**
     * Polling timer from timer(); replaced on each call and disposed on stop and on destroy.
     */
    Disposable                                  subscribe;
    //默认是10分钟，如果是TC则是20分钟
    private int defaultTime = 10;

    /**
     * Reacts only to adapter state changes: switching on rebinds to the last address, switching
     * off posts event 34952; a missing state extra reads as 0 and matches no case.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.e("THService", "onReceive---------");
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED://蓝牙状态变化
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                        case BluetoothAdapter.STATE_TURNING_ON://蓝牙正在打开...
                            Logger.e("onReceive---------STATE_TURNING_ON");
                            break;
                        case BluetoothAdapter.STATE_ON://已开启
                            Logger.e("onReceive---------STATE_ON");
                            // There is nothing to rebind before bindBluetooth has stored an
                            // address.
                            if (!StringUtils.isEmpty(address)) {
                                bindBluetooth(address);
                            }
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF://正在断开蓝牙...
                            Logger.e("onReceive---------STATE_TURNING_OFF");
                            break;
                        case BluetoothAdapter.STATE_OFF://蓝牙已断开
                            Logger.e("onReceive---------STATE_OFF");
                            EventBus.getDefault().post(new MessageEvent(34952, ""));
                            break;
                    }
                    break;
            }
        }
    };
    /**
     * Every raw reading in device order, so a reading's position is both its device index and its
     * 3-minute time slot.
     */
    private ArrayList<SamGlucoseBean.ResultBean.OutTableBean> indexData = new ArrayList<>();//从driven获取的数据转化成的标准数据

    @Override
    @TargetApi(18)
    public void onCreate() {
        super.onCreate();
        System.out.println("......THservice onCreate");
        mThConnect = new THConnect(this);
        // 初始化BluetoothManager和BluetoothAdapter
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        mThConnect.mBluetoothAdapter = bluetoothManager.getAdapter();
        sp = getApplicationContext().getSharedPreferences("dynamicblood", Context.MODE_PRIVATE);
        gson = new Gson();
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Both receivers are unregistered in onDestroy, so these registrations must stay paired
        // with those calls.
        registerReceiver(mReceiver, makeFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        cgmReceiver = new CGMReceiver();
        registerReceiver(cgmReceiver,makeFilter(CGM_RECEIVER));
        //数据恢复
        ArrayList<SamGlucoseBean.ResultBean.OutTableBean> allData = DbUtils.getInstance(this).getQueryAll(SamGlucoseBean.ResultBean.OutTableBean.class);
        indexData.addAll(allData);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent,START_STICKY,startId);
    }

    private IntentFilter makeFilter(String s) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(s);
        return filter;
    }

    /**
     * Appends cmd, then sends whatever is at the head unless it equals lastCMD. A command queued
     * behind another is not sent here; it goes out on a later runCmd call that finds it at the
     * head. Only the eight codes in the switch are sent.
     */
    private synchronized void runCmd(int cmd) {
        linkedList.add(cmd);
        Integer current = linkedList.element();
        if (current != lastCMD)
            switch (current) {

                case startMonitor:
                    Bt4ThFacadeSingleton.getInstance().startMonitor(this, startMonitor);
                    lastCMD = startMonitor;
                    break;
                case stopMonitor:
                    Bt4ThFacadeSingleton.getInstance().stopMonitor(this, stopMonitor);
                    lastCMD = stopMonitor;
                    break;
                case getAllDataCount:
                    Bt4ThFacadeSingleton.getInstance().getAllDataCount(this, getAllDataCount);
                    lastCMD = getAllDataCount;
                    break;
                case disConnection:
                    Bt4ThFacadeSingleton.getInstance().disConnection(this, disConnection);
                    lastCMD = disConnection;
                    break;
                case getAuth:
                    Bt4ThFacadeSingleton.getInstance().doAuthorization(this, getAuth);
                    lastCMD = getAuth;
                    break;
                case getVoltage:
                    Bt4ThFacadeSingleton.getInstance().getVoltage(this, getVoltage);
                    lastCMD = getVoltage;
                    break;
                case getMonitorStatus:
                    Bt4ThFacadeSingleton.getInstance().getMonitorStatus(this, getMonitorStatus);
                    lastCMD = getMonitorStatus;
                    break;
                case getAllDataFromIndex:
                    Logger.e("角标位置:" + getIndex);
                    // GET_DATA tells listeners a fetch is starting before the request goes out.
                    EventBus.getDefault().post(new MessageEvent(GET_DATA, null));
                    Bt4ThFacadeSingleton.getInstance().getAllDataFromIndex(this, getAllDataFromIndex, getIndex);
                    lastCMD = getAllDataFromIndex;
                    break;

            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the disconnect as manual first, so no reconnect is started for it.
        disConnection();
        if (subscribe != null) subscribe.dispose();
        // manager becomes null, and showNotifycation checks for that.
        manager.cancelAll();
        manager = null;
        // Receivers are removed before the adapter is disabled, so the switch-off broadcast no
        // longer reaches mReceiver.
        unregisterReceiver(mReceiver);
        unregisterReceiver(cgmReceiver);
        mThConnect.setBinded(false);
        mThConnect.stopScanTimer();
        mThConnect.stopBindTimer();
        mThConnect.stopThread();
        // disable() switches the device's whole Bluetooth adapter off, not just this link.
        mThConnect.mBluetoothAdapter.disable();
        mThConnect = null;
        Logger.e("血糖监测服务停止-----");
        System.gc();
    }

    public boolean isBind() {
        // mThConnect is null after onDestroy, which reads as not bound.
        return mThConnect != null && mThConnect.isBinded();
    }

    public void doAuthorization() {
        // Each request method below adds its code only when it isn't already queued, so repeated
        // calls or timer ticks don't stack duplicates.
        if (!linkedList.contains(getAuth)) runCmd(getAuth);
    }

    public void startMonitor() {
        // Clearing the manual flag lets a later link loss start an automatic reconnect.
        normal_dis_connection = false;
        if (!linkedList.contains(startMonitor)) {
            runCmd(startMonitor);
        }
    }


    public void stopMonitor() {
        // Set first, so a link loss during or after the stop counts as manual and starts no
        // reconnect.
        normal_dis_connection = true;
        mThConnect.stopScanTimer();
        mThConnect.stopBindTimer();
        mThConnect.stopThread();
        if (!linkedList.contains(stopMonitor)) {
            // Clearing the queue and lastCMD puts stopMonitor at the head with nothing to block
            // it, so runCmd sends it at once; commands still pending are dropped.
            linkedList.clear();
            lastCMD = 0;
            runCmd(stopMonitor);
            // Stopping also ends the polling timer, so no further fetches are queued.
            if (subscribe != null && !subscribe.isDisposed()) {
                subscribe.dispose();
            }

        }
    }

    public void getMonitorStatus() {
        if (!linkedList.contains(getMonitorStatus)) runCmd(getMonitorStatus);
    }

    /**
     * Sent directly and not queued, so its reply leaves other commands' queue entries alone.
     */
    public void getNumberDataFromIndex(int startAngular, int endAngular) {
        Bt4ThFacadeSingleton.getInstance().getNumberDataFromIndex(this, getNumberDataFromIndex, startAngular, endAngular);

    }

    public void getAllDataFromIndex() {
        // Read again on each call, so a bind recorded after creation is used for this fetch's
        // timestamps.
        bindTime = sp.getLong("BindTime", 0);
        if (!linkedList.contains(getAllDataFromIndex)) {
            // Asks for everything after what is held: with 40 readings stored, the device is asked
            // from index 40.
            getIndex = indexData.size();
            // A completed fetch leaves lastCMD at getAllDataFromIndex; resetting it lets runCmd
            // send the same command again.
            if (lastCMD == getAllDataFromIndex)
                lastCMD = 0;
            runCmd(getAllDataFromIndex);
        }
    }

    public void getAllDataCount() {

        if (!linkedList.contains(getAllDataCount)) runCmd(getAllDataCount);
    }

    public void getVoltage() {
        if (!linkedList.contains(getVoltage)) runCmd(getVoltage);
    }


    public void getAllData() {

        Bt4ThFacadeSingleton.getInstance().getAllData(this, getAllData);
    }


    public void getName() {

        Bt4ThFacadeSingleton.getInstance().getName(this, getName);
    }


    /**
     * Skips both the queue and the facade and sends a SET request for the name straight on the
     * connection, tagged with the getName code.
     */
    public void setName() {

        RequestBean requestBean = new RequestBean(OPCode.SET,
                OBJCode.NAME, "TH-YFH74".getBytes(), getName);
        IBtConnectionImpl.getInstance().sendRequest(requestBean);

    }


    public void getMaxNumber() {
        Bt4ThFacadeSingleton.getInstance().getMaxNumber(this, getMaxNumber);
    }


    public void getVersion() {
        Bt4ThFacadeSingleton.getInstance().getVersion(this, getVersion);
    }


    public void getSN() {
        Bt4ThFacadeSingleton.getInstance().getSn(this, getSn);
    }


    public void getRecord() {
        Bt4ThFacadeSingleton.getInstance().getRecord(this, getRecord);
    }

    /**
     * Closes the connection and marks it unbound; the disConnection reply calls this when the
     * disconnect was manual.
     */
    public void closeRecord() {
        IBtConnectionImpl.getInstance().close();
        if (mThConnect != null) {
            mThConnect.stopThread();
            mThConnect.setBinded(false);
        }
    }

    /**
     * Restarts polling: the first tick comes after second seconds, then one every 190 seconds,
     * each running getAllDataFromIndex on the main thread. RxJava treats a negative delay as zero,
     * so a reading that is already due is asked for at once.
     */
    public void timer(int second) {
        Logger.e("延迟时间:" + second);
        if (subscribe != null)
            subscribe.dispose();
        subscribe = Observable.interval(second, 190, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (!subscribe.isDisposed()) {
                            getAllDataFromIndex();
                        }
                    }
                });
    }


    int allCount = 0;
    /**
     * Reading count reported by the device, raised to indexData's size when more have arrived; a
     * fetch is complete once indexData holds this many.
     */
    int MaxNum=0;
    @Override
    public void bt4ThSuccess(int cmd, Object result) {
        // Most cases poll the queue head, taken to be the command that just replied; getSn,
        // getVersion, getName and getRecord leave the queue alone, and getAllDataFromIndex polls
        // only on its last packet.
        switch (cmd) {
            case startMonitor:
                linkedList.poll();
                showNotifycation(notifyId, "设备极化中");
                EventBus.getDefault().post(new MessageEvent(startMonitor, ""));
                break;
            case stopMonitor:
                linkedList.poll();
                mThConnect.stopScanTimer();
                mThConnect.stopBindTimer();
                mThConnect.stopThread();
                EventBus.getDefault().post(new MessageEvent(stopMonitor, ""));
                break;
            case getAllDataCount:
                linkedList.poll();
                // result is turned into a string and parsed, so it must print as a plain integer.
                MaxNum = Integer.parseInt(result + "");
                // Below 10 readings, the status title is refreshed here from IsPolarity.
                if (MaxNum < 10) {
                    if (sp.getBoolean("IsPolarity", false)) {
                        showNotifycation(notifyId, "设备极化中");
                    } else {
                        showNotifycation(notifyId, "设备正常监测中");
                    }
                }
                EventBus.getDefault().post(new MessageEvent(getAllDataCount, MaxNum));
                int time = (int) (TxtUtil.getCurTime() / 1000);
                // Once a device name containing TC is seen, defaultTime stays 20 unless
                // setDefaultTime changes it.
                if (sp.getString("DEVICE_NAME","").contains("TC")){
                    defaultTime = 20;
                }
                // Seconds until the next reading is due, plus 10: reading i is stamped bindTime +
                // defaultTime minutes + 3i minutes, so reading MaxNum comes next. Example:
                // defaultTime 10, MaxNum 5, bound 1000 s ago gives 600 + 900 + 10 - 1000 = 510 s.
                int delayTime = defaultTime * 60 + (int) (bindTime / 1000) + (MaxNum * 60 * 3 + 10) - time;
                // Missing readings are fetched now instead of waiting for the first tick.
                if (indexData.size() < MaxNum) {
                    getAllDataFromIndex();
                }
                timer(delayTime);
                break;
            case getMonitorStatus:
                linkedList.poll();
                boolean statusMonitor = true;
                // A null status counts as monitoring.
                if (result != null) {
                    statusMonitor = (boolean) result;
                }
                EventBus.getDefault().post(new MessageEvent(getMonitorStatus, statusMonitor));
                break;
            case getAllData:
                linkedList.remove(getAllData);
                System.out.println("getAllData执行成功:");
                Double[] ca = (Double[]) result;
                allCount = allCount + ca.length;
                EventBus.getDefault().post(new MessageEvent(getAllData, ca));
                break;
            case disConnection:
                linkedList.poll();
                if (normal_dis_connection) {
                    closeRecord();
                    Logger.d("断开了连接true");
                    EventBus.getDefault().post(new MessageEvent(disConnection, true));
                } else {
                    Logger.d("断开了连接false");
                    EventBus.getDefault().post(new MessageEvent(disConnection, false));
                }
                break;
            case getSn:
                Logger.d("getSn执行成功:");
                try {
                    // The log shows the serial decoded again as GBK; the event carries result
                    // unchanged.
                    Logger.d("getSn执行成功:" + new String(result.toString().getBytes(), "GBK"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new MessageEvent(getSn, result));
                break;
            case getVersion:
                Logger.d("getVersion执行成功执行成功:" + result);
                EventBus.getDefault().post(new MessageEvent(getVersion, result));
                break;
            case getName:
                System.out.println("getName执行:" + result);
                break;
            case getRecord:
                // Only the newest status record is logged.
                THStatus[] t = (THStatus[]) result;
                if (t.length > 0) {
                    THStatus s = t[t.length - 1];
                    System.out.println("true:被连接上    false：断开状态  " + s.getZero());
                    System.out.println("true：进入深度睡眠状态     false：工作状态 " + s.getOne());
                    System.out.println("true：监测START  false:监测STOP " + s.getTwo());
                    System.out.println("true:690nA报警    false：正常状态  " + s.getThree());
                    System.out.println("true：开始极化或者已极化   false：未极化  " + s.getFour());
                    System.out.println(" true：发生重启操作    false：正常运行或者睡眠  " + s.getFive());
                    System.out.println("true：具备授权状态       false：未具备授权状态 " + s.getSix());
                    System.out.println("true：使用了超级密码状态    false：未使用超级密码  " + s.getSeven());
                }
                break;
            case getAuth:
                linkedList.poll();
                // Authorization success marks the link bound and continues the start-up chain with
                // a voltage read.
                normal_dis_connection = false;
                mThConnect.setBinded(true);
                mThConnect.stopBindTimer();
                EventBus.getDefault().post(new MessageEvent(getAuth, result));
                // getAuth was polled above, so when nothing else is queued the voltage request is
                // at the head and goes out at once.
                getVoltage();
                break;
            case getNumberDataFromIndex:
                linkedList.remove(getNumberDataFromIndex);
                System.out.println("getNumberDataFromIndex执行成功:");
                Double[] ca2 = (Double[]) result;
                allCount = allCount + ca2.length;
                break;
            case getVoltage:
                // A BindTime of 0 (none stored) ends the chain here, with no count request and no
                // polling timer.
                bindTime = sp.getLong("BindTime", 0);
                linkedList.poll();
                mVolt = Float.parseFloat(result + "");
                EventBus.getDefault().post(new MessageEvent(getVoltage, result));
                if (bindTime != 0) {
                    getAllDataCount();
                }

                break;
            case getAllDataFromIndex:
                Double[] d = (Double[]) result;
                int size = indexData.size();
                for (int i = 0; i < d.length; i++) {
                    // Reading size+i is stamped bindTime + defaultTime minutes + (size+i) times 3
                    // minutes; with 40 held and defaultTime 10, the first new value is 130 minutes
                    // after bind.
                    String date = TxtUtil.longToString2(bindTime + defaultTime * 60 * 1000 +(size+i) * 60 * 1000 * 3);
                    double val = d[i];
                    SamGlucoseBean.ResultBean.OutTableBean b = new SamGlucoseBean.ResultBean.OutTableBean(mVolt, val, date);
                    indexData.add(b);
                }
                // MaxNum is kept no smaller than the number of readings held.
                if (MaxNum < indexData.size()) {
                    MaxNum = indexData.size();
                }
                // The readings come in several packets; the request is done, and leaves the queue,
                // only with the last of them (all MaxNum readings held). Polling on every packet let a
                // timer tick ask again from the middle of the stream, and the readings came twice.
                if (indexData.size() >= MaxNum) {
                    linkedList.poll();
                }
                // The whole list is passed on each round, not only the readings just fetched. Each
                // round gets its own copy: the next packet appends to indexData while this round's
                // thread still walks its list.
                uploadData(new ArrayList<>(indexData));
                break;


        }
    }

    /**
     * Posts or replaces the ongoing, non-clearable notification with id i and the given title;
     * tapping it broadcasts to CGMReceiver. Does nothing once onDestroy has cleared manager.
     */
    private void showNotifycation(int i, String title) {
        if (manager == null) return;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(getApplicationInfo().icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(false)
                .setPriority(1000); // 设置通知优先级
        Intent intent = new Intent(this, CGMReceiver.class);
        // Request code i keeps this PendingIntent apart from uploadBlood's, which uses 0;
        // FLAG_UPDATE_CURRENT reuses it across calls.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, i, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentTitle(title);
        builder.setTicker("随糖");
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        manager.notify(i, notification);
    }


    @Override
    public void bt4ThFailure(int errorCode) {
        Logger.e("错误代码:" + errorCode);
        Logger.e("代码:" + linkedList.size());
        // The failure carries no command code, so the head is taken as the command that failed and
        // is dropped; clearing lastCMD lets the next runCmd send whatever is then at the head, a
        // retry of the same command included.
        linkedList.poll();
        lastCMD = 0;

    }

    /**
     * Reference glucose is fetched from the server when none is stored locally or
     * STApplication.refetchReferGlucose is set. Otherwise the stored values are used for
     * calibration.
     */
    private void uploadData(ArrayList<SamGlucoseBean.ResultBean.OutTableBean> list) {
        ArrayList<SamReferGlucoseBean.ResultBean.OutTableBean> all = DbUtils.getInstance(this).getQueryAll(SamReferGlucoseBean.ResultBean.OutTableBean.class);
        if (all.size()==0||STApplication.refetchReferGlucose)
        getReferGlucose(list);
        else
            uploadBlood(all,list);
    }

    //先获取参比血糖，再矫正并保存数据
    private void getReferGlucose(ArrayList<SamGlucoseBean.ResultBean.OutTableBean> list) {

        // The reference query covers bindTime to now.
        String startTime = TxtUtil.longToString2(bindTime);
        String endTime = TxtUtil.getCurString("yyyy-MM-dd HH:mm:ss");
        STSubScriber<SamReferGlucoseBean> subscriber = new STSubScriber<SamReferGlucoseBean>(null) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(SamReferGlucoseBean data) {
                super.onNext(data);

                try {

                    // Only a reply marked S is used; any other leaves this round unsaved, and the
                    // next round covers it because it passes the whole list again.
                    if ("S".equalsIgnoreCase(data.getResult().getOutField().getRETVAL())) {
                        ArrayList<SamReferGlucoseBean.ResultBean.OutTableBean> bloodDatas = new ArrayList<>();
                        // An empty table keeps the stored reference rows, but the flag is still
                        // cleared and this round is calibrated with the empty list.
                        if (data.getResult().getOutTable()!=null&&data.getResult().getOutTable().size()!=0) {
                            bloodDatas.addAll(data.getResult().getOutTable());
                            //获取血糖数据到数据库
                            DbUtils.getInstance(THservice.this).deleteAll(SamReferGlucoseBean.ResultBean.OutTableBean.class);
                            DbUtils.getInstance(THservice.this).insertAll(bloodDatas);
                            EventBus.getDefault().post(new MessageEvent(30581,null));
                        }
                        STApplication.refetchReferGlucose =false;
                        uploadBlood(bloodDatas,list);

                    }
                } catch (Exception e) {
                    // Errors go to the analytics error report and this round is skipped.
                    MobclickAgent.reportError(THservice.this, e);

                }
            }
        };
        STClient.getInstance().getSamReferGlucose(THservice.this, startTime, endTime, subscriber);
    }


    /**
     * Calibration and database writes run on one background thread, a round at a time and in the
     * order the packets came, so a round never works on the table while another writes it and the
     * last chart, notification and upload come from the longest list. The consumer has no
     * observeOn, so it runs on that same thread.
     */
    private void uploadBlood(List<SamReferGlucoseBean.ResultBean.OutTableBean> all, ArrayList<SamGlucoseBean.ResultBean.OutTableBean> list) {
        //对原始数据矫正完成后，更新到数据库,并且上传到服务器中
        Observable.create(new ObservableOnSubscribe<ArrayList<SamGlucoseBean.ResultBean.OutTableBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<SamGlucoseBean.ResultBean.OutTableBean>> e) throws Exception {
                //对原始数据进行矫正,返回值进行修正赋值数据
                ArrayList<SamGlucoseBean.ResultBean.OutTableBean> symmetricalData = AlgorithmUtils.testContinue(list, all);
                if (list!=null&&list.size()!=0){

                    // The table's row count is how many readings are already stored: only the
                    // calibrated readings past it are inserted, then every row is updated.
                    // Example: 40 stored and 45 in the list inserts 5 and updates 45.
                    long count = DbUtils.getInstance(THservice.this).queryCount(SamGlucoseBean.ResultBean.OutTableBean.class);
                    // A count of zero or less closes the database first and is then treated as 0,
                    // so the whole list is inserted.
                    if (count<=0){
                        DbUtils.getInstance(THservice.this).closeDb();
                        count=0;
                    }
                    List<SamGlucoseBean.ResultBean.OutTableBean> temp = symmetricalData.subList((int) count, symmetricalData.size());

                    DbUtils.getInstance(THservice.this).insertAll(temp);//保存新增的数据
                    DbUtils.getInstance(THservice.this).updateALL(symmetricalData);//保存全部的数据
                }

                // The list is emitted even when empty, and the consumer then does nothing.
                e.onNext(symmetricalData);
            }
        }).subscribeOn(Schedulers.single())
                .subscribe(new Consumer<ArrayList<SamGlucoseBean.ResultBean.OutTableBean>>() {
                    @Override
                    public void accept(ArrayList<SamGlucoseBean.ResultBean.OutTableBean> symmetricalData) throws Exception {
                        // Starts as the whole list and is cut to the unsent part below.
                        List<SamGlucoseBean.ResultBean.OutTableBean> bloodArray = symmetricalData;
                        if (symmetricalData.size() > 0) {

                            // The newest reading supplies the battery text and the alarm check.
                            SamGlucoseBean.ResultBean.OutTableBean bloodBean = symmetricalData.get(symmetricalData.size() - 1);
                            bloodBean.volt=mVolt;
                            EventBus.getDefault().post(new MessageEvent(getAllDataFromIndex, symmetricalData));

                            NotificationCompat.Builder builder = new NotificationCompat.Builder(THservice.this)
                                    .setSmallIcon(getApplicationInfo().icon)
                                    .setWhen(System.currentTimeMillis())
                                    .setAutoCancel(false)
                                    .setPriority(1000); // 设置通知优先级
                            Intent intent = new Intent(THservice.this, CGMReceiver.class);
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(THservice.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            int final_size = symmetricalData.size();
                            List<SamGlucoseBean.ResultBean.OutTableBean> sub;
                            // Only the last ten readings, or all of them when there are fewer,
                            // feed the extremes below.
                            if (final_size > 10) {
                                sub = symmetricalData.subList(final_size - 10, final_size);
                            } else {
                                sub = symmetricalData.subList(0, final_size);
                            }
                            // This comparator orders by currentvalue ascending, so Collections.max
                            // returns the largest value, which is stored in min; on ties the later
                            // reading wins.
                            SamGlucoseBean.ResultBean.OutTableBean min = Collections.max(sub, new Comparator<SamGlucoseBean.ResultBean.OutTableBean>() {
                                @Override
                                public int compare(SamGlucoseBean.ResultBean.OutTableBean o1, SamGlucoseBean.ResultBean.OutTableBean o2) {
                                    if (Float.parseFloat(o1.getCurrentvalue()) > Float.parseFloat(o2.getCurrentvalue())) {
                                        return 1;
                                    } else if (Float.parseFloat(o1.getCurrentvalue()) < Float.parseFloat(o2.getCurrentvalue()))
                                        return -1;
                                    else
                                        return 1;
                                }
                            });
                            // Reversed order, so this returns the smallest value, which is stored
                            // in max.
                            SamGlucoseBean.ResultBean.OutTableBean max = Collections.max(sub, new Comparator<SamGlucoseBean.ResultBean.OutTableBean>() {
                                @Override
                                public int compare(SamGlucoseBean.ResultBean.OutTableBean o1, SamGlucoseBean.ResultBean.OutTableBean o2) {
                                    if (Float.parseFloat(o1.getCurrentvalue()) > Float.parseFloat(o2.getCurrentvalue())) {
                                        return -1;
                                    } else if (Float.parseFloat(o1.getCurrentvalue()) < Float.parseFloat(o2.getCurrentvalue()))
                                        return 1;
                                    else
                                        return 1;
                                }
                            });
                            // With more than ten readings, the probe-short title needs max, the
                            // smallest of the last ten, above 600, so all ten above 600; the wear
                            // title needs min, the largest, below 30, so all ten below 30;
                            // otherwise the title follows IsPolarity.
                            if (symmetricalData.size() > 10) {
                                if (Float.parseFloat(max.getCurrentvalue()) > 600) {
                                    builder.setContentTitle("设备探针短路，请检查");
                                    builder.setDefaults(Notification.DEFAULT_SOUND);
                                } else if (Float.parseFloat(min.getCurrentvalue()) < 30) {
                                    builder.setContentTitle("设备佩戴不正确或者设备故障,请检查");
                                    builder.setDefaults(Notification.DEFAULT_SOUND);
                                } else if (sp.getBoolean("IsPolarity", false)) {
                                    builder.setContentTitle("设备极化中");
                                } else {
                                    builder.setContentTitle("设备正常监测中");
                                }
                            } else {
                                if (sp.getBoolean("IsPolarity", false)) {
                                    builder.setContentTitle("设备极化中");
                                } else {
                                    builder.setContentTitle("设备正常监测中");
                                }

                            }
                            builder.setTicker("随糖");
                            String time = "";
                            // Shows the part of the collected time after the first space.
                            time = bloodBean.getCollectedtime().split(" ")[1];
                            double voltSize ;
                            // Battery percent from voltage: when defaultTime is not 20, 2.75 V is
                            // 0% and 3.0 V is 100%, so 2.9 V gives 60; with 20 the range is 3.7 to
                            // 4.2 V. The result isn't capped at 100, and a negative result shows
                            // as unknown.
                            if (defaultTime!=20) {
                                voltSize=(bloodBean.volt - 2.75) / 0.25;
                            }else {
                                voltSize=(bloodBean.volt - 3.7) / 0.5;
                            }
                            int num =(int) (100 *voltSize );
                            if (num < 0) {
                                builder.setContentText("时间:" + time + " 血糖:" + bloodBean.getValue() + "mmol/L" + "电量:" + "未知");
                            } else {
                                builder.setContentText("时间:" + time + " 血糖:" + bloodBean.getValue() + "mmol/L" + "电量:" + num + "%");
                            }
                            builder.setContentIntent(pendingIntent);
                            // Alarm bounds default to 7.8 and 3.9 when unset; a value of 0 skips
                            // the check.
                            float high_setting_blood = sp.getFloat("high_value", 7.8f);
                            float low_setting_blood = sp.getFloat("low_value", 3.9f);
                            float currentvalue = Float.parseFloat(bloodBean.getValue());
                            if (currentvalue != 0) {
                                // Outside the bounds, the alarm title replaces any status title
                                // set above and adds a sound and an 8000 ms vibration that starts
                                // at once.
                                if (currentvalue < low_setting_blood || currentvalue > high_setting_blood) {

                                    if (currentvalue < low_setting_blood) {
                                        builder.setContentTitle("请注意:您的血糖过低");

                                    } else if (currentvalue > high_setting_blood) {

                                        builder.setContentTitle("请注意:您的血糖过高");

                                    }
                                    Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/2131230721");
                                    builder.setSound(soundUri);
                                    builder.setVibrate(new long[]{0, 8000});
                                }
                            }
                            Notification build = builder.build();
                            build.flags = Notification.FLAG_ONGOING_EVENT;
                            build.flags |= Notification.FLAG_NO_CLEAR;
                            // Same id as notifyId, so this replaces the status notification.
                            manager.notify(998, build);

                            //上传数据,从上次上传的角标为起始点上传
                            int start = sp.getInt("UPLOAD_INDEX", 0);
                            if (start>=symmetricalData.size())
                                start=0;
                            Logger.e("上传角标:"+start+"当前数量："+symmetricalData.size());
                            if (start!=0)
                            bloodArray=symmetricalData.subList(start, symmetricalData.size());
                            int size = bloodArray.size();
                            if (size>0) {

                                int SPLIT_CNT = 150;
                                // Batches of 150, with the last one taking the remainder: 400
                                // unsent gives cnt 2, a first batch of 150, then 250; anything
                                // below 300 goes in one batch.
                                int uploadTimes = size / SPLIT_CNT;
                                int uploadEnd=uploadTimes>=2?SPLIT_CNT:size;
                                uploadStart = start;
                                uploadSamGlucose(uploadTimes, 0, uploadEnd,bloodArray);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MobclickAgent.reportError(THservice.this, throwable);
                    }
                });


    }
    // Index in the full reading list where the current round's upload list begins.
    private int uploadStart;
    //上传血糖数据到服务器
    private void uploadSamGlucose(int cnt, int times, int end,List<SamGlucoseBean.ResultBean.OutTableBean> list) {

        // Stops once times reaches cnt; a first call (times 0) always sends, which covers cnt 0
        // and 1.
        if (times != 0 && cnt != 0 && times == cnt) return;
        // Index of this batch's first reading: the round's start for the first batch, then the
        // index just stored by the previous batch of the same round.
        final int base = times == 0 ? uploadStart : sp.getInt("UPLOAD_INDEX", 0);
        // Batch number times covers list positions times*150 up to end.
        final List<SamGlucoseBean.ResultBean.OutTableBean> outTableBeen = list.subList(times * 150, end);
        Observer<ResultEntity> observer = new Observer<ResultEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultEntity data) {
                Gson gson = new Gson();
                Logger.json(gson.toJson(data));
                try {
                    // Only tag 1 with RETVAL S counts as accepted; otherwise, and in onError,
                    // UPLOAD_INDEX stays put and the next round resends from the same index.
                    if ("1".equalsIgnoreCase(data.getTag())) {

                        if ("S".equalsIgnoreCase((String) data.getResult().getOutField().get("RETVAL"))) {
                            //对list进行分段截取上传
                            int start = sp.getInt("UPLOAD_INDEX", 0);
                            // New UPLOAD_INDEX is base plus this batch: a round starting at 300
                            // whose first batch is 150 stores 450.
                            int size = base + outTableBeen.size();
                            Logger.e("上传角标:"+start+"当前数量："+size);
                            sp.edit().putInt("UPLOAD_INDEX", size).commit();
                            //继续上传
                            if (times < cnt) {
                                // The next batch ends 150 further on, except that the call at
                                // cnt-2 takes the list end, so the remainder joins the final
                                // batch.
                                int end_time = (times + 2) * 150;
                                if (times == cnt - 2) {
                                    end_time = list.size();
                                }
                                // Batches go one at a time: the next starts only after the server
                                // accepts this one.
                                uploadSamGlucose(cnt, times + 1, end_time, list);
                            }
                        }
                    }
                } catch (Exception e) {
                    MobclickAgent.reportError(THservice.this, e);
                }
            }

            @Override
            public void onError(Throwable e) {
                MobclickAgent.reportError(THservice.this, e);
            }

            @Override
            public void onComplete() {
            }
        };
        STClient.getInstance().saveSamGlucose(THservice.this, outTableBeen, observer);
    }

    @Override
    public void bt4ThElec(Integer status, Double result1, Double result2) {

    }

    @Override
    public void bt4ThConnectSucess() {
        System.out.println(">-->已连接成功");
        mThConnect.setBinded(true);
        // A new link starts with an empty queue and no lastCMD, so commands left from the old link
        // can't block authorization, which starts the read chain.
        linkedList.clear();
        lastCMD = 0;
        normal_dis_connection = false;
        doAuthorization();
        EventBus.getDefault().post(new MessageEvent(Connection, ""));
        showNotifycation(notifyId, "设备已连接成功");
    }

    @Override
    public void disConnectTh(UUID[] uuids) {
        // Queued commands are dropped with the link; lastCMD is reset on the next successful
        // connect.
        linkedList.clear();
        if (mThConnect != null) {
            mThConnect.setBinded(false);
            mThConnect.stopBindTimer();
            if (normal_dis_connection) {
                System.out.println("手动断开");
                EventBus.getDefault().post(new MessageEvent(disConnection, true));
            } else {
                System.out.println("自动断开，准备重新连接。");
                // A link loss the app didn't ask for starts a reconnect to the stored address.
                mThConnect.connectTh(0, 90 * 1000, true);
                showNotifycation(notifyId, "设备断开连接,自动重连中");
                EventBus.getDefault().post(new MessageEvent(automatic, null));
            }
        }
    }

    public void bindBluetooth(String add) {
        if (!StringUtils.isEmpty(add)) {
            // The address is kept so mReceiver can rebind when Bluetooth comes back on.
            address = add;
            mThConnect.setmAddress(address);
            // If already bound, only the connection is announced; otherwise the connection layer
            // is initialized with this callback and a connect starts.
            if (mThConnect.isBinded()) {
                EventBus.getDefault().post(new MessageEvent(Connection, ""));
            } else {
                showNotifycation(notifyId, "设备自动连接中");
                IBtConnectionImpl.getInstance().initialize(this);
                mThConnect.connectTh(0, 90 * 1000, true);
            }
        }


    }

    public void disConnection() {
        System.out.println("手动断开连接");
        // Marked manual before queueing, so both the reply and the link-loss callback report it
        // instead of reconnecting.
        normal_dis_connection = true;
        if (!linkedList.contains(disConnection)) {
            runCmd(disConnection);
        }
    }

    public void setDefaultTime(int defaultTime) {
        // The getAllDataCount reply sets 20 again for device names that contain TC.
        this.defaultTime = defaultTime;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients get the service object itself through LocalBinder and call its public methods
        // directly, in the same process.
        return mBinder;
    }

    // Binder given to clients
    public final IBinder mBinder = new LocalBinder();

    public class LocalBinder extends Binder {
        public THservice getService() {
            // Return this instance of THservice so clients can call public methods
            return THservice.this;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes Android call onRebind when clients bind again after all of them had
        // unbound.
        return true;
    }

}
