/*
 * Declares a connection that is opened by address and then sent RequestBean commands, with
 * isRequest telling whether a request may be sent.
 */
package com.talvaria.cgmadi.bluetooth4;

import com.talvaria.cgmadi.bluetooth4.bean.RequestBean;

public interface IBtConnection {

	/**
	 * 唤醒
	 * 
	 * @return
	 */
	public boolean createConnect(String address);

	/**
	 * 发送请求
	 * 
	 * @return
	 */
	public boolean sendRequest(RequestBean rb);

	/**
	 * 是否可以发送请求
	 * 
	 * @return
	 */
	public boolean isRequest();
}
