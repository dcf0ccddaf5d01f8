package com.talvaria.cgmadi.bluetooth4.constants;

import com.talvaria.cgmadi.bluetooth4.bean.RequestBean;
import com.talvaria.cgmadi.bluetooth4.enums.Data;
import com.talvaria.cgmadi.bluetooth4.enums.OBJCode;
import com.talvaria.cgmadi.bluetooth4.enums.OPCode;

/**
 * 蓝牙体温贴指令集
 */
public class Command {

	/**
	 * 开始记录
	 */
	public final static RequestBean MONITOR_START = new RequestBean(OPCode.SET, OBJCode.MONITOR, Data.START,
			RequestCode.MONITOR_START);;

	/**
	 * 停止监测
	 */
	public final static RequestBean MONITOR_STOP = new RequestBean(OPCode.SET, OBJCode.MONITOR, Data.STOP,
			RequestCode.MONITOR_STOP);;

	/**
	 * 获取开始记录状态
	 */
	public final static RequestBean MONITOR_STATUS = new RequestBean(OPCode.GET, OBJCode.MONITOR, RequestCode.MONITOR_STATUS);;

	/**
	 * 实时体温(AC)
	 */
	public final static RequestBean AC = new RequestBean(OPCode.GET, OBJCode.AC, RequestCode.AC);

	/**
	 * 实时体温变化量(AD)
	 */
	public final static RequestBean AD = new RequestBean(OPCode.GET, OBJCode.AD, RequestCode.AD);

	/**
	 * 设备名
	 */
	public final static RequestBean GET_NAME = new RequestBean(OPCode.GET, OBJCode.NAME, RequestCode.GET_NAME);
	
	/**
	 * 设置名
	 */
	public final static RequestBean SET_NAME = new RequestBean(OPCode.SET, OBJCode.NAME, RequestCode.SET_NAME);

	/**
	 * 设备存储的温度数目
	 */
	public final static RequestBean GET_MAXNUM = new RequestBean(OPCode.GET, OBJCode.MAXNUM, RequestCode.GET_MAXNUM);

	/**
	 * 断开设备
	 */
	public final static RequestBean CON_DIS = new RequestBean(OPCode.SET, OBJCode.CON_DIS, RequestCode.CON_DIS);

	/**
	 * 序列号
	 */
	public final static RequestBean GET_SN = new RequestBean(OPCode.GET, OBJCode.SN, RequestCode.GET_SN);

	/**
	 * 获取终端软件版本
	 */
	public final static RequestBean GET_VERSION = new RequestBean(OPCode.GET, OBJCode.VERSION, RequestCode.GET_VERSION);

	/**
	 * 终端供电电池电压电量百分比
	 */
	public final static RequestBean GET_VOLTAGE = new RequestBean(OPCode.GET, OBJCode.GETVOLTAGE, RequestCode.GET_VOLTAGE);

	/**
	 * 认证法
	 */
	public final static RequestBean AUTHO = new RequestBean(OPCode.GET, OBJCode.AUTHO, new byte[6], RequestCode.AUTHO) ;

	/**
	 * n-d的温度量
	 */
	public final static RequestBean GET_RECORD = new RequestBean(OPCode.GET, OBJCode.RECORD, RequestCode.GET_RECORD);;
}
