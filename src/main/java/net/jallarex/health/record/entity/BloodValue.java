/*
 * Holds one reading as a pair of strings, a TYPE and its VALUE; MonthBlood keeps lists of these
 * per date, and Serializable lets them travel inside that serializable graph.
 */
package net.jallarex.health.record.entity;

import java.io.Serializable;

/**
 * @Describe 血压bean
 */

public class BloodValue implements Serializable {

    private String TYPE;
    private String VALUE;


    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }


}
