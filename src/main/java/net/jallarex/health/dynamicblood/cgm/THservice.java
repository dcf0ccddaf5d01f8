/*
 * Android service that owns the sensor link. It finds and binds the device through THConnect and
 * sends commands through the device facade singleton, with itself as the callback. Each request
 * carries one of the operation codes below, and bt4ThSuccess dispatches on that same code when the
 * reply arrives, posting results as ResultEvent on EventBus. Binding goes bindBluetooth, scan,
 * connect, then an authorization request; its success marks the link bound, stops the bind retries
 * and starts a watchdog timer. Live current readings arrive in bt4ThElec, and the watchdog asks
 * for stored data when none came in a period.
 */
package net.jallarex.health.dynamicblood.cgm;

import android.app.Service;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.talvaria.cgmadi.bluetooth4.Bt4ThCallback;
import com.talvaria.cgmadi.bluetooth4.Bt4ThFacadeSingleton;
import com.talvaria.cgmadi.bluetooth4.bean.THStatus;
import com.talvaria.cgmadi.bluetooth4.impl.IBtConnectionImpl;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import net.jallarex.health.dynamicblood.cgm.calc.TxtUtil;
import net.jallarex.health.dynamicblood.entity.GlucoseEntity;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.util.LogUtils;

/**
 * TH传感器
 */
public class THservice extends Service implements Bt4ThCallback {

    /**
     * Created in onCreate with this service as both the context and the facade callback.
     */
    public THConnect<THservice> mThConnect;
    /**
     * Each code goes out with a facade request and comes back as operatorType, and also serves as
     * the type of each posted ResultEvent. Codes must stay distinct because bt4ThSuccess switches
     * on them; getRealTimeData is used only as the event type for live readings.
     */
    public static final int startMonitor = 1;
    public static final int stopMonitor = 2;
    public static final int disConnection = 7;
    public static final int getAllDataCount = 3;
    public static final int getMaxNumber = 6;
    public static final int getAllData = 4;
    public static final int getNumberDataFromIndex = 12;
    public static final int getAllDataFromIndex = 13;
    public static final int getRealTimeData = 16;
    public static final int getName = 5;
    public static final int getVersion = 9;
    public static final int getSn = 8;
    public static final int getAuth = 10;
    public static final int getRecord = 11;
    public static final int getMonitorStatus = 14;
    public static final String MY_LOG = "THservice.MY_LOG";
    public static final String MY_VALUE = "THservice.MY_VALUE";
    public static final String ACTION_CONNECT_SUCESS = "THservice.ACTION_CONNECT_SUCESS";
    public static final String ACTION_DISCONNECT = "THservice.ACTION_DISCONNECT";

    /**
     * Running count of current values received across getNumberDataFromIndex and getAllData
     * replies, used to number log lines.
     */
    int allCount = 0;//electric point add when execute
    /**
     * Record count reported by the device, set from the getAllDataCount reply.
     */
    int MaxNum = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        System.out.println("......THservice onCreate");
        mThConnect = new THConnect<THservice>(THservice.this);

        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // THConnect scans through this adapter, so it must be set before bindBluetooth starts a
        // scan.
        mThConnect.mBluetoothAdapter = bluetoothManager.getAdapter();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, START_STICKY, startId);
    }

    /**
     * Tears down in order: the watchdog timer, the scan and bind timers, the connection, then the
     * watcher thread, and finally marks the link unbound.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        LogUtils.e("血糖监测服务停止-----");

        if (monitorTimer != null) {
            monitorTimer.cancel();

        }
        mThConnect.stopScanTimer();
        mThConnect.stopBindTimer();
        IBtConnectionImpl.getInstance().close();
        mThConnect.stopThread();
        mThConnect.setBinded(false);
        System.gc();//强制回收
    }

    public class LocalBinder extends Binder {
        public THservice getService() {
            return THservice.this;
        }
    }

    /**
     * Set by each live reading and cleared by each watchdog run, so it tells whether any reading
     * arrived since the previous run.
     */
    private boolean running = false;
    /**
     * Sequence number of the latest live reading; the watchdog requests stored data from here when
     * readings stop.
     */
    private int index = 0;//电流序号
    private boolean normal_dis_connection = true;//正常断开连接


    /**
     * Returned from onBind; clients call getService() on it to reach this instance and its request
     * methods.
     */
    private final IBinder mBinder = new LocalBinder();

    /**
     * True only after authorization succeeds, not as soon as the connection is made.
     */
    public boolean isConnect() {
        return mThConnect.isBinded();
    }


    public void doAuthorization() {
        Bt4ThFacadeSingleton.getInstance().doAuthorization(this, getAuth);
    }

    public void startMonitor() {
        Bt4ThFacadeSingleton.getInstance().startMonitor(this, startMonitor);
    }


    public void stopMonitor() {
        Bt4ThFacadeSingleton.getInstance().stopMonitor(this, stopMonitor);
    }

    public void getMonitorStatus() {
        Bt4ThFacadeSingleton.getInstance().getMonitorStatus(this, getMonitorStatus);
    }

    /**
     * Returns at once; the result arrives later in bt4ThSuccess under the matching code, as it
     * does for every request method here.
     */
    public void getNumberDataFromIndex(int index, int number) {
        Bt4ThFacadeSingleton.getInstance().getNumberDataFromIndex(this, getNumberDataFromIndex, index, number);
    }
    public void getAllDataFromIndex(int index){
        Bt4ThFacadeSingleton.getInstance().getAllDataFromIndex(this, getAllDataFromIndex, index);
    }
    public void getAllDataCount() {
        Bt4ThFacadeSingleton.getInstance().getAllDataCount(this, getAllDataCount);
    }

    public void getAllData() {
        Bt4ThFacadeSingleton.getInstance().getAllData(this, getAllData);
    }

    public void getName() {
        Bt4ThFacadeSingleton.getInstance().getName(this, getName);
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
     * 用于 关闭 历史记录界面
     */
    public void closeRecord() {
        // After the disconnect request, closes the connection service and stops the watcher
        // thread; clearing the bound flag lets a later bindBluetooth bind again.
        disConnection();
        //关闭连接服务
        IBtConnectionImpl.getInstance().close();
        mThConnect.stopThread();
        mThConnect.setBinded(false);
    }


    /**
     * Casts resp to the type each operation returns: Double[] for data reads, THStatus[] for
     * records, Boolean for monitor status; a mismatched type throws ClassCastException. Codes
     * without a case, and failures through bt4ThFailure, post nothing.
     */
    @Override
    public void bt4ThSuccess(int operatorType, Object resp) {

        switch (operatorType) {
            case startMonitor:
                //开始监测动态血糖
                EventBus.getDefault().post(new ResultEvent(startMonitor, ""));
                break;
            case stopMonitor:
                //停止监测动态血糖
                EventBus.getDefault().post(new ResultEvent(stopMonitor, ""));
                // The watchdog is cancelled because no live readings are expected once monitoring
                // stops.
                stopMonitorTimer();
                break;
            case getNumberDataFromIndex:
                Double[] currents = (Double[]) resp;
                System.out.println("getNumberDataFromIndex执行成功:");
                for (Double temp : currents) {
                    allCount++;
                    System.out.println("getNumberDataFromIndex执行成功:序号：" + allCount + " 电流值：" + temp);
                }
                break;
            case getRecord:
                THStatus[] records = (THStatus[]) resp;
                if (records.length > 0) {
                    // Only the newest record is logged, and an empty array is skipped.
                    THStatus status = records[records.length - 1];
                    System.out.println("true:被连接上    false：断开状态  " + status.getZero());
                    System.out.println("true：进入深度睡眠状态     false：工作状态 " + status.getOne());
                    System.out.println("true：监测START  false:监测STOP " + status.getTwo());
                    System.out.println("true:690nA报警    false：正常状态  " + status.getThree());
                    System.out.println("true：开始极化或者已极化   false：未极化  " + status.getFour());
                    System.out.println(" true：发生重启操作    false：正常运行或者睡眠  " + status.getFive());
                    System.out.println("true：具备授权状态       false：未具备授权状态 " + status.getSix());
                    System.out.println("true：使用了超级密码状态    false：未使用超级密码  " + status.getSeven());
                }
                break;
            case getAllData:
                Double[] allcounts = (Double[]) resp;
                System.out.println("getAllData执行成功:");
                for (Double temp : allcounts) {
                    allCount++;
                    System.out.println("getAllData执行成功:序号：" + allCount + " 电流值：" + temp);
                }
                EventBus.getDefault().post(new ResultEvent(getAllData, allcounts));
                break;
            case getAllDataFromIndex:
                Double[] datas = (Double[]) resp;
                System.out.println("getAllDataFromIndex执行成功:");
                EventBus.getDefault().post(new ResultEvent(getAllDataFromIndex, datas));
                for (Double temp : datas) {
                    System.out.println("getAllDataFromIndex执行成功:" + temp);
                }
                break;
            case getMonitorStatus:
                boolean currMonitor = (Boolean) resp;
                EventBus.getDefault().post(new ResultEvent(getMonitorStatus, currMonitor));
                break;
            case getSn:
                LogUtils.d("getSn执行成功:");
                try {
                    // getBytes uses the platform default charset, and the GBK decoding affects
                    // only this log line; the event carries resp unchanged.
                    LogUtils.d("getSn执行成功:" + new String(resp.toString().getBytes(), "GBK"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new ResultEvent(getSn, resp));
                break;
            case getVersion:
                LogUtils.d("getVersion执行成功执行成功:" + resp);
                EventBus.getDefault().post(new ResultEvent(getVersion, resp));
                break;
            case getAllDataCount:
                // Concatenating with "" turns resp into text first, so an Integer or a digit
                // string both parse; any other text throws NumberFormatException.
                MaxNum = Integer.parseInt("" + resp);
                EventBus.getDefault().post(new ResultEvent(getAllDataCount, MaxNum));
                break;
            case getAuth:
                // A successful authorization is what makes the link count as bound. The bind
                // retries stop, and any earlier watchdog is cancelled before a new one starts, so
                // only one runs.
                normal_dis_connection = false;//启动非正常断开提醒
                mThConnect.setBinded(true);
                mThConnect.stopBindTimer();
                //绑定成功后停止定时任务
                stopMonitorTimer();
                EventBus.getDefault().post(new ResultEvent(getAuth, ""));
                // First check after 300000 + 6 × 60000 = 660000 ms (11 minutes), then every 180000
                // ms (3 minutes).
                monitorTimeVoid(300000 + 60000 * 6, 60000 * 3);
                getMonitorStatus();
                break;

            default:
                break;
        }


    }


    @Override
    public void bt4ThFailure(int operatorType) {
    }

    /**
     * Called for each live reading. Builds a GlucoseEntity from 0, the current narrowed to float
     * and the time of receipt as both text and millis, and posts it under getRealTimeData.
     */
    @Override
    public void bt4ThElec(Integer number, Double dianliu, Double dianya) {
        running = true;
        index = number;

        long currTime = System.currentTimeMillis();
        String time = TxtUtil.longToString2(currTime);
        GlucoseEntity data = new GlucoseEntity(0, dianliu.floatValue(), time, currTime);
        System.out.println("返回电流bt4ThElec：电流序号：" + number + " 电流值：" + dianliu + " volt:" + dianya + "时间:" + time);
        EventBus.getDefault().post(new ResultEvent(getRealTimeData, data));
    }

    @Override
    public void bt4ThConnectSucess() {
        System.out.println(">-->已连接成功");
        // A connection alone does not bind the link; this authorization request must succeed,
        // under getAuth, before the link counts as bound.
        Bt4ThFacadeSingleton.getInstance().doAuthorization(this, getAuth);
    }


    /**
     * Any drop marks the link unbound, stops the bind retries and starts a new direct scan, so the
     * scan-then-bind cycle repeats until authorization succeeds again.
     */
    @Override
    public void disConnectTh(UUID[] uuids) {
        System.out.println("断开了连接");
            mThConnect.setBinded(false);//1.绑定状态位置为false

            mThConnect.stopBindTimer();//3.绑定定时器停止
            mThConnect.connectTh(0, 90000, true);//2.重新尝试连接
    }

    public void bindBluetooth(String bleAddress) {
        mThConnect.setmAddress(bleAddress);
        // The address is stored even when the link is already bound. Otherwise the connection
        // layer is initialized before scanning so the later connect finds it ready, and a direct
        // scan starts that reruns every 60 s until the device is seen.
        if (mThConnect.isBinded()) {
            System.out.println("已绑定");
        } else {
            System.out.println("未绑定，准备绑定");
            System.out.println("TestBt4Th:-->" + mThConnect.getmAddress() + " initBt failure");
            //开启前init一下，防止出现开始的connect中的getService为null
            IBtConnectionImpl.getInstance().initialize(this);
            //扫描蓝牙,扫描中会启动60秒的定时器，搜索到时停止调度
            mThConnect.connectTh(0, 90000, true);
        }
    }

    /**
     * 主动断开连接
     */
    public void disConnection() {
        System.out.println("手动断开连接");
        // Marks the coming drop as requested; the device reply comes back under the disConnection
        // code.
        normal_dis_connection=true;
        Bt4ThFacadeSingleton.getInstance().disConnection(this, disConnection);
    }


    @Override
    public IBinder onBind(Intent arg0) {
        return mBinder;
    }

    /**********************************/
    //测试接口
    Timer monitorTimer = null;
    MonitorTimerTask monitorTimerTask = null;

    /**
     * A new task is made after each stop because a cancelled TimerTask cannot be scheduled again.
     */
    public MonitorTimerTask getMonitorTimerTask() {
        if (monitorTimerTask == null) {
            monitorTimerTask = new MonitorTimerTask();
        }
        return monitorTimerTask;
    }

    public void monitorTimeVoid(long waitTimem, long intervalTime) {
        System.out.println("@FEY-->> 启动监测数据发送定时器,waitTimem: " + waitTimem);
        // Creates a new Timer on each call; the getAuth branch stops any previous one before
        // calling this.
        monitorTimer = new Timer();
        monitorTimer.schedule(getMonitorTimerTask(), waitTimem, intervalTime);

    }

    /**
     * Skips whatever is already cleared, so calling it again has no effect.
     */
    public void stopMonitorTimer() {
        if (monitorTimerTask != null) {
            monitorTimerTask.cancel();
            monitorTimerTask = null;
        }
        if (monitorTimer != null) {
            monitorTimer.cancel();
            monitorTimer = null;
        }
    }

    private class MonitorTimerTask extends TimerTask {

        public MonitorTimerTask() {
        }

        /**
         * Each run checks whether a live reading arrived since the last run. If none did, it asks
         * for stored data from the last received sequence number, and the reply is posted under
         * getAllDataFromIndex. Clearing running afterwards starts the next period.
         */
        @Override
        public void run() {
            System.out.println("@FEY-->> 时间到！");
            if (running) {
                System.out.println("@FEY-->> 接收数据正常");
            } else {
                System.out.println("@FEY-->> 接收数据不正常，主动获取");
                //如果没有数据就请求蓝牙
                getAllDataFromIndex(index);
            }
            running = false;
        }
    }

    /****************************/

}
