/*
 * Holds one past-medical-history record. It has yes/no flags, onset dates or years and treatments
 * for hypertension, coronary heart disease, cerebral infarction, hyperlipemia, hyperuricemia,
 * pancreatitis, fatty liver, renal insufficiency and PCOS. It also holds allergy, special-drug,
 * transfusion and surgery history, plus medical ID, account and device number. Each value is a
 * public field and also has a getter and setter that add no checks, so code may use either route.
 * Flags, dates and readings are all strings; nothing here parses or validates them.
 */
package net.jallarex.health.entity;

import java.util.List;

public class AreHistoryBean {
    // 高血压
    public String ISHYPERTENSION;//	String	是否高血压
    public String HYPERTENSIONDATE;// 高血压发病时间
    public String HYPERTENSIONDRUGS;//	String	高血压处置
    public String LOWESTHYPERTENSION;//	String	最低高血压
    public String HIGHESTHYPERTENSION;//	String	最高高血压
    public String MONITORHIGHEST;//	String	是否监测过最高高血压
    public String MONITORLOWEST;//	String	是否监测过最低高血压
    public String GAINWEIGHT;//	String	是否增重过多
    //冠心病
    public String ISCORONARYHEART;//	String	是否患冠心病
    /**
     * Coronary onset can be held three ways: a list of dates, a single date and a year. Nothing
     * keeps them in step, so read whichever one the producer fills.
     */
    public List<String> CORONARYHEARTDATES;//	冠心病发病时间
    public String CORONARYHEARTDATE;//	String	冠心病发病时间
    public String CORONARYHEARTYEAR; // 发病时间
    public String CORONARYHEARTDRUGS;//	String	冠心病处置
    //脑梗死
    public String ISCEREBRALINFARCTION;//	String	是否患脑梗死
    /**
     * Each condition below follows the same pattern: an IS flag, an onset year or date, and
     * usually a treatment field.
     */
    public String CEREBRALINFARCTIONYEAR;//	String	脑梗死发病时间
    public String CEREBRALINFARCTIONDRUGS;//	String	脑梗死处置
    //高脂血症
    public String ISHYPERLIPEMIA;	//String	是否患高脂血症
    public String HYPERLIPEMIAYEAR	;//String	高脂血症发病时间
    public String HYPERLIPEMIADRUGS;	//String	高脂血症处置
    //高尿酸血症
    public String ISHYPERURICEMIA	;//String	是否患高尿酸血症
    public String HYPERURICEMIAYEAR	;//String	高尿酸血症发病时间
    public String HYPERURICEMIADRUGS;	//String	高尿酸血症处置
    //慢性胰腺炎
    public String ISPANCREATITIS	;//String	是否患慢性胰腺( PANCREATITIS)
    /**
     * Pancreatitis has only a flag and an onset date, with no treatment field.
     */
    public String PANCREATITISDATE;	//String	慢性胰腺炎发病时间
    //脂肪肝
    public String ISFAT;//	String	是否患有过脂肪肝
    /**
     * Fatty liver has both a year and a date field; they are set on their own and may disagree.
     */
    public String FATYEAR;	//String	脂肪肝发病时间
    public String FATDATE	;//String	脂肪肝发病时间
    //是否曾服用过特殊药物
    public String ISSPECIALDRUGS;//	String	是否服用过特殊药物
    public String SPECIALDRUGS	;//String	特殊药物名称
    //慢性肾功能不全
    public String ISRENALINSUFFICIENCY;//String	是否患慢性肾功能不全
    public String RENALINSUFFICIENCYYEAR;	//String	慢性肾功能不全发病时间
    public String RENALINSUFFICIENCYDRUGS	;//String	慢性肾功能不全处置
    //多囊卵巢综合症
    public String ISPCOS;//	String	是否患多囊卵巢综合症（PCOS）
    public String PCOSYEAR;	//String	多囊卵巢综合症发病时间
    public String PCOSDRUGS	;//String	多囊卵巢综合症处置
    //过敏史
    public String ISALLERGYHISTORY;//	String	是否有过敏史（AllergyHistory）
    /**
     * Filled independently of the allergy flag; no rule ties the two together.
     */
    public String ALLERGICFOODDRUG	;//String	过敏药物或食物
    //手术史
    public List<OPERATIONSEntity> OPERATIONS;//	手术
    //输血史
    public String ISBLOODTRANSFUSION		;//String	是否有过输血经历（BloodTransfusion）
    public String BLOODTRANSFUSIONYEAR	;//String	输血年份
    //胰腺
    public String ISPANCREAS;
    public String ISPANCREASOPERATION;


    /**
     * These three say whose record this is; like every other field they may be null.
     */
    public String MEDICALID;//String	体检人员编号
    public String ACCOUNT;//String	账号
    public String DEVICE;//String	设备编号（DeviceNO）

    /**
     * Accessors for the year form of coronary onset, next to the date and list forms.
     */
    public String getCORONARYHEARTYEAR() {
        return CORONARYHEARTYEAR;
    }

    public void setCORONARYHEARTYEAR(String CORONARYHEARTYEAR) {
        this.CORONARYHEARTYEAR = CORONARYHEARTYEAR;
    }

    /**
     * The setters below only assign their field. They accept null, and the order they are called
     * in does not matter.
     */
    public void setACCOUNT(String ACCOUNT) {
        this.ACCOUNT = ACCOUNT;
    }

    public void setALLERGICFOODDRUG(String ALLERGICFOODDRUG) {
        this.ALLERGICFOODDRUG = ALLERGICFOODDRUG;
    }

    public void setBLOODTRANSFUSIONYEAR(String BLOODTRANSFUSIONYEAR) {
        this.BLOODTRANSFUSIONYEAR = BLOODTRANSFUSIONYEAR;
    }

    public void setCEREBRALINFARCTIONDRUGS(String CEREBRALINFARCTIONDRUGS) {
        this.CEREBRALINFARCTIONDRUGS = CEREBRALINFARCTIONDRUGS;
    }

    public void setCEREBRALINFARCTIONYEAR(String CEREBRALINFARCTIONYEAR) {
        this.CEREBRALINFARCTIONYEAR = CEREBRALINFARCTIONYEAR;
    }

    public void setCORONARYHEARTDATE(String CORONARYHEARTDATE) {
        this.CORONARYHEARTDATE = CORONARYHEARTDATE;
    }

    public void setCORONARYHEARTDRUGS(String CORONARYHEARTDRUGS) {
        this.CORONARYHEARTDRUGS = CORONARYHEARTDRUGS;
    }

    public void setDEVICE(String DEVICE) {
        this.DEVICE = DEVICE;
    }

    public void setFATDATE(String FATDATE) {
        this.FATDATE = FATDATE;
    }

    public void setFATYEAR(String FATYEAR) {
        this.FATYEAR = FATYEAR;
    }

    public void setGAINWEIGHT(String GAINWEIGHT) {
        this.GAINWEIGHT = GAINWEIGHT;
    }

    public void setHIGHESTHYPERTENSION(String HIGHESTHYPERTENSION) {
        this.HIGHESTHYPERTENSION = HIGHESTHYPERTENSION;
    }

    public void setHYPERLIPEMIADRUGS(String HYPERLIPEMIADRUGS) {
        this.HYPERLIPEMIADRUGS = HYPERLIPEMIADRUGS;
    }

    public void setHYPERLIPEMIAYEAR(String HYPERLIPEMIAYEAR) {
        this.HYPERLIPEMIAYEAR = HYPERLIPEMIAYEAR;
    }

    public void setHYPERTENSIONDATE(String HYPERTENSIONDATE) {
        this.HYPERTENSIONDATE = HYPERTENSIONDATE;
    }

    public void setHYPERTENSIONDRUGS(String HYPERTENSIONDRUGS) {
        this.HYPERTENSIONDRUGS = HYPERTENSIONDRUGS;
    }

    public void setHYPERURICEMIADRUGS(String HYPERURICEMIADRUGS) {
        this.HYPERURICEMIADRUGS = HYPERURICEMIADRUGS;
    }

    public void setHYPERURICEMIAYEAR(String HYPERURICEMIAYEAR) {
        this.HYPERURICEMIAYEAR = HYPERURICEMIAYEAR;
    }

    public void setISALLERGYHISTORY(String ISALLERGYHISTORY) {
        this.ISALLERGYHISTORY = ISALLERGYHISTORY;
    }

    public void setISBLOODTRANSFUSION(String ISBLOODTRANSFUSION) {
        this.ISBLOODTRANSFUSION = ISBLOODTRANSFUSION;
    }

    public void setISCEREBRALINFARCTION(String ISCEREBRALINFARCTION) {
        this.ISCEREBRALINFARCTION = ISCEREBRALINFARCTION;
    }

    public void setISCORONARYHEART(String ISCORONARYHEART) {
        this.ISCORONARYHEART = ISCORONARYHEART;
    }

    public void setISFAT(String ISFAT) {
        this.ISFAT = ISFAT;
    }

    public void setISHYPERLIPEMIA(String ISHYPERLIPEMIA) {
        this.ISHYPERLIPEMIA = ISHYPERLIPEMIA;
    }

    public void setISHYPERTENSION(String ISHYPERTENSION) {
        this.ISHYPERTENSION = ISHYPERTENSION;
    }

    public void setISHYPERURICEMIA(String ISHYPERURICEMIA) {
        this.ISHYPERURICEMIA = ISHYPERURICEMIA;
    }

    /**
     * Sets a field declared further down the class; Java allows this forward reference inside a
     * method body.
     */
    public void setISOPERATIONHISTORY(String ISOPERATIONHISTORY) {
        this.ISOPERATIONHISTORY = ISOPERATIONHISTORY;
    }

    public void setISPANCREAS(String ISPANCREAS) {
        this.ISPANCREAS = ISPANCREAS;
    }

    public void setISPANCREASOPERATION(String ISPANCREASOPERATION) {
        this.ISPANCREASOPERATION = ISPANCREASOPERATION;
    }

    public void setISPANCREATITIS(String ISPANCREATITIS) {
        this.ISPANCREATITIS = ISPANCREATITIS;
    }

    public void setISPCOS(String ISPCOS) {
        this.ISPCOS = ISPCOS;
    }

    public void setISRENALINSUFFICIENCY(String ISRENALINSUFFICIENCY) {
        this.ISRENALINSUFFICIENCY = ISRENALINSUFFICIENCY;
    }

    public void setISSPECIALDRUGS(String ISSPECIALDRUGS) {
        this.ISSPECIALDRUGS = ISSPECIALDRUGS;
    }

    public void setLOWESTHYPERTENSION(String LOWESTHYPERTENSION) {
        this.LOWESTHYPERTENSION = LOWESTHYPERTENSION;
    }

    public void setMEDICALID(String MEDICALID) {
        this.MEDICALID = MEDICALID;
    }

    public void setMONITORHIGHEST(String MONITORHIGHEST) {
        this.MONITORHIGHEST = MONITORHIGHEST;
    }

    public void setMONITORLOWEST(String MONITORLOWEST) {
        this.MONITORLOWEST = MONITORLOWEST;
    }

    /**
     * A single surgery time string, kept apart from the per-operation dates in OPERATIONS.
     */
    public String OPERATIONTIME;


    public void setOPERATIONTIME(String OPERATIONTIME) {
        this.OPERATIONTIME = OPERATIONTIME;
    }

    /**
     * Surgery-history flag; its accessors sit with the other flag accessors above and below.
     */
    public String ISOPERATIONHISTORY;

    public void setPANCREATITISDATE(String PANCREATITISDATE) {
        this.PANCREATITISDATE = PANCREATITISDATE;
    }

    public void setPCOSDRUGS(String PCOSDRUGS) {
        this.PCOSDRUGS = PCOSDRUGS;
    }

    public void setPCOSYEAR(String PCOSYEAR) {
        this.PCOSYEAR = PCOSYEAR;
    }

    public void setRENALINSUFFICIENCYDRUGS(String RENALINSUFFICIENCYDRUGS) {
        this.RENALINSUFFICIENCYDRUGS = RENALINSUFFICIENCYDRUGS;
    }

    public void setRENALINSUFFICIENCYYEAR(String RENALINSUFFICIENCYYEAR) {
        this.RENALINSUFFICIENCYYEAR = RENALINSUFFICIENCYYEAR;
    }

    public void setSPECIALDRUGS(String SPECIALDRUGS) {
        this.SPECIALDRUGS = SPECIALDRUGS;
    }

    /**
     * Getters return the stored value as is, or null if it was never set.
     */
    public String getACCOUNT() {
        return ACCOUNT;
    }

    public String getALLERGICFOODDRUG() {
        return ALLERGICFOODDRUG;
    }

    public String getBLOODTRANSFUSIONYEAR() {
        return BLOODTRANSFUSIONYEAR;
    }

    public String getCEREBRALINFARCTIONDRUGS() {
        return CEREBRALINFARCTIONDRUGS;
    }

    public String getCEREBRALINFARCTIONYEAR() {
        return CEREBRALINFARCTIONYEAR;
    }

    public String getCORONARYHEARTDATE() {
        return CORONARYHEARTDATE;
    }

    public String getCORONARYHEARTDRUGS() {
        return CORONARYHEARTDRUGS;
    }

    public String getDEVICE() {
        return DEVICE;
    }

    public String getFATDATE() {
        return FATDATE;
    }

    public String getFATYEAR() {
        return FATYEAR;
    }

    public String getGAINWEIGHT() {
        return GAINWEIGHT;
    }

    public String getHIGHESTHYPERTENSION() {
        return HIGHESTHYPERTENSION;
    }

    public String getHYPERLIPEMIADRUGS() {
        return HYPERLIPEMIADRUGS;
    }

    public String getHYPERLIPEMIAYEAR() {
        return HYPERLIPEMIAYEAR;
    }

    public String getHYPERTENSIONDATE() {
        return HYPERTENSIONDATE;
    }

    public String getHYPERTENSIONDRUGS() {
        return HYPERTENSIONDRUGS;
    }

    public String getHYPERURICEMIADRUGS() {
        return HYPERURICEMIADRUGS;
    }

    public String getHYPERURICEMIAYEAR() {
        return HYPERURICEMIAYEAR;
    }

    public String getISALLERGYHISTORY() {
        return ISALLERGYHISTORY;
    }

    public String getISBLOODTRANSFUSION() {
        return ISBLOODTRANSFUSION;
    }

    public String getISCEREBRALINFARCTION() {
        return ISCEREBRALINFARCTION;
    }

    public String getISCORONARYHEART() {
        return ISCORONARYHEART;
    }

    public String getISFAT() {
        return ISFAT;
    }

    public String getISHYPERLIPEMIA() {
        return ISHYPERLIPEMIA;
    }

    public String getISHYPERTENSION() {
        return ISHYPERTENSION;
    }

    public String getISHYPERURICEMIA() {
        return ISHYPERURICEMIA;
    }

    public String getISOPERATIONHISTORY() {
        return ISOPERATIONHISTORY;
    }

    public String getISPANCREAS() {
        return ISPANCREAS;
    }

    public String getISPANCREASOPERATION() {
        return ISPANCREASOPERATION;
    }

    public String getISPANCREATITIS() {
        return ISPANCREATITIS;
    }

    public String getISPCOS() {
        return ISPCOS;
    }

    public String getISRENALINSUFFICIENCY() {
        return ISRENALINSUFFICIENCY;
    }

    public String getISSPECIALDRUGS() {
        return ISSPECIALDRUGS;
    }

    public String getLOWESTHYPERTENSION() {
        return LOWESTHYPERTENSION;
    }

    public String getMEDICALID() {
        return MEDICALID;
    }

    public String getMONITORHIGHEST() {
        return MONITORHIGHEST;
    }

    public String getMONITORLOWEST() {
        return MONITORLOWEST;
    }

    public String getOPERATIONTIME() {
        return OPERATIONTIME;
    }

    public String getPANCREATITISDATE() {
        return PANCREATITISDATE;
    }

    public String getPCOSDRUGS() {
        return PCOSDRUGS;
    }

    public String getPCOSYEAR() {
        return PCOSYEAR;
    }

    public String getRENALINSUFFICIENCYDRUGS() {
        return RENALINSUFFICIENCYDRUGS;
    }

    public String getRENALINSUFFICIENCYYEAR() {
        return RENALINSUFFICIENCYYEAR;
    }

    public String getSPECIALDRUGS() {
        return SPECIALDRUGS;
    }

    /**
     * Getter and setter share the same list object, so changes made through the returned list show
     * in this record.
     */
    public List<String> getCORONARYHEARTDATES() {
        return CORONARYHEARTDATES;
    }

    public void setCORONARYHEARTDATES(List<String> CORONARYHEARTDATES) {
        this.CORONARYHEARTDATES = CORONARYHEARTDATES;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setOPERATIONS(List<OPERATIONSEntity> OPERATIONS) {
        this.OPERATIONS = OPERATIONS;
    }

    public List<OPERATIONSEntity> getOPERATIONS() {
        return OPERATIONS;
    }

    /**
     * One surgery entry: a date and a name, as public string fields that also have accessors.
     */
    public static class OPERATIONSEntity {
        public String operationdate;
        public String operationname;

        public void setOperationdate(String operationdate) {
            this.operationdate = operationdate;
        }

        public void setOperationname(String operationname) {
            this.operationname = operationname;
        }

        public String getOperationdate() {
            return operationdate;
        }

        public String getOperationname() {
            return operationname;
        }

        /**
         * For date "d" and name "n" this gives {operationdate='d', operationname='n'}; a null
         * field prints as null.
         */
        @Override
        public String toString() {
            return "{" +
                    "operationdate='" + operationdate + '\'' +
                    ", operationname='" + operationname + '\'' +
                    '}';
        }
    }
}
