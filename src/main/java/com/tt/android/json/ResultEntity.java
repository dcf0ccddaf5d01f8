/*
 * Serializable holder for a JSON reply: Tag, Message and a nested OutputEntity result, read and
 * written through plain getters and setters. Gson matches JSON keys to these capitalised field
 * names.
 */
package com.tt.android.json;

import java.io.Serializable;

public class ResultEntity implements Serializable{

	private static final long serialVersionUID = -7978790303540250270L;
	// 返回的tag标志位
	private String Tag;
	// 返回的message
	private String Message;
	// 返回的result
	private OutputEntity Result;

	public String getTag() {
		return Tag;
	}

	public void setTag(String tag) {
		Tag = tag;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public OutputEntity getResult() {
		return Result;
	}

	public void setResult(OutputEntity result) {
		Result = result;
	}

}
