/*
 * Holds one static Volley queue, and initVolley must run before addRequest or cancelRequest. Each
 * added request gets a 10000 ms timeout with zero retries, and cancelRequest cancels all requests
 * that share the given request's tag.
 */
package net.jallarex.health.http;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyUtil {
	
	private static RequestQueue requestQueue=null;
	
	public static void initVolley(Context cx){
		requestQueue= Volley.newRequestQueue(cx);
		requestQueue.start();
	}
	
	public static void addRequest(Request<?> req){
		
		req.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));

		requestQueue.add(req);
	}
	
	
	public static void cancelRequest(Request<?> req){
		requestQueue.cancelAll(req.getTag());
	
	}

}
