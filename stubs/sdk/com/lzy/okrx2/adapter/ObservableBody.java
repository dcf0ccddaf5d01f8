/*
 * Stand-in for OkRx2 (com.lzy.net:okrx2, not served by Maven Central): runs an OkGo request when subscribed and
 * emits the converted body; a non-2xx answer or a failed conversion is emitted as an error.
 */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {

    @Override
    public Observable<T> adapt(final Request<T, ?> request) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                okhttp3.Response response = request.rawCall().execute();
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    return request.getConverter().convertResponse(response);
                } catch (Exception | Error e) {
                    throw e;
                } catch (Throwable t) {
                    throw new IOException(t);
                } finally {
                    response.close();
                }
            }
        });
    }
}
