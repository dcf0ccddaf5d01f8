/*
 * Reply envelope that OtherService builds from the server's JSON with Gson, which matches the
 * capitalized field names Tag, Message, Result and Type directly. Type is public and has no
 * accessors.
 */
package net.jallarex.health.http;

import java.io.Serializable;

public class ResultEntity implements Serializable {

	private static final long serialVersionUID = -7978790303540250270L;
	private String Tag;
	private String Message;
	private OutputEntity Result;
	public String Type;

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
