/*
 * Thin facade that creates one OtherService and forwards each call to it unchanged, so every
 * result, null return and exception comes from the service.
 */
package net.jallarex.health.http;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 *  sap后台连接类
 *
 */
public class OtherManager {

	private OtherService service = new OtherService();

	/**
	 * 通过网络触发和sap的交互
	 */
	public ResultEntity httpCall(String url, Object inputValues)
			throws Exception {
		return service.httpCall(url, inputValues);
	}
	
	/**
	 * Putting the inputs first and the url second selects the overload that returns the raw
	 * response string instead of a parsed ResultEntity.
	 */
	public String httpCall(Object inputValues, String url)
			throws Exception {
		return service.httpCall(inputValues, url);
	}

	/**
	 * 通过网络触发和sap的交互
	 */
	public ResultEntity httpCall(String url, List<Header> headerList, Object inputValues)
			throws Exception {
		return service.httpCall(url,headerList, inputValues);
	}
	
	public String httpCall2Str(String url, Object inputValues) throws Exception {

		return service.sapCall2Str(url, inputValues);
	}

	/**
	 * 提交图片接口
	 */
	public ResultEntity httpCallPic(String url, Object inputValues,
			Map<String, Object> files) throws Exception {
		return service.httpCallPic(url, inputValues, files);
	}

}
