/*
 * Stand-in for the body-fat scale SDK com.kitnew.ble (vendor SDK, not served by any registry), with
 * only the members the app calls. The scale is not rebuilt: a scale "in range" reports, when the app
 * connects to it, the measurement it was given (see QNBleApi.putScale).
 */
package com.kitnew.ble;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class QNBleApi {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, QNBleDevice> inRange = new LinkedHashMap<>();
    private final Map<String, QNData> measurements = new LinkedHashMap<>();
    private QNBleDevice connected;
    private QNBleCallback connectedCallback;
    private boolean scanning;

    /** Puts a scale in range that reports the given measurement when the app connects to it. */
    public synchronized void putScale(QNBleDevice device, QNData measurement) {
        inRange.put(device.getMac(), device);
        measurements.put(device.getMac(), measurement);
    }

    /** 0 when Bluetooth is on, 7 ("蓝牙未开启") otherwise. */
    public void isAppIdReady(final QNResultCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final int code = adapter != null && adapter.isEnabled() ? 0 : 7;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onCompete(code);
            }
        });
    }

    public boolean isScanning() {
        return scanning;
    }

    /** Reports each scale in range; the name and MAC filters are not used by the app (null). */
    public synchronized void startLeScan(String name, String mac, final QNBleScanCallback callback) {
        scanning = true;
        for (final QNBleDevice device : inRange.values()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (scanning) {
                        callback.onScan(device);
                    }
                }
            });
        }
    }

    public void stopScan() {
        scanning = false;
    }

    public synchronized void connectDevice(String mac, String userId, int height, int isMale, Date birthday,
            final QNBleCallback callback) {
        final QNBleDevice device = inRange.get(mac);
        if (device == null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onCompete(5);
                }
            });
            return;
        }
        final QNData data = measurements.get(mac);
        connected = device;
        connectedCallback = callback;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectStart(device);
                callback.onConnected(device);
                callback.onReceivedData(device, data);
            }
        });
    }

    public synchronized void disconnectAll() {
        final QNBleDevice device = connected;
        final QNBleCallback callback = connectedCallback;
        connected = null;
        connectedCallback = null;
        if (device != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onDisconnected(device);
                }
            });
        }
    }
}
