package com.talvaria.cgmadi.bluetooth4;

import android.content.Context;

/**
 * Every call takes one object that is both an Android Context and a Bt4ThCallback. Only connectTh
 * and isConnected return a value. The other methods return void, so the passed object is the only
 * route for their results to come back through the callback. The requestCode a caller passes is
 * meant to come back in bt4ThSuccess, so results of different calls can be told apart. It also
 * fits the RequestCode numbers.
 */
public interface Bt4ThFacade {

	/**
	 * 连接体温贴
	 * 
	 * @param context 上下文
	 * @param address 蓝牙地址
	 * @return
	 */
	<T extends Context & Bt4ThCallback> boolean connectTh(T context, String address);
	
	/**
	 * 断开连接需要清楚所有
	 */
	<T extends Context & Bt4ThCallback> void disConnection(T context, int requestCode);

	/**
	 * 验证MAC
	 * 
	 * @param context 上下文
	 * @param requestCode 请求码
	 */
	<T extends Context & Bt4ThCallback> void doAuthorization(T context, int requestCode);
	
	/**
	 * 开始记录
	 * 
	 * @param context 上下文
	 * @param requestCode 请求码
	 */
	<T extends Context & Bt4ThCallback> void startMonitor(T context, int requestCode);
	
	/**
	 * 停止记录
	 * 
	 * @param context 上下文
	 * @param requestCode 请求码
	 */
	<T extends Context & Bt4ThCallback> void stopMonitor(T context, int requestCode);

	/**
	 * 读取体温贴最近实时体温数据及电量信息
	 * 
	 * @param context 上下文
	 * @param requestCode 请求码
	 */
	<T extends Context & Bt4ThCallback> void getVoltage(T context, int requestCode);

	/**
	 * 获取测量状态(开始监测，上一条数据条数，当前缓存 数据条数)
	 * @param context 上下文
	 * @param requestCode 请求码
	 */
	<T extends Context & Bt4ThCallback> void getMonitorStatus(T context, int requestCode);
	
	/**
	 * 获取名称
	 * 
	 * @param context
	 *            上下文
	 * @param requestCode
	 *            请求码
	 */
	<T extends Context & Bt4ThCallback> void getName(T context, int requestCode);
	
	/**
	 * 修改名称
	 * 
	 * @param context 上下文
	 * @param requestCode 请求码
	 */
	<T extends Context & Bt4ThCallback> void setName(T context, int requestCode, String name);
	
	/**
	 * 读取体温贴可缓存的最大存储温度点数
	 * 
	 * @param context 上下文
	 * @param requestCode 请求码
	 */
	<T extends Context & Bt4ThCallback> void getMaxNumber(T context, int requestCode);
	
	/**
	 * 读取体温贴SN
	 * 
	 * @param context 上下文
	 * @param requestCode 请求码
	 */
	<T extends Context & Bt4ThCallback> void getSn(T context, int requestCode);
	
	/**
	 * 读取体温贴版本号
	 * 
	 * @param context 上下文
	 * @param requestCode 请求码
	 */
	<T extends Context & Bt4ThCallback> void getVersion(T context, int requestCode);
	
	/**
	 * 按配置条件读取体温贴缓存数据
	 * 
	 * @param context 上下文
	 * @param requestCode 请求码
	 */
	<T extends Context & Bt4ThCallback> void getRecord(T context, int requestCode);

	/**
	 * 查询连接状态
	 * @return
	 */
	<T extends Context & Bt4ThCallback> boolean isConnected(T context);

	/**
	 * 指定从哪一个点的数据开始获取（有多少温度点数据获取多少）
	 * 
	 * @param context
	 * @param requestCode
	 * @param index
	 */
	<T extends Context & Bt4ThCallback> void getAllDataFromIndex(T context, int requestCode, int index);

	/**
	 * 获取存储在体温贴的全部温度点数据点数
	 * 
	 * @param context
	 * @param requestCode
	 */
	<T extends Context & Bt4ThCallback> void getAllDataCount(T context, int requestCode);

	/**
	 * 拉取存储在体温贴的所有信息
	 * 
	 * @param context
	 * @param requestCode
	 */
	<T extends Context & Bt4ThCallback> void getAllData(T context, int requestCode);

	/**
	 * 指定从哪一个点的数据开始获取，指定包含的数据包最多有多少条数据
	 * 
	 * @param context
	 * @param requestCode
	 * @param fromPoint
	 * @param maxCount 每个包的最多数据个数
	 */
	<T extends Context & Bt4ThCallback> void getNumberDataFromIndex(T context, int requestCode, int fromPoint, int maxCount);
}
