/*
 * One monitored value as a type and value pair, both kept as strings in public fields.
 */
package net.jallarex.health.entity;

/**
 * 一项监测值（八大项之一）：类型和数值
 */
public class Blood {

    public String type;
    public String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
