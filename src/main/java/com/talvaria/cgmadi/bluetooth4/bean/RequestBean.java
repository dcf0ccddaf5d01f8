/*
 * Holds one outgoing command as an operation code, an object code, an optional data code and
 * optional parameter bytes. It also carries two ints, requestCode and request, which never go into
 * its bytes. Constructors fill any subset of these parts, and toTrancation flattens the parts that
 * are set into one byte array in that fixed order.
 */
package com.talvaria.cgmadi.bluetooth4.bean;

import com.talvaria.cgmadi.bluetooth4.enums.Data;
import com.talvaria.cgmadi.bluetooth4.enums.OBJCode;
import com.talvaria.cgmadi.bluetooth4.enums.OPCode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 基本请求对象
 */
public class RequestBean implements Serializable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 类型
	 */
	protected OPCode opCode;

	/**
	 * 对象
	 */
	protected OBJCode objCode;

	/**
	 * 数据
	 */
	protected Data data;
	
	/**
	 * 参数
	 */
	protected byte[] params;
	
	/**
	 * 请求码
	 */
	protected int requestCode;
	
	/**
	 * 回调码
	 */
	protected int request;

	/**
	 * Leaves every part null and both ints zero, so toTrancation returns an empty array until
	 * setters fill the object in.
	 */
	public RequestBean() {
		super();
	}

	/**
	 * Constructors without a request argument leave request at zero, and those without data or
	 * params leave them null so that toTrancation omits them.
	 */
	public RequestBean(OPCode opCode, OBJCode objCode, int requestCode) {
		super();
		this.opCode = opCode;
		this.objCode = objCode;
		this.requestCode = requestCode;
	}

	public RequestBean(OPCode opCode, OBJCode objCode, Data data, int requestCode) {
		super();
		this.opCode = opCode;
		this.objCode = objCode;
		this.data = data;
		this.requestCode = requestCode;
	}

	public RequestBean(OPCode opCode, OBJCode objCode, Data data, byte[] params, int requestCode) {
		super();
		this.opCode = opCode;
		this.objCode = objCode;
		this.data = data;
		this.params = params;
		this.requestCode = requestCode;
	}

	public RequestBean(OPCode opCode, OBJCode objCode, byte[] params, int requestCode) {
		super();
		this.opCode = opCode;
		this.objCode = objCode;
		this.params = params;
		this.requestCode = requestCode;
	}
	
	public RequestBean(OPCode opCode, OBJCode objCode, int requestCode, int request) {
		super();
		this.opCode = opCode;
		this.objCode = objCode;
		this.requestCode = requestCode;
		this.request = request;
	}
	
	public RequestBean(OPCode opCode, OBJCode objCode, Data data, int requestCode, int request) {
		super();
		this.opCode = opCode;
		this.objCode = objCode;
		this.data = data;
		this.requestCode = requestCode;
		this.request = request;
	}
	
	public RequestBean(OPCode opCode, OBJCode objCode, byte[] params, int requestCode, int request) {
		super();
		this.opCode = opCode;
		this.objCode = objCode;
		this.params = params;
		this.requestCode = requestCode;
		this.request = request;
	}

	public RequestBean(OPCode opCode, OBJCode objCode, Data data, byte[] params, int requestCode, int request) {
		super();
		this.opCode = opCode;
		this.objCode = objCode;
		this.data = data;
		this.params = params;
		this.requestCode = requestCode;
		this.request = request;
	}

	public OPCode getOpCode() {
		return opCode;
	}

	public void setOpCode(byte opCode) {
	}

	public OBJCode getObjCode() {
		return objCode;
	}

	public void setObjCode(byte objCode) {
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * Keeps a reference to the caller's array, so later changes to that array show up in the bytes
	 * of the next toTrancation call.
	 */
	public void setParams(byte[] params) {
		this.params = params;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}
	
	public int getRequest() {
		return request;
	}

	public void setRequest(int request) {
		this.request = request;
	}

	/**
	 * Description:转换bit数组
	 * 
	 * @return
	 */
	public byte[] toTrancation() {
		// A list is used because the output length depends on which parts are present.
		List<Byte> bl = new ArrayList<>();

		// Null parts are skipped rather than written as zero; for example, a GET request for NAME
		// with no data or params yields just two bytes, opCode then objCode, while AUTHO built
		// with six parameter bytes yields eight.
		if (null != opCode) {
			bl.add(opCode.getValue());
		}

		if (null != objCode) {
			bl.add(objCode.getValue());
		}

		if (null != data) {
			bl.add(data.getValue());
		}

		if (null != params) {
			for (byte b : params) {
				bl.add(b);
			}
		}

		// The boxed bytes are copied one by one into a primitive array, because the list can only
		// hold Byte objects.
		Byte[] ba = bl.toArray(new Byte[0]);

		byte[] order = new byte[ba.length];
		for (int i = 0; i < ba.length; i++) {
			order[i] = ba[i];
		}

		return order;
	}
}
