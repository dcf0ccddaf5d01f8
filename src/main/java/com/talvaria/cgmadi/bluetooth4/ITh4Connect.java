/*
 * Declares a device connection that opens by address with a ConnectCallBack and an initial
 * RequestBean, accepts further requests, and can be closed.
 */
package com.talvaria.cgmadi.bluetooth4;

import com.talvaria.cgmadi.bluetooth4.bean.RequestBean;

public interface ITh4Connect {

	/**
	 * 唤醒
	 * 
	 * @return
	 */
	public boolean createConnect(String address, ConnectCallBack callBack, RequestBean rb);

	/**
	 * 发送请求
	 * 
	 * @return
	 */
	public boolean sendRequest(RequestBean rb);

	/**
	 * 关闭体温贴
	 * 
	 * @return
	 */
	public boolean closeConnect();
}
