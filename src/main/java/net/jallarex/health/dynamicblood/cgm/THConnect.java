/*
 * Finds a Bluetooth LE device by address, then keeps trying to connect to it on a timer until told
 * it is bound. With direct set, connectTh starts a scan timer that restarts the LE scan every 60
 * s. The scan callback raises a volatile flag when the wanted address appears. A watcher thread
 * that sees both flags stops scanning and calls connectTh again without direct, which starts the
 * bind timer. That timer asks the device facade to connect each interval until setBinded(true).
 * The owner must set mBluetoothAdapter and the address before connecting.
 */
package net.jallarex.health.dynamicblood.cgm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.talvaria.cgmadi.bluetooth4.Bt4ThCallback;
import com.talvaria.cgmadi.bluetooth4.Bt4ThFacadeSingleton;

import java.io.InterruptedIOException;
import java.util.Timer;
import java.util.TimerTask;

public class THConnect<T extends Context & Bt4ThCallback> {


    private  T context;

    /**
     * Created in the constructor but started only by the first scan timer run.
     */
    public  Thread mThread ;
    //定时_扫描
    private static final long SCAN_PERIOD = 60 * 1000;

    private Timer mBindTimer=null;
    private BindTimerTask mBindTimerTask=null;

    private Timer mScanTimer = null;
    private ScanTimerTask mScanTimerTask = null;
    //扫描
    private String mAddress;
    /**
     * Prevents a second bind timer from being scheduled while one runs; stopBindTimer clears it.
     */
    private boolean isStartTimer=false;
    private boolean isBinded = false;
    /**
     * Written by the scan callback and read by the watcher thread, hence volatile; true once the
     * wanted address has been seen.
     */
    private volatile boolean  mScanning= false;
    private volatile boolean  mStartScan= false;


    public BluetoothAdapter mBluetoothAdapter;
    public THConnect(T context){
        this.context=context;

        mThread = new Thread(new MThread());
    }
    /**
     * A new task is made after each stop because a cancelled TimerTask cannot be scheduled again.
     */
    public  BindTimerTask getBindTimerTask(){
        if (mBindTimerTask==null){
            mBindTimerTask=new BindTimerTask();
        }
        return mBindTimerTask;
    }
    public ScanTimerTask getScanTimerTask() {
        if (mScanTimerTask == null) {
            mScanTimerTask = new ScanTimerTask();
        }
        return mScanTimerTask;
    }

    public String getmAddress() {
        return mAddress;
    }
    public void setmAddress(String bleAddress) {
        mAddress=bleAddress;
    }

    public boolean isStartTimer() {
        return isStartTimer;
    }

    public void setStartTimer(boolean isStartTimer) {
        this.isStartTimer = isStartTimer;
    }
    public boolean isBinded() {
        return isBinded;
    }

    public void setBinded(boolean binded) {
        isBinded = binded;
    }
    //开始扫描
    private void scanLeDevice() {
        // Clears the sighting flag before scheduling so only a new sighting triggers a bind; the
        // first scan starts at once and then repeats every SCAN_PERIOD.
        System.out.println("开始扫描蓝牙设备。。");
        mStartScan=true;
        mScanning=false;
        stopScanTimer();
        mScanTimer = new Timer();
        mScanTimer.schedule(getScanTimerTask(), 0, SCAN_PERIOD);
    }
    private void ScanListener() {

        if (!mThread.isAlive() ){
            System.out.println("线程未启动，启动");
            // A Java thread cannot be started twice, so a finished one is replaced; a thread still
            // NEW from the constructor is started as it is.
            if (mThread.getState() == Thread.State.TERMINATED) {
                mThread = new Thread(new MThread());
            }
            mThread.start();
        }
    }
    //连接TH
    public void connectTh(long waitTimem, long intervalTime,boolean isDirectConnect) {
        // Direct mode scans first, and the bind path is reached later from the watcher thread.
        // Otherwise attempts start after waitTimem ms and then repeat every intervalTime ms: 0 and
        // 90000 gives one attempt now and one every 90 s.
        if (isDirectConnect){
            scanLeDevice();
        }else {
            if (!isStartTimer) {
                stopBindTimer();//启动前先停止已有的定时器
                mBindTimer = new Timer();
                mBindTimer.schedule(getBindTimerTask(), waitTimem, intervalTime);
                isStartTimer = true;
            }
        }
    }

    /*******************************************************************************************/
    //停止 绑定TH
    public void stopBindTimer() {
        // Drops both task and timer and clears isStartTimer, so the next connectTh schedules fresh
        // ones.
        if (mBindTimerTask!=null){
            mBindTimerTask.cancel();
            mBindTimerTask=null;
        }
        if (mBindTimer != null) {
            mBindTimer.cancel();
            mBindTimer = null;
            System.out.println("绑定TH定时任务已停止。。。");
        }
        isStartTimer=false;
    }

    public void stopScanTimer() {

        if (mScanTimerTask != null) {
            mScanTimerTask.cancel();
            mScanTimerTask = null;
            System.out.println("清空mScanTimerTask...");
        }
        if (mScanTimer != null) {
            mScanTimer.cancel();
            mScanTimer = null;
            System.out.println("关闭清空mScanTimer...");
        }
    }

    public void stopThread() {

        // The watcher loop checks the interrupt flag on each pass and ends; a later scan round
        // replaces the finished thread.
        mThread.interrupt();

        try {
            if (mThread.isInterrupted())
                throw new InterruptedIOException();
        } catch (Exception ex) {
        }
    }
    private class MThread implements Runnable {

        @Override
        public void run() {

            // Polls both flags without pause until interrupted, and clears them before acting so
            // the bind path runs once per sighting.
            while (!Thread.currentThread().isInterrupted()) {
                if (mScanning && mStartScan) {
                    //触发连接蓝牙
                    mStartScan = false;
                    mScanning = false;
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    connectTh(0, 90000,false);
                }
            }
        }
    }

    //扫描BLE设备，判断是否为要连接的设备地址
    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {

                // mAddress must be set before scanning. On a match, stopping the scan timer ends
                // further rounds, while the LE scan itself is stopped by the watcher thread.
                @Override

                public void onLeScan(final BluetoothDevice device, int rssi,

                                     byte[] scanRecord) {


                    if (getmAddress().equals(device.getAddress())) {
                        mScanning = true;
                        System.out.println("已搜索到。。。");
                        stopScanTimer();
                    }

                }

            };
    private class ScanTimerTask extends TimerTask {

        public ScanTimerTask() {
        }


        public void run() {


            // Stops the previous LE scan before starting a new one and makes sure the watcher is
            // running, so a sighting in any round is acted on.
            if (!mScanning) {
                System.out.println("继续扫描。。。");
                mBluetoothAdapter.stopLeScan(mLeScanCallback);

                ScanListener();

                mBluetoothAdapter.startLeScan(mLeScanCallback);
            }


        }
    }



    /****************************************************************************************/

    private class BindTimerTask extends TimerTask{
        public BindTimerTask(){
        }
        public void run(){
            // The owner sets isBinded once authorization succeeds; until then each run asks for a
            // connection again.
            if (!isBinded){
                System.out.println("执行连接...");
                Bt4ThFacadeSingleton.getInstance().connectTh(context, getmAddress());
            }else
                System.out.println("已经绑定成功,不执行重连" );
        }

    }
}
