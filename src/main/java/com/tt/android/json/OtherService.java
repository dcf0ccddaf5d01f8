/*
 * Turns a request object into JSON with Gson and posts it as the single form field "param" through
 * TTHttpUtil. Both the request and the raw reply are logged. httpCall then parses the reply into a
 * ResultEntity, while sapCall2Str returns the raw string unchanged.
 */
package com.tt.android.json;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tt.android.util.TTHttpUtil;
import com.tt.android.util.TTLogUtil;

import java.util.LinkedHashMap;

/**
 * Json用的Service
 *
 */

public class OtherService {
	private Gson gson;

	public OtherService() {
		super();
		gson = new Gson();
	}

	public OtherService(Context context) {
		super();
		gson = new Gson();
	}

	public ResultEntity httpCall(String url, Object entity) throws Exception {
		String jsonstr = gson.toJson(entity);
		TTLogUtil.i("输入参数:" + jsonstr);
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("param", jsonstr);
		String returnStr = TTHttpUtil.doHttpClientPost(url, map);
		TTLogUtil.i("返回值:" + returnStr);
		ResultEntity resultEntity = new ResultEntity();
		// The TypeToken gives Gson the target type; the object created just above is discarded and
		// replaced by what fromJson returns.
		resultEntity = gson.fromJson(
				returnStr, new TypeToken<ResultEntity>() {
				}.getType());
		return resultEntity;
	}

	public String sapCall2Str(String url, Object entity) throws Exception {
		String jsonstr = gson.toJson(entity);
		TTLogUtil.i("输入参数:" + jsonstr);
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("param", jsonstr);
		String returnStr = TTHttpUtil.doHttpClientPost(url, map);
		TTLogUtil.i("返回值:" + returnStr);
		return returnStr;
	}
}
