/* Stand-in for OkGo 3 (not served by Maven Central): a POST request with a form, multipart or JSON body. */
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.base.Request;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url, HttpMethod.POST);
    }
}
