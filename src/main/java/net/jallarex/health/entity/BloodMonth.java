/*
 * One day of the month view: the day as a string and that day's values.
 */
package net.jallarex.health.entity;

import java.util.List;

/**
 * 月视图中的一天：日期和当天的各项监测值
 */
public class BloodMonth {

    public String day;
    public List<Blood> list;

    public String getDay() {
        return day;
    }
}
