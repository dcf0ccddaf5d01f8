/* Stand-in for OkGo 3 (not served by Maven Central): the callback of an asynchronous request, called on the main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

public interface Callback<T> extends Converter<T> {

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
