/*
 * Turns OkGo requests into RxJava2 Observables that emit the parsed response body. All the Type
 * and Class overloads pass through to the six-argument request, which picks the OkGo builder for
 * the HTTP method. It then sets headers and params and attaches a JsonConvert chosen by which type
 * argument is present. requestJson is separate: it posts a JSON string and replies through a
 * callback.
 */
package net.jallarex.health.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

import java.lang.reflect.Type;

public class RxUtils {
    /**
     * The Type overloads fill in null for the missing params and headers, and pass a null Class.
     */
    public static <T> Observable<T> request(HttpMethod method, String url, Type type) {
        return request(method, url, type, null);
    }

    public static <T> Observable<T> request(HttpMethod method, String url, Type type, HttpParams params) {
        return request(method, url, type, params, null);
    }

    public static <T> Observable<T> request(HttpMethod method, String url, Type type, HttpParams params, HttpHeaders headers) {
        return request(method, url, type, null, params, headers);
    }

    /**
     * The Class overloads pass a null Type, so the Class alone picks the converter.
     */
    public static <T> Observable<T> request(HttpMethod method, String url, Class<T> type) {
        return request(method, url, type, null);
    }

    public static <T> Observable<T> request(HttpMethod method, String url, Class<T> type, HttpParams params) {
        return request(method, url, type, params, null);
    }

    public static <T> Observable<T> request(HttpMethod method, String url, Class<T> type, HttpParams params, HttpHeaders headers) {
        return request(method, url, null, type, params, headers);
    }

    /**
     * 以 JSON 请求体发送 POST 请求
     */
    public static void requestJson(String url, String json, HttpHeaders headers, StringCallback stringCallback) {

        PostRequest<String> postRequest = OkGo.<String>post(url).upJson(json);
        // The request runs asynchronously, and the result or failure goes to the callback.
        postRequest.upJson(json).headers(headers).execute(stringCallback);

    }

    public static <T> Observable<T> request(HttpMethod method, String url, Type type, Class<T> clazz,
                                             HttpParams params, HttpHeaders headers) {

        Request req;
        // A method not listed here falls back to GET.
        if (method == HttpMethod.GET) {
            req = OkGo.get(url);
        } else if (method == HttpMethod.POST) {
            req = OkGo.post(url);
        } else if (method == HttpMethod.PUT) {
            req = OkGo.put(url);
        } else if (method == HttpMethod.DELETE) {
            req = OkGo.delete(url);
        } else if (method == HttpMethod.HEAD) {
            req = OkGo.head(url);
        } else if (method == HttpMethod.PATCH) {
            req = OkGo.patch(url);
        } else if (method == HttpMethod.OPTIONS) {
            req = OkGo.options(url);
        } else if (method == HttpMethod.TRACE) {
            req = OkGo.trace(url);
        } else {
            req = OkGo.get(url);
        }
        req.headers(headers);
        req.params(params);
        // A Type takes precedence over a Class, and when both are null the default JsonConvert is
        // used.
        if (type != null) {
            req.converter(new JsonConvert<T>(type));
        } else if (clazz != null) {
            req.converter(new JsonConvert<T>(clazz));
        } else {
            req.converter(new JsonConvert<T>());
        }
        // ObservableBody emits only the converted body, not the whole response.
        return (Observable<T>) req.adapt(new ObservableBody<T>());
    }
}
