/*
 * Stand-in for the body-fat scale SDK com.kitnew.ble (vendor SDK, not served by any registry), with
 * only the members the app calls. The scale is not rebuilt: a scale "in range" reports, when the app
 * connects to it, the measurement it was given (see QNBleApi.putScale).
 */
package com.kitnew.ble;

import java.util.List;

public interface QNBleCallback extends QNResultCallback {
    void onConnectStart(QNBleDevice device);

    void onConnected(QNBleDevice device);

    void onDeviceModelUpdate(QNBleDevice device);

    void onDisconnected(QNBleDevice device);

    void onReceivedData(QNBleDevice device, QNData data);

    void onUnsteadyWeight(QNBleDevice device, float weight);

    void onReceivedStoreData(QNBleDevice device, List<QNData> dataList);
}
