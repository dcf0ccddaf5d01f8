/*
 * Holds one labelled reading as three public strings, a name, its value and an offset, all set
 * once by the constructor.
 */
package net.jallarex.health.intelligentdevice.yolanda.entity;

public class DetailEntity {
    public String name;
    public String value;
    public String offset;

    public DetailEntity(String name, String value, String offset) {
        super();
        this.name = name;
        this.value = value;
        this.offset = offset;
    }
}
