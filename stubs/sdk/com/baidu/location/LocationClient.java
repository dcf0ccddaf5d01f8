/*
 * Stand-in for the Baidu location SDK (see BDLocationListener): while started, it reports the location
 * that the system property "baidu.location" sets ("latitude,longitude,province,city"), once per start,
 * on the main thread. Without the setting there is no fix to report.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    public static final String SETTING = "baidu.location";

    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is not used, while the real client needs it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = fromSetting();
                if (!started || location == null) {
                    return;
                }
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation fromSetting() {
        String setting = System.getProperty(SETTING);
        if (setting == null || setting.trim().isEmpty()) {
            return null;
        }
        String[] parts = setting.split(",");
        double latitude = Double.parseDouble(parts[0].trim());
        double longitude = Double.parseDouble(parts[1].trim());
        // The coordinates are handed on as set, without the conversion to the type named in
        // setCoorType that the real SDK makes.
        boolean address = option.needAddress;
        return new BDLocation(latitude, longitude, address && parts.length > 2 ? parts[2].trim() : null,
                address && parts.length > 3 ? parts[3].trim() : null);
    }
}
