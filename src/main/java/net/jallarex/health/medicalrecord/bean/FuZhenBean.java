/*
 * Holds one visit record as a flat set of string fields plus a list of drug entries, each exposed
 * through a plain setter and getter with no conversion or checks. Values that look numeric, such
 * as weights and blood readings, stay text, so any arithmetic needs parsing by the caller, who
 * must handle null or non-numeric input. The nested DRUGSLISTEntity rows live in DRUGSLIST, which
 * the bean shares by reference with whoever set or read it.
 */
package net.jallarex.health.medicalrecord.bean;

import java.util.List;

public class FuZhenBean {
    /**
     * Every scalar field is a String and starts as null; no constructor fills defaults, so both an
     * unset field and an empty value can reach callers.
     */
    private String PROCESSKETOSIS;
    private String FLUSTERED;
    private String CONSCIOUSNESSNUMBER;
    private String EVERYDAYTIMES;
    private String FASTINGBLOOD;
    /**
     * The list held here is whatever setDRUGSLIST last received, and being public it can also be
     * read or replaced without the accessors.
     */
    public List<DRUGSLISTEntity> DRUGSLIST;
    private String CURRENTWEIGHT;
    /**
     * ONSETBEGINBLOOD and ONSETENDBLOOD are set independently; nothing here requires both or
     * orders them, so any range check belongs to the caller.
     */
    private String ONSETBEGINBLOOD;
    private String ONSETENDBLOOD;
    private String HANDSHAKEN;
    /**
     * PROCESSBEGINBLOOD and PROCESSENDBLOOD form a second begin and end pair with the same lack of
     * cross-checks.
     */
    private String PROCESSBEGINBLOOD;
    private String PROCESSENDBLOOD;
    /**
     * RANDOMBLOOD is independent of FASTINGBLOOD and AFTERBLOOD; the bean never picks one reading
     * over another.
     */
    private String RANDOMBLOOD;
    private String DEVICE;
    private String HUNGER;
    private String SPORTS;
    private String SPORTSMEALTIMES;
    private String GREASE;
    /**
     * BELLYACHE and its TIME, TIMES and FREQUENCY siblings share a prefix but no logic, so
     * clearing BELLYACHE leaves the other three as they were.
     */
    private String BELLYACHE;
    private String BELLYACHETIME;
    private String BELLYACHETIMES;
    private String BELLYACHEFREQUENCY;
    /**
     * The NAUSEA group follows the same pattern: four independent strings, none derived from
     * another.
     */
    private String NAUSEA;
    private String NAUSEATIME;
    private String NAUSEATIMES;
    private String NAUSEAFREQUENCY;
    private String HYPOGLYCEMIAHOUR;
    private String ISCONSCIOUSNESS;
    private String SOLIDFOOD;
    private String ACCOUNT;
    private String SHIT;
    private String AFTERBLOOD;
    private String STAPLEFOOD;
    /**
     * ENDRANDOMBLOOD, ENDFASTINGBLOOD and ENDAFTERBLOOD sit beside RANDOMBLOOD, FASTINGBLOOD and
     * AFTERBLOOD without any link between each pair; the bean never copies or compares them.
     */
    private String ENDRANDOMBLOOD;
    private String ENDFASTINGBLOOD;
    /**
     * The SWEAT group mirrors BELLYACHE and NAUSEA, with its TIME, TIMES and FREQUENCY companions
     * declared a few lines down.
     */
    private String SWEAT;
    /**
     * ID is a string like the rest, so identifier comparisons must use equals rather than ==.
     */
    private String ID;
    private String ENDAFTERBLOOD;
    private String SWEATFREQUENCY;
    private String SWEATTIME;
    private String SWEATTIMES;
    /**
     * WEIGHTLOSSORRISE and LOSSNUMBER are separate strings beside CURRENTWEIGHT; none is computed
     * from the others, so a caller must keep them consistent.
     */
    private String WEIGHTLOSSORRISE;
    private String URINE;
    private String LOSSNUMBER;

    /**
     * Setters follow field declaration order and each only assigns; adding a field means adding
     * its setter here and its getter in the block below.
     */
    public void setPROCESSKETOSIS(String PROCESSKETOSIS) {
        this.PROCESSKETOSIS = PROCESSKETOSIS;
    }

    public void setFLUSTERED(String FLUSTERED) {
        this.FLUSTERED = FLUSTERED;
    }

    public void setCONSCIOUSNESSNUMBER(String CONSCIOUSNESSNUMBER) {
        this.CONSCIOUSNESSNUMBER = CONSCIOUSNESSNUMBER;
    }

    public void setEVERYDAYTIMES(String EVERYDAYTIMES) {
        this.EVERYDAYTIMES = EVERYDAYTIMES;
    }

    public void setFASTINGBLOOD(String FASTINGBLOOD) {
        this.FASTINGBLOOD = FASTINGBLOOD;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes the caller makes to that list show
     * up through getDRUGSLIST; passing null clears it.
     */
    public void setDRUGSLIST(List<DRUGSLISTEntity> DRUGSLIST) {
        this.DRUGSLIST = DRUGSLIST;
    }

    public void setCURRENTWEIGHT(String CURRENTWEIGHT) {
        this.CURRENTWEIGHT = CURRENTWEIGHT;
    }

    public void setONSETBEGINBLOOD(String ONSETBEGINBLOOD) {
        this.ONSETBEGINBLOOD = ONSETBEGINBLOOD;
    }

    public void setONSETENDBLOOD(String ONSETENDBLOOD) {
        this.ONSETENDBLOOD = ONSETENDBLOOD;
    }

    public void setHANDSHAKEN(String HANDSHAKEN) {
        this.HANDSHAKEN = HANDSHAKEN;
    }

    public void setPROCESSBEGINBLOOD(String PROCESSBEGINBLOOD) {
        this.PROCESSBEGINBLOOD = PROCESSBEGINBLOOD;
    }

    public void setPROCESSENDBLOOD(String PROCESSENDBLOOD) {
        this.PROCESSENDBLOOD = PROCESSENDBLOOD;
    }

    public void setRANDOMBLOOD(String RANDOMBLOOD) {
        this.RANDOMBLOOD = RANDOMBLOOD;
    }

    public void setDEVICE(String DEVICE) {
        this.DEVICE = DEVICE;
    }

    public void setHUNGER(String HUNGER) {
        this.HUNGER = HUNGER;
    }

    public void setSPORTS(String SPORTS) {
        this.SPORTS = SPORTS;
    }

    public void setSPORTSMEALTIMES(String SPORTSMEALTIMES) {
        this.SPORTSMEALTIMES = SPORTSMEALTIMES;
    }

    public void setGREASE(String GREASE) {
        this.GREASE = GREASE;
    }

    public void setBELLYACHE(String BELLYACHE) {
        this.BELLYACHE = BELLYACHE;
    }

    public void setBELLYACHETIME(String BELLYACHETIME) {
        this.BELLYACHETIME = BELLYACHETIME;
    }

    public void setBELLYACHETIMES(String BELLYACHETIMES) {
        this.BELLYACHETIMES = BELLYACHETIMES;
    }

    public void setBELLYACHEFREQUENCY(String BELLYACHEFREQUENCY) {
        this.BELLYACHEFREQUENCY = BELLYACHEFREQUENCY;
    }

    public void setNAUSEA(String NAUSEA) {
        this.NAUSEA = NAUSEA;
    }

    public void setNAUSEATIME(String NAUSEATIME) {
        this.NAUSEATIME = NAUSEATIME;
    }

    public void setNAUSEATIMES(String NAUSEATIMES) {
        this.NAUSEATIMES = NAUSEATIMES;
    }

    public void setNAUSEAFREQUENCY(String NAUSEAFREQUENCY) {
        this.NAUSEAFREQUENCY = NAUSEAFREQUENCY;
    }

    public void setHYPOGLYCEMIAHOUR(String HYPOGLYCEMIAHOUR) {
        this.HYPOGLYCEMIAHOUR = HYPOGLYCEMIAHOUR;
    }

    public void setISCONSCIOUSNESS(String ISCONSCIOUSNESS) {
        this.ISCONSCIOUSNESS = ISCONSCIOUSNESS;
    }

    public void setSOLIDFOOD(String SOLIDFOOD) {
        this.SOLIDFOOD = SOLIDFOOD;
    }

    public void setACCOUNT(String ACCOUNT) {
        this.ACCOUNT = ACCOUNT;
    }

    public void setSHIT(String SHIT) {
        this.SHIT = SHIT;
    }

    public void setAFTERBLOOD(String AFTERBLOOD) {
        this.AFTERBLOOD = AFTERBLOOD;
    }

    public void setSTAPLEFOOD(String STAPLEFOOD) {
        this.STAPLEFOOD = STAPLEFOOD;
    }

    public void setENDRANDOMBLOOD(String ENDRANDOMBLOOD) {
        this.ENDRANDOMBLOOD = ENDRANDOMBLOOD;
    }

    public void setENDFASTINGBLOOD(String ENDFASTINGBLOOD) {
        this.ENDFASTINGBLOOD = ENDFASTINGBLOOD;
    }

    public void setSWEAT(String SWEAT) {
        this.SWEAT = SWEAT;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setENDAFTERBLOOD(String ENDAFTERBLOOD) {
        this.ENDAFTERBLOOD = ENDAFTERBLOOD;
    }

    public void setSWEATFREQUENCY(String SWEATFREQUENCY) {
        this.SWEATFREQUENCY = SWEATFREQUENCY;
    }

    public void setSWEATTIME(String SWEATTIME) {
        this.SWEATTIME = SWEATTIME;
    }

    public void setSWEATTIMES(String SWEATTIMES) {
        this.SWEATTIMES = SWEATTIMES;
    }

    public void setWEIGHTLOSSORRISE(String WEIGHTLOSSORRISE) {
        this.WEIGHTLOSSORRISE = WEIGHTLOSSORRISE;
    }

    public void setURINE(String URINE) {
        this.URINE = URINE;
    }

    public void setLOSSNUMBER(String LOSSNUMBER) {
        this.LOSSNUMBER = LOSSNUMBER;
    }

    /**
     * Getters run mostly in alphabetical order, with getID placed next to its setter and
     * getDRUGSLIST at the end; each returns the stored value unchanged.
     */
    public String getACCOUNT() {
        return ACCOUNT;
    }

    public String getAFTERBLOOD() {
        return AFTERBLOOD;
    }

    public String getBELLYACHE() {
        return BELLYACHE;
    }

    public String getBELLYACHEFREQUENCY() {
        return BELLYACHEFREQUENCY;
    }

    public String getBELLYACHETIME() {
        return BELLYACHETIME;
    }

    public String getBELLYACHETIMES() {
        return BELLYACHETIMES;
    }

    public String getCONSCIOUSNESSNUMBER() {
        return CONSCIOUSNESSNUMBER;
    }

    public String getCURRENTWEIGHT() {
        return CURRENTWEIGHT;
    }

    public String getDEVICE() {
        return DEVICE;
    }

    public String getENDAFTERBLOOD() {
        return ENDAFTERBLOOD;
    }

    public String getENDFASTINGBLOOD() {
        return ENDFASTINGBLOOD;
    }

    public String getENDRANDOMBLOOD() {
        return ENDRANDOMBLOOD;
    }

    public String getEVERYDAYTIMES() {
        return EVERYDAYTIMES;
    }

    public String getFASTINGBLOOD() {
        return FASTINGBLOOD;
    }

    public String getFLUSTERED() {
        return FLUSTERED;
    }

    public String getGREASE() {
        return GREASE;
    }

    public String getHANDSHAKEN() {
        return HANDSHAKEN;
    }

    public String getHUNGER() {
        return HUNGER;
    }

    public String getHYPOGLYCEMIAHOUR() {
        return HYPOGLYCEMIAHOUR;
    }

    public String getISCONSCIOUSNESS() {
        return ISCONSCIOUSNESS;
    }

    public String getLOSSNUMBER() {
        return LOSSNUMBER;
    }

    public String getNAUSEA() {
        return NAUSEA;
    }

    public String getNAUSEAFREQUENCY() {
        return NAUSEAFREQUENCY;
    }

    public String getNAUSEATIME() {
        return NAUSEATIME;
    }

    public String getNAUSEATIMES() {
        return NAUSEATIMES;
    }

    public String getONSETBEGINBLOOD() {
        return ONSETBEGINBLOOD;
    }

    public String getONSETENDBLOOD() {
        return ONSETENDBLOOD;
    }

    public String getPROCESSBEGINBLOOD() {
        return PROCESSBEGINBLOOD;
    }

    public String getPROCESSENDBLOOD() {
        return PROCESSENDBLOOD;
    }

    public String getPROCESSKETOSIS() {
        return PROCESSKETOSIS;
    }

    public String getRANDOMBLOOD() {
        return RANDOMBLOOD;
    }

    public String getSHIT() {
        return SHIT;
    }

    public String getSOLIDFOOD() {
        return SOLIDFOOD;
    }

    public String getSPORTS() {
        return SPORTS;
    }

    public String getSPORTSMEALTIMES() {
        return SPORTSMEALTIMES;
    }

    public String getSTAPLEFOOD() {
        return STAPLEFOOD;
    }

    public String getSWEAT() {
        return SWEAT;
    }

    public String getSWEATFREQUENCY() {
        return SWEATFREQUENCY;
    }

    public String getSWEATTIME() {
        return SWEATTIME;
    }

    public String getSWEATTIMES() {
        return SWEATTIMES;
    }

    public String getURINE() {
        return URINE;
    }

    public String getWEIGHTLOSSORRISE() {
        return WEIGHTLOSSORRISE;
    }

    /**
     * Returns the stored list reference, which is null if never set; iterating it without a null
     * check then throws NullPointerException.
     */
    public List<DRUGSLISTEntity> getDRUGSLIST() {
        return DRUGSLIST;
    }

    /**
     * One drug row within DRUGSLIST; it shares dose, usage, drugsid, islaw, isbetter, fastingblood
     * and mealblood with AddDrugBean but has medicaltype instead of drugname, so converting
     * between the two needs a field-by-field copy.
     */
    public static class DRUGSLISTEntity {
        private String dose;
        private String medicaltype;
        private String usage;
        /**
         * drugsdate is lower case here, unlike drugsDate in AddDrugBean, and is held as unchecked
         * text.
         */
        private String drugsdate;
        private String drugsid;
        /**
         * islaw and isbetter are strings, so flag values are compared as text by whoever reads
         * them.
         */
        private String islaw;
        private String isbetter;
        private String fastingblood;
        private String mealblood;

        /**
         * Setters of this row type run in alphabetical order and only assign.
         */
        public void setDose(String dose) {
            this.dose = dose;
        }

        public void setDrugsdate(String drugsdate) {
            this.drugsdate = drugsdate;
        }

        public void setDrugsid(String drugsid) {
            this.drugsid = drugsid;
        }

        public void setFastingblood(String fastingblood) {
            this.fastingblood = fastingblood;
        }

        public void setIsbetter(String isbetter) {
            this.isbetter = isbetter;
        }

        public void setIslaw(String islaw) {
            this.islaw = islaw;
        }

        public void setMealblood(String mealblood) {
            this.mealblood = mealblood;
        }

        public void setMedicaltype(String medicaltype) {
            this.medicaltype = medicaltype;
        }

        public void setUsage(String usage) {
            this.usage = usage;
        }

        /**
         * Getters mirror the setters in alphabetical order and return the stored strings as they
         * are, null included.
         */
        public String getDose() {
            return dose;
        }

        public String getDrugsdate() {
            return drugsdate;
        }

        public String getDrugsid() {
            return drugsid;
        }

        public String getFastingblood() {
            return fastingblood;
        }

        public String getIsbetter() {
            return isbetter;
        }

        public String getIslaw() {
            return islaw;
        }

        public String getMealblood() {
            return mealblood;
        }

        public String getMedicaltype() {
            return medicaltype;
        }

        public String getUsage() {
            return usage;
        }
    }
}
