/*
 * Holds one decoded response as event bytes, operation and object codes, and data bytes, plus a
 * requestCode. The no-argument setRequestCode maps the op and object pair to one of the
 * RequestCode constants, so a response can be matched to the kind of request that produced it.
 * toString shows every part as hex.
 */
package com.talvaria.cgmadi.bluetooth4.bean;

import com.talvaria.cgmadi.bluetooth4.constants.RequestCode;
import com.talvaria.cgmadi.bluetooth4.enums.Data;
import com.talvaria.cgmadi.bluetooth4.enums.OBJCode;
import com.talvaria.cgmadi.bluetooth4.enums.OPCode;
import com.talvaria.cgmadi.bluetooth4.util.DataFormatUtil;

import java.io.Serializable;

/**
 * 响应对象
 */
public class ResponseBean implements Serializable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 消息事件码
	 */
	protected byte[] event;

	/**
	 * 命令中的op
	 */
	protected OPCode opCode;

	/**
	 * 命令中的objCode
	 */
	protected OBJCode objCode;

	/**
	 * 命令中的数据
	 */
	protected byte[] data;
	
	/**
	 * 请求码
	 */
	protected int requestCode;

	public byte[] getEvent() {
		return event;
	}

	public void setEvent(byte[] event) {
		this.event = event;
	}

	public OPCode getOpCode() {
		return opCode;
	}

	public void setOpCode(OPCode opCode) {
		this.opCode = opCode;
	}

	public OBJCode getObjCode() {
		return objCode;
	}

	public void setObjCode(OBJCode objCode) {
		this.objCode = objCode;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
	
	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	/**
	 * 设定编号
	 */
	public void setRequestCode() {
		// Branches are tried in order and the first match wins. The two SET MONITOR branches read
		// the first data byte, so data must hold at least one byte for such a response, and a
		// first byte other than START or STOP falls through every branch.
		if (getOpCode() == OPCode.SET && getObjCode() == OBJCode.MONITOR
				&& getData()[0] == Data.START.getValue()) {
			// For example, op SET, object MONITOR and a first data byte equal to Data.START give
			// requestCode 1, which is MONITOR_START.
			setRequestCode(RequestCode.MONITOR_START);
		} else if (getOpCode() == OPCode.SET && getObjCode() == OBJCode.MONITOR
				&& getData()[0] == Data.STOP.getValue()) {
			setRequestCode(RequestCode.MONITOR_STOP);
		} else if (getOpCode() == OPCode.GET && getObjCode() == OBJCode.AC) {
			setRequestCode(RequestCode.AC);
		} else if (getOpCode() == OPCode.GET && getObjCode() == OBJCode.AD) {
			setRequestCode(RequestCode.AD);
		} else if (getOpCode() == OPCode.GET && getObjCode() == OBJCode.NAME) {
			setRequestCode(RequestCode.GET_NAME);
		} else if (getOpCode() == OPCode.GET && getObjCode() == OBJCode.MAXNUM) {
			setRequestCode(RequestCode.GET_MAXNUM);
		} else if (getOpCode() == OPCode.SET && getObjCode() == OBJCode.CON_DIS) {
			setRequestCode(RequestCode.CON_DIS);
		} else if (getOpCode() == OPCode.GET && getObjCode() == OBJCode.SN) {
			setRequestCode(RequestCode.GET_SN);
		} else if (getOpCode() == OPCode.GET && getObjCode() == OBJCode.VERSION) {
			setRequestCode(RequestCode.GET_VERSION);
		} else if (getOpCode() == OPCode.GET && getObjCode() == OBJCode.AUTHO) {
			setRequestCode(RequestCode.AUTHO);
		} else if (getOpCode() == OPCode.GET && getObjCode() == OBJCode.RECORD) {
			// A response that matches no branch, such as GET with MONITOR or GETVOLTAGE, leaves
			// requestCode at its earlier value.
			setRequestCode(RequestCode.GET_RECORD);
		}
	}

	@Override
	public String toString() {
		// getValue is called directly on opCode and objCode, so both must be set before toString
		// is used.
		return "ResponseBean [event=" + DataFormatUtil.bytes2HexString(event) + ", opCode="
				+ DataFormatUtil.bytes2HexString(new byte[] { opCode.getValue() }) + ", objCode="
				+ DataFormatUtil.bytes2HexString(new byte[] { objCode.getValue() }) + ", data="
				+ DataFormatUtil.bytes2HexString(data) + "]";
	}
}
