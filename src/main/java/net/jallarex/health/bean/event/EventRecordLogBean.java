package net.jallarex.health.bean.event;

/**
 * EventBus event of the record log: the month now shown (month 1-12) and what happened (code).
 */
public class EventRecordLogBean {
    private int year;
    private int month;
    private int code;

    public EventRecordLogBean(int year, int month, int code) {
        this.year = year;
        this.month = month;
        this.code = code;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getCode() {
        return code;
    }
}
