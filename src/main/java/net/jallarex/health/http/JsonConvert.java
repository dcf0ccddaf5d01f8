/*
 * OkGo converter that reads the whole response body as a string and deserializes it with Gson. It
 * prefers type over clazz when both are set, and with neither set it returns the raw JSON string
 * cast to T.
 */
package net.jallarex.health.http;

import com.google.gson.Gson;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 用 Gson 把返回的 JSON 解析成 type 或 clazz 指定的类型；两者都没有时返回原文
 */
public class JsonConvert<T> implements Converter<T> {

    private Type type;
    private Class<T> clazz;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        // A missing body yields null rather than an exception.
        if (body == null) {
            return null;
        }
        String json = body.string();
        if (type != null) {
            return new Gson().fromJson(json, type);
        }
        if (clazz != null) {
            return new Gson().fromJson(json, clazz);
        }
        // This unchecked cast is correct only when T is String, as with the no-argument
        // constructor.
        return (T) json;
    }
}
