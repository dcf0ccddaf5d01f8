/*
 * Posts data to a server with Apache HttpClient and returns the response body as text, and also
 * checks Android connectivity. Each request method creates its own DefaultHttpClient and shuts its
 * connection manager down in a finally block, so no connection outlives a call. The form-post
 * methods send a map as UTF-8 url-encoded fields, postFile sends a raw file body, and uploadPic
 * hands its parts to HttpURLPost.
 */
package net.jallarex.health.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.jallarex.health.util.LogUtils;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 通过httpClient进行http通讯的封装类
 */
public class HttpUtils {

	/**
	 * Returns null without sending a request when url or file is null. A non-200 status throws an
	 * Exception whose message appends the status code and reason phrase, and transport errors
	 * propagate unchanged.
	 */
	public static String postFile(String url, File file) throws Exception {
		String result = null;

		if (url != null && file != null) {
			HttpClient client = new DefaultHttpClient();
			try {

			HttpPost httpPost = new HttpPost(url);
			HttpResponse resp = null;
			try {
				FileEntity entity = new FileEntity(file, "binary/octet-stream");
				httpPost.setEntity(entity);
				resp = client.execute(httpPost);
			} catch (Exception e) {
				throw e;
			}

			if (resp == null
					|| resp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				assert resp != null;
				throw new Exception("上传错误："
						+ resp.getStatusLine().getStatusCode()
						+ resp.getStatusLine().getReasonPhrase());
			}

			HttpEntity httpEntity = resp.getEntity();
			result = EntityUtils.toString(httpEntity);
			} finally {
				client.getConnectionManager().shutdown();
			}


		}

		return result;
	}

	/**
	 * 检查网络状态
	 */
		public static boolean isNetworkAvailable(Context context)
				throws Exception {
			// Returns true at the first network in the CONNECTED state, and false when none is
			// connected or getAllNetworkInfo returns null.
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info[] = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
			return false;
		}

	/**
	 * 发送post请求到服务器
	 */
	public static String doHttpClientPost(String url,
			LinkedHashMap<String, String> map) {
		// Returns an empty string, without a request, for a null or empty map. The same empty
		// string comes back after a caught encoding, protocol or I/O error, because those errors
		// are only printed.
		String strReturn = "";
		if (map == null || map.isEmpty()) {
			return strReturn;
		}
		// Pairs follow the map's iteration order, which for a LinkedHashMap is insertion order, so
		// form fields are sent in the order they were put.
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		Iterator it = map.entrySet().iterator(); // 获得map的Iterator
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			params.add(new BasicNameValuePair((String) entry.getKey(),
					(String) entry.getValue()));
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse response = httpClient.execute(httpPost);
			// The body is read whatever the status code is. It is decoded with the charset the
			// response declares, or UTF-8 when none is declared.
			strReturn = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
		} catch (ClientProtocolException cpe) {
			cpe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return strReturn;
	}
	
	/**
	 * 发送post请求到服务器
	 */
	public static String doHttpClientPost(String url,List<Header> headerList,
			LinkedHashMap<String, String> map) {
		// Same flow as the two-argument overload, except that each header in headerList is added
		// to the request when the list is non-null, and the response headers are logged.
		String strReturn = "";
		if (map == null || map.isEmpty()) {
			return strReturn;
		}
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		Iterator it = map.entrySet().iterator(); // 获得map的Iterator
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			params.add(new BasicNameValuePair((String) entry.getKey(),
					(String) entry.getValue()));
		}
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost httpPost = new HttpPost(url);
			if (headerList != null)
				for (int i = 0; i < headerList.size(); i++) {
					httpPost.addHeader(headerList.get(i));
				}

			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse response = httpClient.execute(httpPost);
			LogUtils.d(Arrays.toString(response.getAllHeaders()));	
			strReturn = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
		} catch (ClientProtocolException cpe) {
			cpe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return strReturn;
	}
	
	/**
	 * Each File value becomes a file parameter and every other value is cast to String as a text
	 * parameter, so any other value type raises ClassCastException. Any exception is printed and
	 * an empty string is returned, as for a null map.
	 */
	public static String uploadPic(String url,Map<String, Object> map2) {
		String strReturn = "";
		try {
			if (map2 != null) {

				HttpURLPost post = new HttpURLPost(url);

				Iterator it = map2.entrySet().iterator(); // 获得map的Iterator
				while (it.hasNext()) {
					Map.Entry<String, Object> param = (Map.Entry) it.next();
					if (param.getValue() instanceof File) {

						File file = (File) param.getValue();
						post.addFileParameter(param.getKey(), file);
					} else {
						post.addTextParameter(param.getKey(),
								(String) param.getValue());
					}
				}
				byte[] result = post.send();
				// Decodes the reply bytes with the platform default charset.
				strReturn = new String(result);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strReturn;
	}
	
}
