/*
 * Plain holder pairing a drug name with its dosage text, both kept as unparsed strings with a
 * getter and setter each.
 */
package net.jallarex.health.recordsuger.bean;

/**
 * 用药记录中的一种药
 */
public class UseDrugBean {
    private String dosage;
    private String drugName;


    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }
}
