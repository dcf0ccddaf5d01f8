/*
 * Stand-in for UpdatePlugin (org.lzh.framework, not served by Maven Central). check() requests the
 * configured URL (GET, off the main thread), hands the body to the app's UpdateParser and compares the
 * parsed version code with the installed one; a newer version is offered in a dialog whose button opens
 * the download URL. The callback hears the outcome on the main thread.
 */
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;

public class UpdateBuilder {
    private final UpdateConfig config;
    private CheckCallback checkCallback;

    private UpdateBuilder(UpdateConfig config) {
        this.config = config;
    }

    public static UpdateBuilder create() {
        return new UpdateBuilder(UpdateConfig.getConfig());
    }

    public static UpdateBuilder create(UpdateConfig config) {
        return new UpdateBuilder(config);
    }

    public UpdateBuilder setCheckCallback(CheckCallback callback) {
        this.checkCallback = callback;
        return this;
    }

    public CheckEntity getCheckEntity() {
        return config.getCheckEntity();
    }

    public void check() {
        final Handler main = new Handler(Looper.getMainLooper());
        final Activity host = hostOf(checkCallback);
        if (checkCallback != null) {
            checkCallback.onCheckStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Update update = null;
                Throwable error = null;
                try {
                    String body = get(config.getCheckEntity().getUrl());
                    update = config.getUpdateParser().parse(body);
                } catch (Throwable t) {
                    error = t;
                }
                final Update result = update;
                final Throwable failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(host, result, failure);
                    }
                });
            }
        }, "update-check").start();
    }

    private void deliver(Activity host, Update update, Throwable error) {
        if (error != null) {
            if (checkCallback != null) {
                checkCallback.onCheckError(error);
            }
            return;
        }
        Context context = host;
        boolean newer = update != null && update.getUpdateUrl() != null && !update.getUpdateUrl().isEmpty()
                && context != null && update.getVersionCode() > installedVersion(context);
        if (!newer) {
            if (checkCallback != null) {
                checkCallback.noUpdate();
            }
            return;
        }
        if (checkCallback != null) {
            checkCallback.hasUpdate(update);
        }
        showDialog(host, update);
    }

    private void showDialog(final Activity host, final Update update) {
        AlertDialog.Builder builder = new AlertDialog.Builder(host)
                .setTitle("发现新版本 " + update.getVersionName())
                .setMessage(update.getUpdateContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The button only opens the download URL through ACTION_VIEW, while
                        // UpdatePlugin downloads the package itself and then starts its
                        // installation.
                        host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUpdateUrl())));
                    }
                });
        if (!update.isForced()) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (checkCallback != null) {
                        checkCallback.onUserCancel();
                    }
                }
            });
        }
        builder.setCancelable(!update.isForced()).show();
    }

    /** The screen that asked: the enclosing activity of an anonymous callback (the dialog's window), or null. */
    private static Activity hostOf(Object callback) {
        if (callback != null) {
            for (java.lang.reflect.Field f : callback.getClass().getDeclaredFields()) {
                if (f.getName().startsWith("this$") && Activity.class.isAssignableFrom(f.getType())) {
                    try {
                        f.setAccessible(true);
                        return (Activity) f.get(callback);
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
        }
        return null;
    }

    private static int installedVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    private static String get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        int code = conn.getResponseCode();
        if (code / 100 != 2) {
            throw new java.io.IOException("update check: HTTP " + code);
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
