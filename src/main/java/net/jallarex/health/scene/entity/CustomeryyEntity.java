/*
 * Holds two public, freely writable strings, title and des, with no accessors.
 */
package net.jallarex.health.scene.entity;

public class CustomeryyEntity {
    public String title;
    public String des;
}
