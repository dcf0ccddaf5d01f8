/*
 * Holds one medicine line as four plain strings, namely name, code, quantity and usage, read and
 * written through paired accessors with no parsing or checks.
 */
package net.jallarex.health.medicalrecord.domain;

public class ItemMedicBean {
    String medicName;//药名

    String medicID;//药编码

    String dayNum;//数量

    public String getMedicName() {
        return medicName;
    }

    public void setMedicName(String medicName) {
        this.medicName = medicName;
    }

    public String getMedicID() {
        return medicID;
    }

    public void setMedicID(String medicID) {
        this.medicID = medicID;
    }

    public String getDayNum() {
        return dayNum;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public String getDayUse() {
        return dayUse;
    }

    public void setDayUse(String dayUse) {
        this.dayUse = dayUse;
    }

    /**
     * Declared after the accessors, which Java allows; it is package-private like the other
     * fields, so classes in this package can bypass the accessors.
     */
    String dayUse;//用法



}
