/*
 * Lets a connection report either success, with the GATT link, a characteristic and the request
 * involved, or failure as a text reason.
 */
package com.talvaria.cgmadi.bluetooth4;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.talvaria.cgmadi.bluetooth4.bean.RequestBean;

public interface ConnectCallBack {
	void success(BluetoothGattCharacteristic characteristic, BluetoothGatt gatt, RequestBean rb);

	void fail(String reason);
}
