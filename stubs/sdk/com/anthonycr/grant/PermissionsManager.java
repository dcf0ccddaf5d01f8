/*
 * Stand-in for Grant (not served by Maven Central): runtime permissions over the platform API.
 * Permissions already held answer onGranted() at once; the others are asked for with
 * ActivityCompat.requestPermissions and the action waits for the activity to hand the answer on
 * through notifyPermissionsChange (from its onRequestPermissionsResult).
 */
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PermissionsManager {

    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;

    private static class Pending {
        final PermissionsResultAction action;
        final Set<String> waiting;

        Pending(PermissionsResultAction action, Set<String> waiting) {
            this.action = action;
            this.waiting = waiting;
        }
    }

    private final List<Pending> pending = new ArrayList<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PermissionsResultAction action) {
        Set<String> missing = new HashSet<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        if (action != null) {
            pending.add(new Pending(action, missing));
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** Asks for every permission the app's manifest declares. */
    public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        String[] declared = null;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            declared = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            // no package info: nothing declared
        }
        requestPermissionsIfNecessaryForResult(activity, declared == null ? new String[0] : declared, action);
    }

    /** The answer of the permission dialog, as onRequestPermissionsResult gets it. */
    public void notifyPermissionsChange(String[] permissions, int[] results) {
        List<Pending> done = new ArrayList<>();
        List<String> deniedOf = new ArrayList<>();
        synchronized (this) {
            Iterator<Pending> it = pending.iterator();
            while (it.hasNext()) {
                Pending request = it.next();
                String denied = null;
                for (int i = 0; i < permissions.length && i < results.length; i++) {
                    if (!request.waiting.contains(permissions[i])) {
                        continue;
                    }
                    if (results[i] == PackageManager.PERMISSION_GRANTED) {
                        request.waiting.remove(permissions[i]);
                    } else {
                        denied = permissions[i];
                        break;
                    }
                }
                if (denied != null || request.waiting.isEmpty()) {
                    it.remove();
                    done.add(request);
                    deniedOf.add(denied);
                }
            }
        }
        // the actions run outside the loop: they may ask for permissions again
        for (int i = 0; i < done.size(); i++) {
            if (deniedOf.get(i) != null) {
                done.get(i).action.onDenied(deniedOf.get(i));
            } else {
                done.get(i).action.onGranted();
            }
        }
    }
}
