/*
 * Plain holder for one insulin entry: a medicine code plus five dose slots, each kept as an
 * unparsed string with a getter and setter.
 */
package net.jallarex.health.medicalrecord.domain;

/**
 * 一种胰岛素：药编码，早、中、晚、睡前和其他时间的用量
 */
public class ItemInsulinBean {
    /**
     * Identifies the medicine by code rather than by name.
     */
    private String medicID;
    private String morning;
    private String afternoon;
    private String evening;
    private String night;
    /**
     * Dose for any time outside the four fixed slots. A slot left unset stays null rather than
     * empty.
     */
    private String otherTime;


    public String getMedicID() {
        return medicID;
    }

    public void setMedicID(String medicID) {
        this.medicID = medicID;
    }

    public String getMorning() {
        return morning;
    }

    public void setMorning(String morning) {
        this.morning = morning;
    }

    public String getAfternoon() {
        return afternoon;
    }

    public void setAfternoon(String afternoon) {
        this.afternoon = afternoon;
    }

    public String getEvening() {
        return evening;
    }

    public void setEvening(String evening) {
        this.evening = evening;
    }

    public String getNight() {
        return night;
    }

    public void setNight(String night) {
        this.night = night;
    }

    public String getOtherTime() {
        return otherTime;
    }

    public void setOtherTime(String otherTime) {
        this.otherTime = otherTime;
    }
}
