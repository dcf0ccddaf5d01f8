/*
 * Stand-in for the body-fat scale SDK com.kitnew.ble (vendor SDK, not served by any registry), with
 * only the members the app calls. The scale is not rebuilt: a scale "in range" reports, when the app
 * connects to it, the measurement it was given (see QNBleApi.putScale).
 */
package com.kitnew.ble;

/** One measured item: its type (2 weight, 3 BMI, 4 fat %, ...) and value. */
public class QNItemData {
    public int type;
    public float value;

    public QNItemData(int type, float value) {
        this.type = type;
        this.value = value;
    }
}
