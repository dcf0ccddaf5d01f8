/*
 * Posts a fixed form of login fields plus page 1 with a page size of 20 to one of two webcast
 * endpoints, and hands the raw response string to the caller's listeners. Both methods build the
 * same parameter map and differ only in the URL. Each queues its request through VolleyUtil, so
 * results arrive asynchronously.
 */
package net.jallarex.health.scene.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import net.jallarex.health.http.VolleyUtil;

/**
 * scene网络请求
 */
public class SceneHttp {

    public static final String LIVE_URL = "http://webcast.example/integration/site/webcast/ongoing/page";
    public static final String VOD_URL = "http://webcast.example/integration/site/webcast/vod/sync";

    /**
     * Fetches the ongoing-webcast page. The listener gets the body as text and errorListener gets
     * the Volley failure.
     */
    public static void getLive(Response.Listener<String> listener, Response.ErrorListener errorListener){
        final Map<String,String> params = new HashMap<>();
        params.put("loginName","admin@mail.example");
        params.put("password","PASSWORD_PLACEHOLDER");
        params.put("sec","");
        params.put("pageNo","1");
        params.put("pageSize","20");
        // Volley calls getParams while building the POST body and form-encodes the returned map,
        // so the map is declared final to be captured here.
        StringRequest request = new StringRequest(Request.Method.POST,LIVE_URL,listener,errorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        VolleyUtil.addRequest(request);
    }

    public static void getVod(Response.Listener<String> listener, Response.ErrorListener errorListener){
        final Map<String,String> params = new HashMap<>();
        params.put("loginName","admin@mail.example");
        params.put("password","PASSWORD_PLACEHOLDER");
        params.put("sec","");
        params.put("pageNo","1");
        params.put("pageSize","20");
        StringRequest request = new StringRequest(Request.Method.POST,VOD_URL,listener,errorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        VolleyUtil.addRequest(request);
    }
}
