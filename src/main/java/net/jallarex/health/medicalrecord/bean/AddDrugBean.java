/*
 * Carries one drug entry between callers as plain strings, with a getter and setter per field and
 * a toString for logs; nothing is parsed, validated or defaulted, so each field stays null until
 * set.
 */
package net.jallarex.health.medicalrecord.bean;

public class AddDrugBean {
    private String drugname;
    private String dose;
    private String usage;
    private String drugsid;//新增药品的id
    /**
     * islaw and isbetter are text, not booleans, so whatever yes or no encoding a caller uses
     * passes through unchanged.
     */
    private String islaw;
    private String isbetter;
    private String fastingblood;
    private String mealblood;



    /**
     * Named drugsDate here, while the similar field in FuZhenBean.DRUGSLISTEntity is drugsdate, so
     * copying between the two maps it by hand.
     */
    private String drugsDate;


    public String getDrugname() {
        return drugname;
    }

    public void setDrugname(String drugname) {
        this.drugname = drugname;
    }

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getDrugsid() {
        return drugsid;
    }

    public void setDrugsid(String drugsid) {
        this.drugsid = drugsid;
    }

    public String getIslaw() {
        return islaw;
    }

    public void setIslaw(String islaw) {
        this.islaw = islaw;
    }

    public String getIsbetter() {
        return isbetter;
    }

    public void setIsbetter(String isbetter) {
        this.isbetter = isbetter;
    }

    public String getFastingblood() {
        return fastingblood;
    }

    public void setFastingblood(String fastingblood) {
        this.fastingblood = fastingblood;
    }

    public String getMealblood() {
        return mealblood;
    }

    public void setMealblood(String mealblood) {
        this.mealblood = mealblood;
    }

    public String getDrugsDate() {
        return drugsDate;
    }

    public void setDrugsDate(String drugsDate) {
        this.drugsDate = drugsDate;
    }

    @Override
    public String toString() {
        // Quotes each value from dose to drugsDate in declaration order; a null prints as the word
        // null between the quotes, e.g. dose='null'.
        return "AddDrugBean{" +
                "dose='" + dose + '\'' +
                ", usage='" + usage + '\'' +
                ", drugsid='" + drugsid + '\'' +
                ", islaw='" + islaw + '\'' +
                ", isbetter='" + isbetter + '\'' +
                ", fastingblood='" + fastingblood + '\'' +
                ", mealblood='" + mealblood + '\'' +
                ", drugsDate='" + drugsDate + '\'' +
                '}';
    }
}
