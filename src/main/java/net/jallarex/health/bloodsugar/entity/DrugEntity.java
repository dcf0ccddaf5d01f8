/*
 * Holds one medication record: an id, a remark, two time strings and a list of named doses, each a
 * DETAILEntity. Values are stored and read through plain accessors with no checks, and toString
 * renders the whole record, each dose included, as one line.
 */
package net.jallarex.health.bloodsugar.entity;

import java.io.Serializable;
import java.util.List;

public class DrugEntity implements Serializable {

    private String ID;
    private String REMARK;
    /**
     * Times are kept as raw strings; no format is parsed or enforced here.
     */
    private String MEDICATIONTIME;
    private String DURATIONTIME;
    /**
     * May be null or empty; toString prints a null list as null and an empty one as [].
     */
    private List<DETAILEntity> DETAIL;

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public void setMEDICATIONTIME(String MEDICATIONTIME) {
        this.MEDICATIONTIME = MEDICATIONTIME;
    }

    public void setDURATIONTIME(String DURATIONTIME) {
        this.DURATIONTIME = DURATIONTIME;
    }

    public void setDETAIL(List<DETAILEntity> DETAIL) {
        this.DETAIL = DETAIL;
    }

    public String getID() {
        return ID;
    }

    public String getREMARK() {
        return REMARK;
    }

    public String getMEDICATIONTIME() {
        return MEDICATIONTIME;
    }

    public String getDURATIONTIME() {
        return DURATIONTIME;
    }

    public List<DETAILEntity> getDETAIL() {
        return DETAIL;
    }

    @Override
    public String toString() {
        // List.toString calls each DETAILEntity.toString, so ID "7" with one dose named "A" and no
        // DOSE set gives DrugEntity{ID='7', ..., DETAIL=[DETAILEntity{NAME='A', DOSE='null'}]}.
        final StringBuffer sb = new StringBuffer("DrugEntity{");
        sb.append("ID='").append(ID).append('\'');
        sb.append(", REMARK='").append(REMARK).append('\'');
        sb.append(", MEDICATIONTIME='").append(MEDICATIONTIME).append('\'');
        sb.append(", DURATIONTIME='").append(DURATIONTIME).append('\'');
        sb.append(", DETAIL=").append(DETAIL);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Static and Serializable like its outer class, so doses can be built on their own and go
     * along with a serialized DrugEntity as long as the list holding them is serializable.
     */
    public static class DETAILEntity implements Serializable {
        private String NAME;
        private String DOSE;

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public void setDOSE(String DOSE) {
            this.DOSE = DOSE;
        }

        public String getNAME() {
            return NAME;
        }

        public String getDOSE() {
            return DOSE;
        }

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("DETAILEntity{");
            sb.append("NAME='").append(NAME).append('\'');
            sb.append(", DOSE='").append(DOSE).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
