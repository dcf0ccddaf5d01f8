/*
 * Adds a Bearer Authorization header with the current login token and an Accept header for JSON to
 * every request, then passes the rewritten request down the OkHttp chain.
 */
package net.jallarex.health.http.support;

import android.content.Context;

import java.io.IOException;

import net.jallarex.health.models.UserInfo;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给新接口的每个请求加上登录令牌 (Authorization: Bearer token) 和 Accept 头
 */
public class HeaderInterceptor implements Interceptor {

    private final Context context;

    public HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The token is read from UserInfo anew on each call, so a later login applies to the next
        // request; header() replaces any value already set under that name rather than adding a
        // second one.
        Request request = chain.request().newBuilder()
                .header("Authorization", "Bearer " + UserInfo.getInstance(context).getToken())
                .header("Accept", "application/json")
                .build();
        return chain.proceed(request);
    }
}
