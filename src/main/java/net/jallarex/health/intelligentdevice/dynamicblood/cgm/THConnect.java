/*
 * Reconnects to the device at mAddress through Bt4ThFacadeSingleton, either right away on a
 * repeating bind timer or only after a BLE scan finds the address. connectTh with SCAN_BLE starts
 * a scan timer that restarts the LE scan every minute and makes sure the MThread watcher is
 * running. When the scan callback sees mAddress, it sets mScanning and stops the scan. MThread
 * then calls connectTh(0, 90000, false), and the bind timer calls the facade every 90 s until
 * setBinded(true). mBluetoothAdapter and mAddress must be set before a scan is requested.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.cgm;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;

import com.talvaria.cgmadi.bluetooth4.Bt4ThCallback;
import com.talvaria.cgmadi.bluetooth4.Bt4ThFacadeSingleton;

import java.io.InterruptedIOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The bound makes one object both a Context and a Bt4ThCallback; BindTimerTask hands that object
 * to the facade's connectTh.
 */
public class THConnect<T extends Context & Bt4ThCallback> {
	
	private T context;
	
	public THConnect(T context){
		this.context = context;
		// The thread is created here but not started; ScanListener starts it, or a fresh one, when
		// a scan period runs.
		mThread=new Thread(new MThread());
	}

	/**
	 * Nothing in this class assigns the adapter, so the caller must set it before scanning;
	 * ScanTimerTask and MThread use it without a null check.
	 */
	public BluetoothAdapter mBluetoothAdapter;
	
	private Timer mBindTimer = null;
	private BindTimerTask mBindTimerTask = null;
	
	private Timer mScanTimer = null;
	private ScanTimerTask mScanTimerTask = null;
	 
	private String mAddress;
	
	public Thread mThread;
	
	/**
	 * Guards connectTh so that only one bind timer runs; stopBindTimer clears it.
	 */
	private boolean isStartTimer = false;
	private boolean isBinded = false;
	public static final boolean SCAN_BLE = true;
	public static final boolean NO_SCAN_BLE = false;
	
	/**
	 * Both flags are volatile because the scan callback and timer threads write them while MThread
	 * polls them.
	 */
	private volatile boolean mScanning = false;
	private volatile boolean mStartScan = false;
	/**
	 * 60,000 ms, the interval between scan restarts.
	 */
	private static final long SCAN_PERIOD = 1000 * 60 * 1;
	
	/**
	 * Made lazily because stopBindTimer nulls the cancelled task, and Timer.schedule throws
	 * IllegalStateException for a task that has been cancelled.
	 */
	public BindTimerTask getBindTimerTask(){		
		if(mBindTimerTask == null){
			mBindTimerTask = new BindTimerTask();
		}
		return mBindTimerTask;
	}
	
	public ScanTimerTask getScanTimerTask(){		
		if(mScanTimerTask == null){
			mScanTimerTask = new ScanTimerTask();
		}
		return mScanTimerTask;
	}
	

	private class ScanTimerTask extends TimerTask{
		public void run() {
	        // The scan is restarted only while the target is still unseen; stopping first means
	        // each period begins a fresh scan.
	        if(!mScanning){	          
	        	System.out.println("继续扫描。。。");
	            mBluetoothAdapter.stopLeScan(mLeScanCallback);	            
	            ScanListener();
	            mBluetoothAdapter.startLeScan(mLeScanCallback);	            
	        }  
		}
	}

	
	private class BindTimerTask extends TimerTask{
		public void run() {
			if(!isBinded){
				System.out.println("执行连接...");
				Bt4ThFacadeSingleton.getInstance().connectTh(context, mAddress); 
			}else{
				System.out.println("已经绑定成功,不执行重连");
			}
		}	  	
	}
	
	public String getmAddress() {
		return mAddress;
	}
	public void setmAddress(String mAddress) {
		this.mAddress = mAddress;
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
	public void setBinded(boolean isBinded) {
		this.isBinded = isBinded;
	}
	
	// Device scan callback.
	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {     

        public void onLeScan(final BluetoothDevice device, int rssi,byte[] scanRecord) {
        	// The match compares the MAC string exactly; setting mScanning hands control to
        	// MThread, and stopScanTimer also stops the LE scan.
        	if (getmAddress().equals(device.getAddress())){
        		 mScanning = true;
        		 System.out.println("已搜索到。。。");
        		 stopScanTimer();
        	}      	               
        }
     
    };
    
	private void scanLeDevice(){
		System.out.println("开始扫描蓝牙设备。。");
	    // mStartScan marks a pending scan request, and mScanning is reset so a device found
	    // earlier does not trigger a connect at once.
	    mStartScan = true;
	    mScanning = false;
		stopScanTimer();
		mScanTimer = new Timer();
		// Delay 0 runs the first scan immediately, then again every SCAN_PERIOD.
		mScanTimer.schedule(getScanTimerTask(), 0, SCAN_PERIOD);		
	}
	
	
	/**
	 * 监听线程运行 
	 */
	private void ScanListener(){
		// A finished Thread cannot be started again, so a new one is built whenever the old one is
		// not alive.
		if (!mThread.isAlive()) {
        	System.out.println("线程未启动，启动");
			mThread = new Thread(new MThread());
			mThread.start();  
        } 
	}
	
	
	/** 
	 * 连接TH
     * isScan true 表示需要先扫描蓝牙
     * isScan false 表示不需要扫描蓝牙，按 delay 和 period 定时连接
	 * @param delay 开始执行连接前的延时
	 * @param period 执行连接的间隔
	 */
	@SuppressWarnings("deprecation")
	public void connectTh(long delay,long period,boolean isScan){
		if(isScan == SCAN_BLE){
			scanLeDevice();
		}else{
			// While a bind timer is already running, the call does nothing and its delay and
			// period are ignored.
			if(!isStartTimer){
				/**
				 * 先停止连接任务，然后再次创建
				 */
				stopBindTimer();
				mBindTimer = new Timer();
				mBindTimer.schedule(getBindTimerTask(), delay, period);	
				isStartTimer = true;
			}
		}
	}
	
	
	/** 销毁计时器 */
	public void stopBindTimer() {
		if (mBindTimerTask != null){
			mBindTimerTask.cancel();
			mBindTimerTask = null;
		}
		if (mBindTimer != null) {
			mBindTimer.cancel();
			mBindTimer = null;
			System.out.println("绑定TH定时任务已停止。。。");
		}
		// Cleared even when no timer existed, so the next connectTh(..., false) can start one.
		isStartTimer = false;
	}
	
	public void stopScanTimer(){
		if(mScanTimerTask != null){
			mScanTimerTask.cancel();
			mScanTimerTask = null;
			System.out.println("清空mScanTimerTask...");
		}
		if (mScanTimer != null) {
			mScanTimer.cancel();
			mScanTimer = null;
			System.out.println("关闭清空mScanTimer...");
		}	
		// The adapter may still be unset here, hence the null check before stopping the scan.
		if(mBluetoothAdapter != null){
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
	}
	
    private class MThread implements Runnable{
		@Override
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    	public void run() {
    		// Loops with no wait until interrupted, watching for the scan callback to set mScanning
    		// while mStartScan is set.
    		while (!Thread.currentThread().isInterrupted()) {
    			
    			// Requiring both flags and then clearing them makes each scan request yield one
    			// connect: delay 0, then every 90 s, and nothing if a bind timer is already
    			// running.
    			if(mScanning && mStartScan){    				
    				mStartScan = false;
    				mScanning = false;	              
	                mBluetoothAdapter.stopLeScan(mLeScanCallback);	                
	                connectTh(0 , (90*1000) , false);
    			}	
    		}
		}  
    }
    

	
	public void stopThread(){
		// The interrupt makes MThread's loop exit at its next check.
		mThread.interrupt();	
		try{
		if(mThread.isInterrupted()){
			throw new InterruptedIOException();
		}
		}catch (Exception e) {}
	}

}
