/*
 * Stand-in for the OkGo 3 HTTP library (com.lzy.net:okgo, not served by Maven Central): only the members the app
 * calls. Requests are real OkHttp requests, so the JVM proxy setting applies to them.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Application getContext() {
        return context;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> Request<T, ?> put(String url) {
        return new Request<>(url, HttpMethod.PUT);
    }

    public static <T> Request<T, ?> delete(String url) {
        return new Request<>(url, HttpMethod.DELETE);
    }

    public static <T> Request<T, ?> head(String url) {
        return new Request<>(url, HttpMethod.HEAD);
    }

    public static <T> Request<T, ?> patch(String url) {
        return new Request<>(url, HttpMethod.PATCH);
    }

    public static <T> Request<T, ?> options(String url) {
        return new Request<>(url, HttpMethod.OPTIONS);
    }

    public static <T> Request<T, ?> trace(String url) {
        return new Request<>(url, HttpMethod.TRACE);
    }
}
