package com.talvaria.cgmadi.bluetooth4.impl;

import android.content.Context;

import com.talvaria.cgmadi.bluetooth4.Bt4ThCallback;
import com.talvaria.cgmadi.bluetooth4.Bt4ThFacade;
import com.talvaria.cgmadi.bluetooth4.IBtConnection;
import com.talvaria.cgmadi.bluetooth4.ITh4Connect;
import com.talvaria.cgmadi.bluetooth4.bean.RequestBean;
import com.talvaria.cgmadi.bluetooth4.constants.Command;
import com.talvaria.cgmadi.bluetooth4.constants.RequestCode;
import com.talvaria.cgmadi.bluetooth4.enums.OBJCode;
import com.talvaria.cgmadi.bluetooth4.enums.OPCode;
import com.talvaria.cgmadi.bluetooth4.util.DataFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each call into a request on the shared connection singleton. No method here reads the
 * context argument.
 */
public class Bt4ThFacadeImpl implements Bt4ThFacade {

	protected IBtConnection btConnection            = IBtConnectionImpl.getInstance();
	
	protected ITh4Connect   mITh4Connect;
	
	@Override
	public <T extends Context & Bt4ThCallback> void startMonitor(T context, int reqId) {
		
		// The Command constants are shared objects. The reqId must be set before sending so the
		// request carries this call's id.
		Command.MONITOR_START.setRequest(reqId);
		btConnection.sendRequest(Command.MONITOR_START);
	}


	@Override
	public <T extends Context & Bt4ThCallback> void stopMonitor(T context, int reqId) {
		Command.MONITOR_STOP.setRequest(reqId);
		btConnection.sendRequest(Command.MONITOR_STOP);
	}
	


	/**
	 * 
	 * 接口功能
	 * <p>读取count个记录，从index项开始读取</P>
	 * <p>发送：NDFI | N个数据 | Index（参数中第1个参数必须置为N，然后Index）</p> 
	 * <p>返回：N个数据 | 剩余数据数 | 本批第1项Index | eMeasStatus0 | eMeasStatus1 | eMeasStatus2 | eMeasStatus3 | eMeasStatus4 | 
	 * Byte3 | Byte2 | Byte1 | Byte0 |  Byte3 | Byte2 | Byte1 | Byte0...
	 * </p>
	 * @param index
	 */
	@Override
	public <T extends Context & Bt4ThCallback> void getNumberDataFromIndex(T context, int reqId, int index, int count) {
		//先转换将要读取的数据个数和记录开始的index
		byte[] nBytes = DataFormatUtil.int2WordBytesAndLow(count);
		// The device expects N before Index, so the count bytes go into the frame ahead of the
		// index bytes.
		byte[] indexBytes = DataFormatUtil.int2WordBytesAndLow(index);
		List<Object> parms = new ArrayList<Object>() ;
		// A null conversion adds no bytes, so the frame gets shorter instead of failing.
		if (nBytes != null) {
			for (byte b : nBytes) {
				parms.add(b) ;
			}
		}
		if (indexBytes != null) {
			for (byte b : indexBytes) {
				parms.add(b) ;
			}
		}
		// Create byte array to write
		// 写操作        读取的数据个数  和 从index开始读取
		byte[] writeBytes = new byte[parms.size()] ;
		// Unboxes the collected parameters into the byte array the request takes.
		for (int i = 0; i < writeBytes.length; i++) {
			writeBytes[i] = (Byte)parms.get(i) ;
		}

		RequestBean bean = new RequestBean(OPCode.GET, OBJCode.NDFI, writeBytes, RequestCode.NDFI,reqId);
		
		btConnection.sendRequest(bean);
		
	}
	
	/**
	 * 
	 * 接口功能
	 * <p>读取从当前Index开始的所有记录</P>
	 * <p>参数：OPCode=Get | OBJCode=ADFI | Index</P>
	 * <p>返回：N个数据 | 剩余数据数 | 本批第1项index | eMeasStatus0 | eMeasStatus1 | eMeasStatus2 | eMeasStatus3 | eMeasStatus4 | 
	 * Byte3 | Byte2 | Byte1 | Byte0 |  Byte3 | Byte2 | Byte1 | Byte0...
	 * </p>
	 * @param index
	 */
	@Override
	public <T extends Context & Bt4ThCallback> void getAllDataFromIndex(T context, int reqId, int index) {
		//先转换记录开始的index
		byte[] indexBytes = DataFormatUtil.int2WordBytesAndLow(index);
		
		// 写操作  从index开始读取
		RequestBean bean = new RequestBean(OPCode.GET,OBJCode.ADFI,indexBytes,RequestCode.ADFI,reqId);
		btConnection.sendRequest(bean);
	}
	
	/**
	 * 
	 * 接口功能
	 * <p>读取当前样本总个数</P>
	 * <p>参数：opcode=get | objcode=AC</p>
	 */
	@Override
	public <T extends Context & Bt4ThCallback> void getAllDataCount(T context, int reqId) {
		Command.AC.setRequest(reqId);
		btConnection.sendRequest(Command.AC);
	}
	
	/**
	 * 
	 * 接口功能
	 * <p>读取所有数据</P>
	 * <p>参数：opcode=get | objcode=AD</p>
	 * <p>返回：N个数据 | 剩余数据数 | 本批第1项Index | eMeasStatus0 | eMeasStatus1 | eMeasStatus2 | eMeasStatus3 | eMeasStatus4 | Byte3 | Byte2 | Byte1 | Byte0 |
	 * Byte3 | Byte2 | Byte1 | Byte0...
	 * </p>
	 */
	@Override
	public <T extends Context & Bt4ThCallback> void getAllData(T context, int reqId) {
		Command.AD.setRequest(reqId);
		btConnection.sendRequest(Command.AD);
		
	}
	
	/**
	 * 
	 * 接口功能
	 * <p>获取当前通讯模块名称</P>
	 * <p>参数：opcode=get | objcode=NAME</p>
	 */
	@Override
	public <T extends Context & Bt4ThCallback> void getName(T context, int reqId) {
		Command.GET_NAME.setRequest(reqId);
		btConnection.sendRequest(Command.GET_NAME);
	}
	
	/**
	 * 
	 * 接口功能
	 * <p>设置通讯模块名称</P>
	 * <p>参数：opcode=set | objcode=name</p>
	 * <p>发送：名称的ASCII字节</p>
	 */
	@Override
	public <T extends Context & Bt4ThCallback> void setName(T context, int reqId, final String name) {
		Command.SET_NAME.setRequest(reqId);
		// The name's parameters must be stored on the shared command before it is sent.
		Command.SET_NAME.setParams(DataFormatUtil.stringToAssII(name));
		btConnection.sendRequest(Command.SET_NAME);
	}

	
	/**
	 * 
	 * 接口功能
	 * <p>获取当前最大样本存储个数</P>
	 * <p>参数：objcode=MAXNUM</p>
	 */
	@Override
	public <T extends Context & Bt4ThCallback> void getMaxNumber(T context, int reqId) {
		Command.GET_MAXNUM.setRequest(reqId);
		btConnection.sendRequest(Command.GET_MAXNUM);
	}
	

	/**
	 * 
	 * 接口功能
	 * <p>断开通讯模块与手机间蓝牙链接</P>
	 * <p>参数：objcode=CON_DIS</p>
	 */
	@Override
	public <T extends Context & Bt4ThCallback> void disConnection(T context, int reqId) {
		Command.CON_DIS.setRequest(reqId);
		btConnection.sendRequest(Command.CON_DIS);
	}
	
	/**
	 * 
	 * 接口功能
	 * <p>读取芯片SN号</P>
	 * <p>参数：OPCODE= Get | OBJCODE=SN</p>
	 */
	@Override
	public <T extends Context & Bt4ThCallback> void getSn(T context, int reqId) {
		Command.GET_SN.setRequest(reqId);
		btConnection.sendRequest(Command.GET_SN);
	}
	
	


	/**
	 * 
	 * 接口功能
	 * <p>获取电压</P>
	 * <p>参数：OPCODE= GET | OBJCODE=GETVOLTAGE</p>
	 */
	@Override
	public <T extends Context & Bt4ThCallback> void getVoltage(T context, int reqId) {
		Command.GET_VOLTAGE.setRequest(reqId);
		btConnection.sendRequest(Command.GET_VOLTAGE);
	}
	
	/**
	 * 
	 * 接口功能
	 * <p>获取通讯模块版本号</P>
	 * <p>参数：OPCODE= Get | OBJCODE=VERSION</p>
	 */
	@Override
	public <T extends Context & Bt4ThCallback> void getVersion(T context, int reqId) {
		Command.GET_VERSION.setRequest(reqId);
		btConnection.sendRequest(Command.GET_VERSION);
	}

	/**
	 * 
	 * 接口功能
	 * <p>对Arm 进行授权</P>
	 * <p>参数：OBJCODE=AUTHO</p>
	 */
	@Override
	public <T extends Context & Bt4ThCallback> void doAuthorization(T context, int reqId) {
		Command.AUTHO.setRequest(reqId);
		btConnection.sendRequest(Command.AUTHO);
	}
	
	
	/**
	 * 
	 * 接口功能
	 * <p>获取日志</P>
	 * <p>参数：OBJCODE=RECORD</p>
	 */
	@Override
	public <T extends Context & Bt4ThCallback> void getRecord(T context, int reqId) {
		Command.GET_RECORD.setRequest(reqId);
		btConnection.sendRequest(Command.GET_RECORD);
	}
	
	

	
	/**
	 * The connection attempt is only started here. This method always returns false, so callers
	 * cannot learn the result from its return value.
	 */
	@Override
	public <T extends Context & Bt4ThCallback> boolean connectTh(T context, String th) {
		
		btConnection.createConnect(th);
		return false;
	}
	
	
	
	@Override
	public <T extends Context & Bt4ThCallback> boolean isConnected(T context) {
	
		// Reports the connection's isRequest() state.
		return btConnection.isRequest();
	}
	
	@Override
	public <T extends Context & Bt4ThCallback> void getMonitorStatus(T context, int reqId) {
		
		Command.MONITOR_STATUS.setRequest(reqId);
		btConnection.sendRequest(Command.MONITOR_STATUS);
		
	}

}
