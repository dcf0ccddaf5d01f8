/*
 * Sends one blocking HTTP POST and returns the whole response body as bytes. It returns null on a
 * non-200 status or any exception, and finally disconnects whenever a connection was opened.
 */
package net.jallarex.health.pay;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微信统一下单请求：POST xml，返回应答内容
 */
public class wxUtil {

    public static byte[] httpPost(String url, String entity) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-type", "application/json");
            OutputStream os = conn.getOutputStream();
            // The body is encoded as ISO-8859-1, so any character outside that set is sent as '?',
            // and callers must pass text that fits it.
            os.write(entity.getBytes("ISO8859-1"));
            os.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads in 4 KB chunks until read returns -1 (or 0), so a body of any size is
            // collected.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
