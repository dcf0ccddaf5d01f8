/*
 * Stand-in for the body-fat scale SDK com.kitnew.ble (vendor SDK, not served by any registry), with
 * only the members the app calls. The scale is not rebuilt: a scale "in range" reports, when the app
 * connects to it, the measurement it was given (see QNBleApi.putScale).
 */
package com.kitnew.ble;

public interface QNBleScanCallback extends QNResultCallback {
    void onScan(QNBleDevice device);
}
