/*
 * Pairs a title string with an isCheck flag that defaults to false.
 */
package net.jallarex.health.medicalrecord.bean;

public class IllnessTwoGVBean {
    public String title;
    public boolean isCheck;
}
