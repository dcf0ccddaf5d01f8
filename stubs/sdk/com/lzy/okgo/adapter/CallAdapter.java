/* Stand-in for OkGo 3 (not served by Maven Central): adapts a prepared request into another form (e.g. an Observable). */
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

public interface CallAdapter<T, R> {

    R adapt(Request<T, ?> request);
}
