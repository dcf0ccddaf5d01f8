package com.talvaria.cgmadi.bluetooth4.constants;

/**
 * 蓝牙体温贴响应业务分类编号
 */
public class RequestCode {

	/**
	 * 开始记录
	 */
	public static final int MONITOR_START = 1;
	
	/**
	 * 停止记录
	 */
	public static final int MONITOR_STOP = 2;
	
	/**
	 * 实时体温(AC)
	 */
	public static final int AC = 3;
	
	/**
	 * 实时体温变化量(AD)
	 */
	public static final int AD = 4;
	
	/**
	 * 获取设备名
	 */
	public static final int GET_NAME = 5;
	
	/**
	 * 设备可以记录的最大体温点数
	 */
	public static final int GET_MAXNUM = 6;
	
	/**
	 * 断开连接
	 */
	public static final int CON_DIS = 7;
	
	/**
	 * 获取序列号
	 */
	public static final int GET_SN = 8;
	
	/**
	 * 获取设备版本号
	 */
	public static final int GET_VERSION = 9;
	
	/**
	 * 验证MAC地址
	 */
	public static final int AUTHO = 10;
	
	/**
	 * 读取体温记录
	 */
	public static final int GET_RECORD = 11;
	
	/**
	 * 代表电量信息(体温探头工作状态、记录模式状态、 供电电池电压、电量百分比)
	 */
	public static final int NDFI = 12;
	
	/**
	 * 代表AD广播和AC广播，即实时体温信息
	 */
	public static final int ADFI = 13;
	
	/**
	 * 代表测量状态信息
	 */
	public static final int MONITOR_STATUS = 14;
	
	/**
	 * 代表设备名修改
	 */
	public static final int SET_NAME = 15;
	
	/**
	 * 代表电量信息
	 */
	public static final int GET_VOLTAGE = 16;
}
