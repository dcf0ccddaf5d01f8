package com.talvaria.cgmadi.bluetooth4;

import java.util.UUID;

/**
 * 回调接口
 */
public interface Bt4ThCallback {

	/**
	 * 连接体温贴成功
	 */
	void bt4ThConnectSucess();

	/**
	 * 成功回调
	 * 
	 * @param requestCode 请求码，由框架定义
	 * @param retObj 返回的对象
	 */
	void bt4ThSuccess(int requestCode, Object retObj);
	
	/**
	 * 自动回传实时数据
	 * 
	 * @param typePos 体温探头类型
	 * @param indoorTemp 室内温度
	 * @param outdoorTemp 室外温度
	 */
	void bt4ThElec(Integer typePos, Double indoorTemp, Double outdoorTemp);

	/**
	 * 获得失败回调
	 * 
	 * @param errorCode 错误码
	 */
	void bt4ThFailure(int errorCode);
	
	/**
	 * 设备断开连接
	 * @param ids
	 */
	void disConnectTh(UUID[] ids);
}
