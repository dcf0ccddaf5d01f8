/*
 * Stand-in for the body-fat scale SDK com.kitnew.ble (vendor SDK, not served by any registry), with
 * only the members the app calls. The scale is not rebuilt: a scale "in range" reports, when the app
 * connects to it, the measurement it was given (see QNBleApi.putScale).
 */
package com.kitnew.ble;

import java.util.ArrayList;
import java.util.List;

/** One measurement: its items. */
public class QNData {
    private final List<QNItemData> items = new ArrayList<>();

    public QNData(List<QNItemData> items) {
        this.items.addAll(items);
    }

    public List<QNItemData> getAll() {
        return items;
    }
}
