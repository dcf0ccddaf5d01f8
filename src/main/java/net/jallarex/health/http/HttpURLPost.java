/*
 * Builds and sends a multipart/form-data POST by hand. Callers register text fields and files on
 * an instance, then send() writes the text parts, then the file parts, then the closing boundary,
 * and returns the raw response body. Both parameter maps are LinkedHashMaps, so parts go out in
 * insertion order, and adding the same name twice replaces the earlier value in its original slot.
 * send() reads the maps but does not clear them.
 */
package net.jallarex.health.http;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * multipart/form-data 上传：文字参数和文件，返回响应体
 */
public class HttpURLPost {

    /**
     * The same marker is used in the Content-Type header and before each part, so the two always
     * match as long as it is changed only here.
     */
    private static final String BOUNDARY = "----HealthFormBoundary";
    private final String url;
    private final Map<String, String> textParams = new LinkedHashMap<String, String>();
    private final Map<String, File> fileParams = new LinkedHashMap<String, File>();

    public HttpURLPost(String url) {
        this.url = url;
    }

    public void addTextParameter(String name, String value) {
        textParams.put(name, value);
    }

    public void addFileParameter(String name, File file) {
        fileParams.put(name, file);
    }

    public byte[] send() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        // Opening the output stream starts the request, so the method and headers must be set
        // before this line.
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        for (Map.Entry<String, String> e : textParams.entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n").getBytes("UTF-8"));
            // A null text value throws NullPointerException here, partway through the body.
            out.write(e.getValue().getBytes("UTF-8"));
            out.write("\r\n".getBytes("UTF-8"));
        }
        for (Map.Entry<String, File> e : fileParams.entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                    + e.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            // File bytes are copied in 4096-byte chunks, and the finally closes the file even if a
            // write fails midway.
            InputStream in = new FileInputStream(e.getValue());
            try {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        // The trailing -- marks the end of the body and must come after every part.
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        out.close();
        try {
            // HttpURLConnection throws from getInputStream for error statuses, so a non-2xx reply
            // surfaces as an exception instead of a body; disconnect still runs in the outer
            // finally.
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) {
                    body.write(buf, 0, n);
                }
                return body.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
