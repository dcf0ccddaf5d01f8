/*
 * Holds one meal record: an id, text fields for the situation, time and type of the meal, a
 * duration, and a list of picture strings. Fields are filled and read through unchecked accessors,
 * and toString joins them into one line.
 */
package net.jallarex.health.bloodsugar.entity;

import java.io.Serializable;
import java.util.List;

public class FoodEntity implements Serializable{

    private String ID;
    private String DIETSITUATION;
    private String DIETTIME;
    private String DIETTYPE;
    private String DURATIONTIME;
    /**
     * Picture entries are plain strings; none are checked or loaded here.
     */
    private List<String> DIETPIC;

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setDIETSITUATION(String DIETSITUATION) {
        this.DIETSITUATION = DIETSITUATION;
    }

    public void setDIETTIME(String DIETTIME) {
        this.DIETTIME = DIETTIME;
    }

    public void setDIETTYPE(String DIETTYPE) {
        this.DIETTYPE = DIETTYPE;
    }

    public void setDURATIONTIME(String DURATIONTIME) {
        this.DURATIONTIME = DURATIONTIME;
    }

    public void setDIETPIC(List<String> DIETPIC) {
        this.DIETPIC = DIETPIC;
    }

    public String getID() {
        return ID;
    }

    public String getDIETSITUATION() {
        return DIETSITUATION;
    }

    public String getDIETTIME() {
        return DIETTIME;
    }

    public String getDIETTYPE() {
        return DIETTYPE;
    }

    public String getDURATIONTIME() {
        return DURATIONTIME;
    }

    public List<String> getDIETPIC() {
        return DIETPIC;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes but DIETPIC is not, since List.toString
        // prints its elements bare: pictures "a" and "b" appear as DIETPIC=[a, b], and an unset
        // list as DIETPIC=null.
        final StringBuffer sb = new StringBuffer("FoodEntity{");
        sb.append("ID='").append(ID).append('\'');
        sb.append(", DIETSITUATION='").append(DIETSITUATION).append('\'');
        sb.append(", DIETTIME='").append(DIETTIME).append('\'');
        sb.append(", DIETTYPE='").append(DIETTYPE).append('\'');
        sb.append(", DURATIONTIME='").append(DURATIONTIME).append('\'');
        sb.append(", DIETPIC=").append(DIETPIC);
        sb.append('}');
        return sb.toString();
    }
}
