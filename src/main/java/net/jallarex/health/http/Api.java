/*
 * Lazily builds one shared Retrofit client whose ApiService proxy sends requests to
 * UrlConfig.BASE_URL. Every call goes through an OkHttp client that adds headers via
 * HeaderInterceptor, converts JSON with Gson and returns RxJava2 Observables.
 */
package net.jallarex.health.http;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import net.jallarex.health.base.UrlConfig;
import net.jallarex.health.http.support.HeaderInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    private static Api api;
    public static ApiService apiService;
    public static final int TIME_OUT = 20 * 1000;
    private Retrofit retrofit;
    private Context context;

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * The later connectTimeout call replaces the first one, so both the connect and read timeouts
     * end up at TIME_OUT, 20 000 ms.
     */
    private Api(Context context) {
        this.context = context;
        //创建okhttp请求
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new HeaderInterceptor(context));
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(UrlConfig.BASE_URL)
                //使用RxJava2
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                //使用Gson解析
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The proxy is stored in a static field that getApiService returns.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Only the context from the first call is kept; any later context argument is ignored.
     */
    public static Api getInstance(Context context) {
        if (api == null) {
            synchronized (Api.class) {
                if (api == null) {
                    api = new Api(context);
                }

            }
        }
        return api;
    }


    public ApiService getApiService() {
        return apiService;
    }

}
