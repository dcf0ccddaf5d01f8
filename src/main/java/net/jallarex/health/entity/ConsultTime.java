/*
 * A doctor's consulting time for one weekday, with morning and afternoon as strings; it is
 * Serializable so it can travel in an Intent or Bundle.
 */
package net.jallarex.health.entity;

import java.io.Serializable;

/**
 * 医生的问诊时间：星期几，上午、下午
 */
public class ConsultTime implements Serializable {

    private static final long serialVersionUID = 1L;
    private String week;
    private String am;
    private String pm;

    public String getWeek() {
        return week;
    }

    public String getAm() {
        return am;
    }

    public String getPm() {
        return pm;
    }
}
