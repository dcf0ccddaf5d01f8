/*
 * Calls the server by turning an input object into JSON with a shared Gson instance and posting it
 * through HttpUtils as a single form field named param. Depending on the method, it returns the
 * raw reply or parses it into a ResultEntity. The picture upload adds param to a caller-supplied
 * file map and posts it through uploadPic instead. Each call logs its input JSON and its raw
 * reply.
 */
package net.jallarex.health.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.jallarex.health.util.LogUtils;

import org.apache.http.Header;

/**
 *  sap后台连接类
 *
 */
public class OtherService {

	private Gson gson = new Gson();

	public OtherService() {

	}

	public OtherService(Context mContext) {

	}

	/**
	 * 通过网络触发和sap的交互
	 *
	 */
	public ResultEntity httpCall(String url, Object inputValues) throws Exception {
		String jsonstr = gson.toJson(inputValues);
		LogUtils.i("输入参数:" + jsonstr);
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("param", jsonstr);
		String returnStr = HttpUtils.doHttpClientPost(url, map);// 返回一个json对象
		LogUtils.i("httpCall返回值so:" + returnStr);
		ResultEntity resultEntity = null;
		// Parse failures are swallowed here, so a malformed reply yields null, and an empty reply
		// also gives null because Gson returns null for empty input.
		try {
			resultEntity = gson.fromJson(returnStr,
					new TypeToken<ResultEntity>() {
					}.getType());
		} catch (Exception e) {

		}
		return resultEntity;
	}
	
	public String httpCall(Object inputValues,String url) throws Exception {
		String jsonstr = gson.toJson(inputValues);
		LogUtils.i("输入参数:" + jsonstr);
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("param", jsonstr);
		String returnStr = HttpUtils.doHttpClientPost(url, map);// 返回一个json对象
		LogUtils.i("httpCall返回值os:" + returnStr);
		return returnStr;
	}
	/**
	 * 提交图片接口
	 *
	 * @param inputValues 参数
	 */
	public ResultEntity httpCallPic(String url, Object inputValues,
			Map<String, Object> files) throws Exception {
		String jsonstr = gson.toJson(inputValues);
		LogUtils.i("输入参数:" + jsonstr);
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		// The caller's files map is the one posted: param is written into it, replacing any
		// existing param entry, and a null files map throws NullPointerException.
		map = files;
		// 参数
		map.put("param", jsonstr);

		String returnStr = "";
		returnStr = HttpUtils.uploadPic(url, map);// 返回一个json对象
		LogUtils.i("httpCallPic返回值:" + returnStr);
		ResultEntity resultEntity = new ResultEntity();
		// Unlike the two-argument httpCall, a malformed reply here throws Gson's parse exception
		// to the caller.
		resultEntity = gson.fromJson(returnStr,
				new TypeToken<ResultEntity>() {
				}.getType());
		return resultEntity;
	}
	
	/**
	 * 通过网络触发和sap的交互
	 *
	 */
	public ResultEntity httpCall(String url, List<Header> headerList, Object inputValues)throws Exception{
		String jsonstr = gson.toJson(inputValues);
		LogUtils.i("输入参数:" + jsonstr);
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("param", jsonstr);
		// Each header in headerList is added to the request, and a null list sends none.
		String returnStr = HttpUtils.doHttpClientPost(url,headerList, map);// 返回一个json对象
		LogUtils.i("httpCall返回值slo:" + returnStr);
		System.out.println(returnStr);
		ResultEntity resultEntity = new ResultEntity();
		resultEntity = gson.fromJson(returnStr,
				new TypeToken<ResultEntity>() {
				}.getType());
		return resultEntity;
	}

	/**
	 * 通过网络触发和sap的交互,返回string
	 *
	 */
	public String sapCall2Str(String url, Object inputValues) throws Exception {
		String jsonstr = gson.toJson(inputValues);
		LogUtils.i("输入参数:" + jsonstr);
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("param", jsonstr);
		String returnStr = HttpUtils.doHttpClientPost(url, map);// 返回一个json对象
		LogUtils.i("sapCall2Str返回值:" + returnStr);
		return returnStr;
	}

}
