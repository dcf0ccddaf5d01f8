/*
 * Holds a name, a value and an offset as public strings, all set by the constructor.
 */
package net.jallarex.health.yolanda.entity;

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
