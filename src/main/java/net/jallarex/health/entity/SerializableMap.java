/*
 * Wraps a string map so it can go into a Bundle as Serializable; the map it holds must itself be
 * serializable for that to work.
 */
package net.jallarex.health.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 可放进 Bundle 的订单参数表
 */
public class SerializableMap implements Serializable {
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
