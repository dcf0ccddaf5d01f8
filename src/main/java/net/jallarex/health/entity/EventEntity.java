/*
 * Wraps one int given at construction in a public, reassignable field.
 */
package net.jallarex.health.entity;

public class EventEntity {
    public int result;

    public EventEntity(int integer) {
        this.result = integer;
    }
}
