/* Stand-in for OkGo 3 (not served by Maven Central): a GET request; parameters go into the query string. */
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url, HttpMethod.GET);
    }
}
