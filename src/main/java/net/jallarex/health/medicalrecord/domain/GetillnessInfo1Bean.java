/*
 * Models a response whose Result holds a single OutTable record describing one medical case and an
 * OutField with a return value and message. The record keeps a case number, a first-visit date,
 * four numbered symptom and date slots, scene, doctor, type and status fields, then a series of
 * history entries that mostly pair a flag with a year or a date. Every value is stored as a
 * String, so parsing flags, years and dates is left to callers. Access goes from getResult to
 * getOutTable and then to the individual getter, with a null check at each level, since nothing
 * supplies defaults.
 */
package net.jallarex.health.medicalrecord.domain;

public class GetillnessInfo1Bean {

    /**
     * Result : {"OutTable":{"MEDICALID":"病历号","FIRSTVISIT":"首次就诊日期","SYMPTOM1":"症状1","SYMPTOM1DATE":"症状1首次发现日期","SYMPTOM2":"症状2","SYMPTOM2DATE":"症状2日期","SYMPTOM3":"症状3","SYMPTOM3DATE":"症状3日期","SYMPTOM4":"症状4","SYMPTOM4DATE":"症状4日期","SCENEID":"场景id","DOCTORID":"医生id","ILLTYPE":"病症类型","STATUS":"病例状态","DIAGNOSISID":"正确率","ISHEPATITIS":"是否慢性肝炎","HEPATITISTYPE":"肝炎类型","HEPATITISYEAR":"慢性肝炎发病年份","ISHYPERTENSION":"是否高血压","HYPERTENSIONDATE":"高血压确诊日期","ISCORONARYHEART":"是否冠心病","CORONARYHEARTYEAR":"冠心病发病年份","ISHYPERURICEMIA":"是否高尿酸","HYPERURICEMIAYEAR":"高尿酸发病年份","ISHYPERLIPEMIA":"是否高血脂","HYPERLIPEMIAYEAR":"高血脂发病年份","ISPANCREAS":"是否糜烂性胃炎","ISPANCREATITIS":"是否胰腺炎","PANCREATITISDATE":"胰腺炎发病年份","ISRENALINSUFFICIENCY":"是否肾功能不全","RENALINSUFFICIENCYYEAR":"肾功能不全发病年份","ISCEREBRALINFARCTION":"是否脑梗阻","CEREBRALINFARCTIONYEAR":"脑梗阻发病年份","ISPCOS":"是否多囊卵巢综合征","PCOSYEAR":"多囊卵巢综合征发病年份","ISFATTYLIVER":"是否脂肪肝","FATTYLIVERYEAR":"脂肪肝发病年份","ISTHYROIDFUNCTION":"是否甲状腺功能异常","THYROIDFUNCTIONYEAR":"甲状腺功能异常年份"},"OutField":{"RETVAL":"返回值","RETMSG":"返回信息"}}
     * Tag : 返回值
     * Message : 返回信息
     * Type : 数据类型
     */

    private ResultBean Result;
    /**
     * Tag is an int and reads 0 when the payload omits it, so its absence cannot be distinguished
     * from a real 0.
     */
    private int Tag;
    private String Message;
    private String Type;

    /**
     * Returns null until setResult runs or the payload fills it; callers must check before calling
     * getOutTable.
     */
    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public int getTag() {
        return Tag;
    }

    public void setTag(int Tag) {
        this.Tag = Tag;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    /**
     * Holds the two halves of the result, and either one may be null if the payload lacks that
     * key.
     */
    public static class ResultBean {
        /**
         * OutTable : {"MEDICALID":"病历号","FIRSTVISIT":"首次就诊日期","SYMPTOM1":"症状1","SYMPTOM1DATE":"症状1首次发现日期","SYMPTOM2":"症状2","SYMPTOM2DATE":"症状2日期","SYMPTOM3":"症状3","SYMPTOM3DATE":"症状3日期","SYMPTOM4":"症状4","SYMPTOM4DATE":"症状4日期","SCENEID":"场景id","DOCTORID":"医生id","ILLTYPE":"病症类型","STATUS":"病例状态","DIAGNOSISID":"正确率","ISHEPATITIS":"是否慢性肝炎","HEPATITISTYPE":"肝炎类型","HEPATITISYEAR":"慢性肝炎发病年份","ISHYPERTENSION":"是否高血压","HYPERTENSIONDATE":"高血压确诊日期","ISCORONARYHEART":"是否冠心病","CORONARYHEARTYEAR":"冠心病发病年份","ISHYPERURICEMIA":"是否高尿酸","HYPERURICEMIAYEAR":"高尿酸发病年份","ISHYPERLIPEMIA":"是否高血脂","HYPERLIPEMIAYEAR":"高血脂发病年份","ISPANCREAS":"是否糜烂性胃炎","ISPANCREATITIS":"是否胰腺炎","PANCREATITISDATE":"胰腺炎发病年份","ISRENALINSUFFICIENCY":"是否肾功能不全","RENALINSUFFICIENCYYEAR":"肾功能不全发病年份","ISCEREBRALINFARCTION":"是否脑梗阻","CEREBRALINFARCTIONYEAR":"脑梗阻发病年份","ISPCOS":"是否多囊卵巢综合征","PCOSYEAR":"多囊卵巢综合征发病年份","ISFATTYLIVER":"是否脂肪肝","FATTYLIVERYEAR":"脂肪肝发病年份","ISTHYROIDFUNCTION":"是否甲状腺功能异常","THYROIDFUNCTIONYEAR":"甲状腺功能异常年份"}
         * OutField : {"RETVAL":"返回值","RETMSG":"返回信息"}
         */

        private OutTableBean OutTable;
        /**
         * RETVAL and RETMSG sit apart from the case data, so reading the status never requires
         * OutTable to be present.
         */
        private OutFieldBean OutField;

        /**
         * Returns the live record, not a copy, so setters called on it change this response.
         */
        public OutTableBean getOutTable() {
            return OutTable;
        }

        public void setOutTable(OutTableBean OutTable) {
            this.OutTable = OutTable;
        }

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }

        /**
         * OutTable is a single object, not a list, so this bean holds exactly one case record per
         * response.
         */
        public static class OutTableBean {
            /**
             * MEDICALID : 病历号
             * FIRSTVISIT : 首次就诊日期
             * SYMPTOM1 : 症状1
             * SYMPTOM1DATE : 症状1首次发现日期
             * SYMPTOM2 : 症状2
             * SYMPTOM2DATE : 症状2日期
             * SYMPTOM3 : 症状3
             * SYMPTOM3DATE : 症状3日期
             * SYMPTOM4 : 症状4
             * SYMPTOM4DATE : 症状4日期
             * SCENEID : 场景id
             * DOCTORID : 医生id
             * ILLTYPE : 病症类型
             * STATUS : 病例状态
             * DIAGNOSISID : 正确率
             * ISHEPATITIS : 是否慢性肝炎
             * HEPATITISTYPE : 肝炎类型
             * HEPATITISYEAR : 慢性肝炎发病年份
             * ISHYPERTENSION : 是否高血压
             * HYPERTENSIONDATE : 高血压确诊日期
             * ISCORONARYHEART : 是否冠心病
             * CORONARYHEARTYEAR : 冠心病发病年份
             * ISHYPERURICEMIA : 是否高尿酸
             * HYPERURICEMIAYEAR : 高尿酸发病年份
             * ISHYPERLIPEMIA : 是否高血脂
             * HYPERLIPEMIAYEAR : 高血脂发病年份
             * ISPANCREAS : 是否糜烂性胃炎
             * ISPANCREATITIS : 是否胰腺炎
             * PANCREATITISDATE : 胰腺炎发病年份
             * ISRENALINSUFFICIENCY : 是否肾功能不全
             * RENALINSUFFICIENCYYEAR : 肾功能不全发病年份
             * ISCEREBRALINFARCTION : 是否脑梗阻
             * CEREBRALINFARCTIONYEAR : 脑梗阻发病年份
             * ISPCOS : 是否多囊卵巢综合征
             * PCOSYEAR : 多囊卵巢综合征发病年份
             * ISFATTYLIVER : 是否脂肪肝
             * FATTYLIVERYEAR : 脂肪肝发病年份
             * ISTHYROIDFUNCTION : 是否甲状腺功能异常
             * THYROIDFUNCTIONYEAR : 甲状腺功能异常年份
             */

            private String MEDICALID;
            /**
             * Dates and years are raw strings with no format enforced here; sorting or comparing
             * them as text only works if every value uses the same format.
             */
            private String FIRSTVISIT;
            /**
             * Symptoms occupy four fixed numbered slots, each with a matching date field, so a
             * fifth symptom has nowhere to go unless a new pair is added.
             */
            private String SYMPTOM1;
            private String SYMPTOM1DATE;
            private String SYMPTOM2;
            private String SYMPTOM2DATE;
            private String SYMPTOM3;
            private String SYMPTOM3DATE;
            private String SYMPTOM4;
            private String SYMPTOM4DATE;
            /**
             * Scene and doctor are stored as id text rather than linked objects, so resolving them
             * requires a separate lookup.
             */
            private String SCENEID;
            private String DOCTORID;
            private String ILLTYPE;
            private String STATUS;
            private String DIAGNOSISID;
            /**
             * Each IS-prefixed flag is text paired with a following year or date field; this class
             * does not define which values mean yes or no, so callers must work with whatever the
             * response sends.
             */
            private String ISHEPATITIS;
            private String HEPATITISTYPE;
            private String HEPATITISYEAR;
            private String ISHYPERTENSION;
            /**
             * This pair uses a DATE field where most others use YEAR, so its value may carry a
             * fuller date; PANCREATITISDATE does the same.
             */
            private String HYPERTENSIONDATE;
            private String ISCORONARYHEART;
            private String CORONARYHEARTYEAR;
            private String ISHYPERURICEMIA;
            private String HYPERURICEMIAYEAR;
            private String ISHYPERLIPEMIA;
            private String HYPERLIPEMIAYEAR;
            /**
             * ISPANCREAS has no matching year or date field, unlike the entries around it.
             */
            private String ISPANCREAS;
            private String ISPANCREATITIS;
            private String PANCREATITISDATE;
            private String ISRENALINSUFFICIENCY;
            private String RENALINSUFFICIENCYYEAR;
            private String ISCEREBRALINFARCTION;
            private String CEREBRALINFARCTIONYEAR;
            private String ISPCOS;
            private String PCOSYEAR;
            private String ISFATTYLIVER;
            private String FATTYLIVERYEAR;
            private String ISTHYROIDFUNCTION;
            private String THYROIDFUNCTIONYEAR;

            /**
             * The accessor name carries a 1 suffix but reads ISTHYROIDFUNCTION, so property-based
             * binding sees it as ISTHYROIDFUNCTION1 while field-based binding sees
             * ISTHYROIDFUNCTION.
             */
            public String getISTHYROIDFUNCTION1() {
                return ISTHYROIDFUNCTION;
            }

            /**
             * Writes the same field the getter above reads; there is no setter named after the
             * field itself, so callers must use this one.
             */
            public void setISTHYROIDFUNCTION1(String ISTHYROIDFUNCTION1) {
                this.ISTHYROIDFUNCTION = ISTHYROIDFUNCTION1;
            }

            public String getTHYROIDFUNCTIONYEAR() {
                return THYROIDFUNCTIONYEAR;
            }

            public void setTHYROIDFUNCTIONYEAR(String THYROIDFUNCTIONYEAR) {
                this.THYROIDFUNCTIONYEAR = THYROIDFUNCTIONYEAR;
            }

            /**
             * Case number kept as text, so leading zeros or letters survive because it is never
             * parsed to a number.
             */
            public String getMEDICALID() {
                return MEDICALID;
            }

            public void setMEDICALID(String MEDICALID) {
                this.MEDICALID = MEDICALID;
            }

            /**
             * Returns the first-visit date as received, or null if it was never set.
             */
            public String getFIRSTVISIT() {
                return FIRSTVISIT;
            }

            public void setFIRSTVISIT(String FIRSTVISIT) {
                this.FIRSTVISIT = FIRSTVISIT;
            }

            /**
             * The getter for SYMPTOM1 sits further down, after STATUS, so the symptom accessors do
             * not follow slot order.
             */
            public String getSYMPTOM1DATE() {
                return SYMPTOM1DATE;
            }

            public void setSYMPTOM1DATE(String SYMPTOM1DATE) {
                this.SYMPTOM1DATE = SYMPTOM1DATE;
            }

            public String getSYMPTOM2() {
                return SYMPTOM2;
            }

            public void setSYMPTOM2(String SYMPTOM2) {
                this.SYMPTOM2 = SYMPTOM2;
            }

            public String getSYMPTOM2DATE() {
                return SYMPTOM2DATE;
            }

            public void setSYMPTOM2DATE(String SYMPTOM2DATE) {
                this.SYMPTOM2DATE = SYMPTOM2DATE;
            }

            public String getSYMPTOM3() {
                return SYMPTOM3;
            }

            public void setSYMPTOM3(String SYMPTOM3) {
                this.SYMPTOM3 = SYMPTOM3;
            }

            /**
             * Date text for slot 3, unparsed.
             */
            public String getSYMPTOM3DATE() {
                return SYMPTOM3DATE;
            }

            public void setSYMPTOM3DATE(String SYMPTOM3DATE) {
                this.SYMPTOM3DATE = SYMPTOM3DATE;
            }

            public String getSYMPTOM4() {
                return SYMPTOM4;
            }

            public void setSYMPTOM4(String SYMPTOM4) {
                this.SYMPTOM4 = SYMPTOM4;
            }

            public String getSYMPTOM4DATE() {
                return SYMPTOM4DATE;
            }

            public void setSYMPTOM4DATE(String SYMPTOM4DATE) {
                this.SYMPTOM4DATE = SYMPTOM4DATE;
            }

            /**
             * Returns the scene id text, or null if unset.
             */
            public String getSCENEID() {
                return SCENEID;
            }

            public void setSCENEID(String SCENEID) {
                this.SCENEID = SCENEID;
            }

            /**
             * Returns the doctor id as text, so comparing ids must use equals rather than ==.
             */
            public String getDOCTORID() {
                return DOCTORID;
            }

            public void setDOCTORID(String DOCTORID) {
                this.DOCTORID = DOCTORID;
            }

            public String getILLTYPE() {
                return ILLTYPE;
            }

            public void setILLTYPE(String ILLTYPE) {
                this.ILLTYPE = ILLTYPE;
            }

            /**
             * Case status as text; this class enforces no set of allowed values.
             */
            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            /**
             * Reads slot 1 of the four symptom slots; an empty slot returns null.
             */
            public String getSYMPTOM1() {
                return SYMPTOM1;
            }

            public void setSYMPTOM1(String SYMPTOM1) {
                this.SYMPTOM1 = SYMPTOM1;
            }

            /**
             * Returned as text with no parsing; nothing here constrains its format.
             */
            public String getDIAGNOSISID() {
                return DIAGNOSISID;
            }

            public void setDIAGNOSISID(String DIAGNOSISID) {
                this.DIAGNOSISID = DIAGNOSISID;
            }

            public String getISHEPATITIS() {
                return ISHEPATITIS;
            }

            public void setISHEPATITIS(String ISHEPATITIS) {
                this.ISHEPATITIS = ISHEPATITIS;
            }

            /**
             * HEPATITISTYPE sits between the flag and the year, which makes hepatitis the only
             * history entry with three fields.
             */
            public String getHEPATITISTYPE() {
                return HEPATITISTYPE;
            }

            public void setHEPATITISTYPE(String HEPATITISTYPE) {
                this.HEPATITISTYPE = HEPATITISTYPE;
            }

            public String getHEPATITISYEAR() {
                return HEPATITISYEAR;
            }

            public void setHEPATITISYEAR(String HEPATITISYEAR) {
                this.HEPATITISYEAR = HEPATITISYEAR;
            }

            public String getISHYPERTENSION() {
                return ISHYPERTENSION;
            }

            public void setISHYPERTENSION(String ISHYPERTENSION) {
                this.ISHYPERTENSION = ISHYPERTENSION;
            }

            /**
             * Returns the hypertension date text that pairs with ISHYPERTENSION; nothing checks
             * that a date is present only when the flag is set.
             */
            public String getHYPERTENSIONDATE() {
                return HYPERTENSIONDATE;
            }

            public void setHYPERTENSIONDATE(String HYPERTENSIONDATE) {
                this.HYPERTENSIONDATE = HYPERTENSIONDATE;
            }

            /**
             * Coronary heart flag, read as text; its onset year is held in CORONARYHEARTYEAR.
             */
            public String getISCORONARYHEART() {
                return ISCORONARYHEART;
            }

            public void setISCORONARYHEART(String ISCORONARYHEART) {
                this.ISCORONARYHEART = ISCORONARYHEART;
            }

            public String getCORONARYHEARTYEAR() {
                return CORONARYHEARTYEAR;
            }

            public void setCORONARYHEARTYEAR(String CORONARYHEARTYEAR) {
                this.CORONARYHEARTYEAR = CORONARYHEARTYEAR;
            }

            /**
             * The flags are independent fields, so any number of them can be set together, and
             * nothing here ties one entry to another.
             */
            public String getISHYPERURICEMIA() {
                return ISHYPERURICEMIA;
            }

            public void setISHYPERURICEMIA(String ISHYPERURICEMIA) {
                this.ISHYPERURICEMIA = ISHYPERURICEMIA;
            }

            public String getHYPERURICEMIAYEAR() {
                return HYPERURICEMIAYEAR;
            }

            public void setHYPERURICEMIAYEAR(String HYPERURICEMIAYEAR) {
                this.HYPERURICEMIAYEAR = HYPERURICEMIAYEAR;
            }

            public String getISHYPERLIPEMIA() {
                return ISHYPERLIPEMIA;
            }

            public void setISHYPERLIPEMIA(String ISHYPERLIPEMIA) {
                this.ISHYPERLIPEMIA = ISHYPERLIPEMIA;
            }

            public String getHYPERLIPEMIAYEAR() {
                return HYPERLIPEMIAYEAR;
            }

            public void setHYPERLIPEMIAYEAR(String HYPERLIPEMIAYEAR) {
                this.HYPERLIPEMIAYEAR = HYPERLIPEMIAYEAR;
            }

            public String getISPANCREAS() {
                return ISPANCREAS;
            }

            public void setISPANCREAS(String ISPANCREAS) {
                this.ISPANCREAS = ISPANCREAS;
            }

            public String getISPANCREATITIS() {
                return ISPANCREATITIS;
            }

            public void setISPANCREATITIS(String ISPANCREATITIS) {
                this.ISPANCREATITIS = ISPANCREATITIS;
            }

            /**
             * Returns the pancreatitis date text; as with the other history fields, a flag without
             * a date, or a date without a flag, is stored exactly as given.
             */
            public String getPANCREATITISDATE() {
                return PANCREATITISDATE;
            }

            public void setPANCREATITISDATE(String PANCREATITISDATE) {
                this.PANCREATITISDATE = PANCREATITISDATE;
            }

            public String getISRENALINSUFFICIENCY() {
                return ISRENALINSUFFICIENCY;
            }

            public void setISRENALINSUFFICIENCY(String ISRENALINSUFFICIENCY) {
                this.ISRENALINSUFFICIENCY = ISRENALINSUFFICIENCY;
            }

            /**
             * Year values are strings, so arithmetic such as years since onset needs parsing and a
             * null check first.
             */
            public String getRENALINSUFFICIENCYYEAR() {
                return RENALINSUFFICIENCYYEAR;
            }

            public void setRENALINSUFFICIENCYYEAR(String RENALINSUFFICIENCYYEAR) {
                this.RENALINSUFFICIENCYYEAR = RENALINSUFFICIENCYYEAR;
            }

            /**
             * Returns the cerebral infarction flag text; its year comes from
             * CEREBRALINFARCTIONYEAR.
             */
            public String getISCEREBRALINFARCTION() {
                return ISCEREBRALINFARCTION;
            }

            public void setISCEREBRALINFARCTION(String ISCEREBRALINFARCTION) {
                this.ISCEREBRALINFARCTION = ISCEREBRALINFARCTION;
            }

            public String getCEREBRALINFARCTIONYEAR() {
                return CEREBRALINFARCTIONYEAR;
            }

            public void setCEREBRALINFARCTIONYEAR(String CEREBRALINFARCTIONYEAR) {
                this.CEREBRALINFARCTIONYEAR = CEREBRALINFARCTIONYEAR;
            }

            /**
             * Returns the PCOS flag text, which pairs with PCOSYEAR below.
             */
            public String getISPCOS() {
                return ISPCOS;
            }

            public void setISPCOS(String ISPCOS) {
                this.ISPCOS = ISPCOS;
            }

            public String getPCOSYEAR() {
                return PCOSYEAR;
            }

            public void setPCOSYEAR(String PCOSYEAR) {
                this.PCOSYEAR = PCOSYEAR;
            }

            public String getISFATTYLIVER() {
                return ISFATTYLIVER;
            }

            public void setISFATTYLIVER(String ISFATTYLIVER) {
                this.ISFATTYLIVER = ISFATTYLIVER;
            }

            public String getFATTYLIVERYEAR() {
                return FATTYLIVERYEAR;
            }

            /**
             * This is the last accessor pair in OutTable; a new history field needs its own field,
             * getter and setter added by hand.
             */
            public void setFATTYLIVERYEAR(String FATTYLIVERYEAR) {
                this.FATTYLIVERYEAR = FATTYLIVERYEAR;
            }
        }

        /**
         * Same two-field status shape as in the other response beans of this package, but declared
         * as a separate nested class, so the types are not interchangeable.
         */
        public static class OutFieldBean {
            /**
             * RETVAL : 返回值
             * RETMSG : 返回信息
             */

            private String RETVAL;
            /**
             * Null when the response carried no message.
             */
            private String RETMSG;

            /**
             * RETVAL is a String here even though Tag is an int, so compare status values with
             * equals.
             */
            public String getRETVAL() {
                return RETVAL;
            }

            public void setRETVAL(String RETVAL) {
                this.RETVAL = RETVAL;
            }

            public String getRETMSG() {
                return RETMSG;
            }

            public void setRETMSG(String RETMSG) {
                this.RETMSG = RETMSG;
            }
        }
    }
}
