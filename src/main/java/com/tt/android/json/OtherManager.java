/*
 * Thin front for OtherService that passes each call straight through, so both methods post the
 * given entity as JSON.
 */
package com.tt.android.json;

/**
 * Json用的管理
 *
 */

public class OtherManager {
	private OtherService service;

	public OtherManager() {
		service = new OtherService();
	}

	public ResultEntity httpCall(String url, Object entity) throws Exception {
		return service.httpCall(url, entity);
	}

	public String httpCall2Str(String url, Object entity) throws Exception {
		return service.sapCall2Str(url, entity);
	}
}
