package com.talvaria.cgmadi.bluetooth4.test;

import android.app.IntentService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

public class TestBt4ThService  extends IntentService {
	
	private BluetoothAdapter mBTAdapter = BluetoothAdapter.getDefaultAdapter();
	
	private BluetoothDevice          bluetoothDevice ;
	
	public TestBt4ThService() {
		super("com.talvaria.cgmadi.bluetooth4.test.TestBt4ThService");
	}

	private boolean isStop = true ;

	String mac = "" ;
	@Override
	public void onStart(Intent intent, int startId) {
		
		// Requires a "mac" extra. An intent without extras makes getExtras() return null and
		// throws here. It is read before super.onStart hands the intent to the worker thread,
		// which looks the device up by it.
		mac = intent.getExtras().getString("mac") ;
		super.onStart(intent, startId);
	}
	@Override
	protected void onHandleIntent(Intent intent) {

		// isStop starts true, so the loop runs until setStop(false) is called or the device has
		// been looked up. Without an adapter there is nothing to wait for.
		while(isStop() && bluetoothDevice == null)
		{
			if(mBTAdapter == null)
				break ;
			if(!mBTAdapter.isEnabled())
			{
				mBTAdapter.enable() ;
				try{
					// enable() returns before the adapter is on, so the loop waits five seconds
					// before looking the device up.
					Thread.sleep(5*1000) ;
				}catch(Exception e)
				{
					
				}
			}
			if(bluetoothDevice==null) 
			{
				// The device is looked up once, which ends the loop.
				bluetoothDevice = mBTAdapter.getRemoteDevice(mac) ;
			}
		
		}
		
	}

	public boolean isStop() {
		return isStop;
	}

	public void setStop(boolean isStop) {
		this.isStop = isStop;
	}
}
