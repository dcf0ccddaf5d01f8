/*
 * An Activity base whose initBt reinitializes the shared IBtConnectionImpl with this activity,
 * then connects to th; the result is always false.
 */
package com.talvaria.cgmadi.bluetooth4.test;

import android.app.Activity;

import com.talvaria.cgmadi.bluetooth4.impl.IBtConnectionImpl;

public abstract class TestAbstractAction extends Activity {
	
	public boolean initBt(String th)
	{
		System.out.println("TestBt4Th:-->"+th+" initBt failure");
		IBtConnectionImpl 		conn = IBtConnectionImpl.getInstance()  ;
		//重新初始化蓝牙连接
		conn.initialize(this) ;
		conn.createConnect(th) ;
		
		return false ;
		
	}
	
}
