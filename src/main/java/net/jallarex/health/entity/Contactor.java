/*
 * An emergency contact with a name, a phone and an urgent field, all strings; the field names are
 * in capitals as written, and each field has a getter and a setter.
 */
package net.jallarex.health.entity;

/**
 * 紧急联系人
 */
public class Contactor {
    private String NAME;
    private String PHONE;
    private String URGENT;


    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getURGENT() {
        return URGENT;
    }

    public void setURGENT(String URGENT) {
        this.URGENT = URGENT;
    }
}
