/*
 * Stand-in for the Easemob 2.x chat SDK (com.easemob; not served by Maven Central, the old API the current
 * Hyphenate SDK replaced): downloadFile fetches a message's file over HTTP into
 * its local place on a background thread, reporting progress, success or the error.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * downloadFile starts a thread per call, so callbacks run off the caller's thread; a status other
 * than 200 reports that code, any exception reports -1, and progress is sent only when the length
 * is known, as a whole percent (8192 of 32768 bytes gives 25).
 */
public class EMChatManager {

    private static final EMChatManager INSTANCE = new EMChatManager();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void downloadFile(final String remoteUrl, final String localUrl, final Map<String, String> headers,
                             final EMCallBack callback) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(remoteUrl).openConnection();
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                    if (conn.getResponseCode() != 200) {
                        callback.onError(conn.getResponseCode(), conn.getResponseMessage());
                        return;
                    }
                    long total = conn.getContentLength();
                    File file = new File(localUrl);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    InputStream in = conn.getInputStream();
                    FileOutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) {
                            callback.onProgress((int) (done * 100 / total), "");
                        }
                    }
                    out.close();
                    in.close();
                    callback.onSuccess();
                } catch (Exception e) {
                    callback.onError(-1, e.toString());
                }
            }
        }.start();
    }
}
