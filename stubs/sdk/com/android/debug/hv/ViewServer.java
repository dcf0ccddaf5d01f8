/*
 * Stand-in for ViewServer (com.android.debug.hv, a debug helper that serves an app's windows to Hierarchy Viewer;
 * not served by Maven Central): keeps the list of windows the activities hand it and serves nothing.
 */
package com.android.debug.hv;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ViewServer {

    private static ViewServer server;
    private final List<Activity> windows = new ArrayList<>();
    private Activity focused;

    public static synchronized ViewServer get(Context context) {
        if (server == null) {
            server = new ViewServer();
        }
        return server;
    }

    public void addWindow(Activity activity) {
        windows.add(activity);
    }

    public void removeWindow(Activity activity) {
        windows.remove(activity);
        if (focused == activity) {
            focused = null;
        }
    }

    public void setFocusedWindow(Activity activity) {
        focused = activity;
    }
}
