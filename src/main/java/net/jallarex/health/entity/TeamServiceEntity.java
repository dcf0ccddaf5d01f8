/*
 * Holds a nested record as plain serializable data holders, with no logic beyond storing and
 * returning fields. The top-level object carries Tag, Message and Type strings plus a
 * ResultEntity. That result carries an OutFieldEntity with the RETVAL and RETMSG strings and a
 * two-level list of OutTableEntity items, each pairing one ActivityEntity with one DoctorEntity.
 * Every field is a reference type with no initializer, so it reads as null until its setter runs,
 * and setters may be called in any order or not at all. Code walking down the tree must null-check
 * each level before descending.
 */
package net.jallarex.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Top of the object tree. Every nested class here also implements Serializable, so default Java
 * serialization can write the whole tree. This holds only if the values stored in the Object-typed
 * doctor fields are serializable too; otherwise writeObject fails with NotSerializableException.
 */
public class TeamServiceEntity implements Serializable {

    /**
     * Field names keep their capitalization as spelled. JavaBean introspection derives property
     * names from the accessors instead: getResult yields result, while getRETVAL or getID keep
     * their all-caps form because their first two letters are uppercase.
     */
    private ResultEntity Result;
    /**
     * Free-form strings. Nothing in this class checks their content, so an empty string and null
     * are both accepted and kept distinct.
     */
    private String Tag;
    private String Message;
    private String Type;

    /**
     * Stores the given ResultEntity reference itself, so later changes made through that reference
     * show up here as well; passing null clears the result.
     */
    public void setResult(ResultEntity Result) {
        this.Result = Result;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    /**
     * Returns null when setResult was never called or was given null, so a chain such as
     * getResult().getOutField() needs a check at each step.
     */
    public ResultEntity getResult() {
        return Result;
    }

    public String getTag() {
        return Tag;
    }

    public String getMessage() {
        return Message;
    }

    public String getType() {
        return Type;
    }

    /**
     * Payload of the top-level object: a single OutFieldEntity with two status strings, plus a
     * table of OutTableEntity items kept as a list of lists. As a static nested class it holds no
     * link to an enclosing TeamServiceEntity and can be created and passed around on its own.
     */
    public static class ResultEntity implements Serializable {

        /**
         * A single object rather than a list; null until setOutField is called.
         */
        private OutFieldEntity OutField;
        /**
         * Two levels of nesting, so reaching one item needs two indexes:
         * getOutTable().get(0).get(2) is the third item of the first inner list. The outer list,
         * any inner list or any item may be null or empty, and inner lists need not have equal
         * lengths.
         */
        private List<List<OutTableEntity>> OutTable;

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        /**
         * Keeps the caller's list object rather than a copy, so whoever built the list can still
         * add or remove items after this call.
         */
        public void setOutTable(List<List<OutTableEntity>> OutTable) {
            this.OutTable = OutTable;
        }

        public OutFieldEntity getOutField() {
            return OutField;
        }

        /**
         * Hands out the stored list itself, so adding to or clearing it through this getter
         * changes the content of this ResultEntity.
         */
        public List<List<OutTableEntity>> getOutTable() {
            return OutTable;
        }

        /**
         * A two-string status pair with no logic. Nothing links RETVAL to RETMSG, so a caller
         * reading one cannot assume the other is set.
         */
        public static class OutFieldEntity implements Serializable {

            /**
             * Kept as text, so checking it against an expected value must use String equals. A
             * null here means the value was never set, not any particular status.
             */
            private String RETVAL;
            private String RETMSG;

            public void setRETVAL(String RETVAL) {
                this.RETVAL = RETVAL;
            }

            public void setRETMSG(String RETMSG) {
                this.RETMSG = RETMSG;
            }

            public String getRETVAL() {
                return RETVAL;
            }

            public String getRETMSG() {
                return RETMSG;
            }
        }

        /**
         * One entry of the inner lists, pairing an activity with a doctor. The two references are
         * set independently, so an entry may carry either, both or neither, and each getter can
         * return null.
         */
        public static class OutTableEntity implements Serializable {

            private ActivityEntity Activity;
            private DoctorEntity Doctor;

            public void setActivity(ActivityEntity Activity) {
                this.Activity = Activity;
            }

            public void setDoctor(DoctorEntity Doctor) {
                this.Doctor = Doctor;
            }

            public ActivityEntity getActivity() {
                return Activity;
            }

            public DoctorEntity getDoctor() {
                return Doctor;
            }

            /**
             * Flat holder of activity details in which every field is a String, including ones
             * such as unitprice, cash and buynumber that may be read as numbers. Any arithmetic or
             * comparison needs parsing first, which fails on null or non-numeric text.
             */
            public static class ActivityEntity implements Serializable {

                /**
                 * Times are plain text with no format enforced here. Ordering two of them by
                 * String.compareTo matches time order only when every value uses the same
                 * fixed-width layout.
                 */
                private String begintime;
                private String id;
                private String idbytype;
                private String title;
                private String type;
                private String introduction;
                private String endtime;
                private String photo;
                private String addtime;
                private String userid;
                /**
                 * A String rather than a boolean, so any test on it must compare text and decide
                 * what null means.
                 */
                private String isdel;
                private String unitprice;
                private String discounttype;
                private String discountnum;
                private String cash;
                private String slogan;
                private String expertintroduction;
                /**
                 * buynumber, buymaxnumber and buyminnumber are set independently. Nothing here
                 * requires the minimum to be at most the maximum, or the current number to lie
                 * between them.
                 */
                private String buynumber;
                private String buymaxnumber;
                private String buyminnumber;
                private String remark;
                private String buytype;
                private String shelfstate;
                private String unit;
                private String advisorytime;

                /**
                 * Like every setter here, stores the argument as is, with no trimming, parsing or
                 * null check.
                 */
                public void setBegintime(String begintime) {
                    this.begintime = begintime;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIdbytype(String idbytype) {
                    this.idbytype = idbytype;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setIntroduction(String introduction) {
                    this.introduction = introduction;
                }

                public void setEndtime(String endtime) {
                    this.endtime = endtime;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }

                public void setAddtime(String addtime) {
                    this.addtime = addtime;
                }

                public void setUserid(String userid) {
                    this.userid = userid;
                }

                public void setIsdel(String isdel) {
                    this.isdel = isdel;
                }

                public void setUnitprice(String unitprice) {
                    this.unitprice = unitprice;
                }

                public void setDiscounttype(String discounttype) {
                    this.discounttype = discounttype;
                }

                public void setDiscountnum(String discountnum) {
                    this.discountnum = discountnum;
                }

                public void setCash(String cash) {
                    this.cash = cash;
                }

                public void setSlogan(String slogan) {
                    this.slogan = slogan;
                }

                public void setExpertintroduction(String expertintroduction) {
                    this.expertintroduction = expertintroduction;
                }

                public void setBuynumber(String buynumber) {
                    this.buynumber = buynumber;
                }

                public void setBuymaxnumber(String buymaxnumber) {
                    this.buymaxnumber = buymaxnumber;
                }

                public String getBuyminnumber() {
                    return buyminnumber;
                }

                public void setBuyminnumber(String buyminnumber) {
                    this.buyminnumber = buyminnumber;
                }

                public String getBuytype() {
                    return buytype;
                }

                public void setBuytype(String buytype) {
                    this.buytype = buytype;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setShelfstate(String shelfstate) {
                    this.shelfstate = shelfstate;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public void setAdvisorytime(String advisorytime) {
                    this.advisorytime = advisorytime;
                }

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getIntroduction() {
                    return introduction;
                }

                public String getType() {
                    return type;
                }

                public String getIdbytype() {
                    return idbytype;
                }

                public String getBegintime() {
                    return begintime;
                }

                public String getEndtime() {
                    return endtime;
                }

                public String getAddtime() {
                    return addtime;
                }

                public String getUserid() {
                    return userid;
                }

                public String getIsdel() {
                    return isdel;
                }

                public String getUnitprice() {
                    return unitprice;
                }

                public String getDiscounttype() {
                    return discounttype;
                }

                public String getDiscountnum() {
                    return discountnum;
                }

                public String getCash() {
                    return cash;
                }

                public String getSlogan() {
                    return slogan;
                }

                public String getExpertintroduction() {
                    return expertintroduction;
                }

                public String getBuynumber() {
                    return buynumber;
                }

                public String getBuymaxnumber() {
                    return buymaxnumber;
                }

                public String getRemark() {
                    return remark;
                }

                public String getShelfstate() {
                    return shelfstate;
                }

                public String getUnit() {
                    return unit;
                }

                public String getAdvisorytime() {
                    return advisorytime;
                }
            }

            /**
             * Flat holder of doctor details using all-caps field names. Most fields are Strings,
             * but USERID, DEVICESTOKEN, INVITE_ORIGINAL_CODE, NATION, INSURANCE, SPECIALILLNESS
             * and DESC are typed as Object. Those accept any value, and their getters give no type
             * guarantee.
             */
            public static class DoctorEntity implements Serializable {

                private String ID;
                private String ACCOUNT;
                private String USERNAME;
                private String SEX;
                /**
                 * AGE and BIRTHDAY are stored separately; nothing derives one from the other or
                 * keeps them consistent.
                 */
                private String AGE;
                private String BIRTHDAY;
                private String PHONE;
                private String TYPE;
                private String EMAIL;
                private String ACCOUNTTYPE;
                private String CREATETIME;
                private String DEVICET;
                /**
                 * Object-typed, so a reader must check the runtime type with instanceof before
                 * casting; a String, a number or null can all be stored.
                 */
                private Object USERID;
                private Object DEVICESTOKEN;
                private String LASTLOGIN;
                /**
                 * INVITE_CODE is a String while INVITE_ORIGINAL_CODE is an Object, so the two
                 * cannot be compared as text without first converting the latter.
                 */
                private String INVITE_CODE;
                private Object INVITE_ORIGINAL_CODE;
                private String INVITE_TYPE;
                private Object NATION;
                private Object INSURANCE;
                private Object SPECIALILLNESS;
                private String JOB;
                private String HOSPITAL;
                private String SKILLED;
                private Object DESC;
                private String PIC;
                private String EXPERIENCE;
                private String SORT;
                private String HOSPITALID;
                private String PLACE;
                /**
                 * Text like the other numeric-looking fields, so parse it before doing arithmetic.
                 */
                private String DOWNNUM;

                public void setID(String ID) {
                    this.ID = ID;
                }

                public void setACCOUNT(String ACCOUNT) {
                    this.ACCOUNT = ACCOUNT;
                }

                public void setUSERNAME(String USERNAME) {
                    this.USERNAME = USERNAME;
                }

                public void setSEX(String SEX) {
                    this.SEX = SEX;
                }

                public void setAGE(String AGE) {
                    this.AGE = AGE;
                }

                public void setBIRTHDAY(String BIRTHDAY) {
                    this.BIRTHDAY = BIRTHDAY;
                }

                public void setPHONE(String PHONE) {
                    this.PHONE = PHONE;
                }

                public void setTYPE(String TYPE) {
                    this.TYPE = TYPE;
                }

                public void setEMAIL(String EMAIL) {
                    this.EMAIL = EMAIL;
                }

                public void setACCOUNTTYPE(String ACCOUNTTYPE) {
                    this.ACCOUNTTYPE = ACCOUNTTYPE;
                }

                public void setCREATETIME(String CREATETIME) {
                    this.CREATETIME = CREATETIME;
                }

                public void setDEVICET(String DEVICET) {
                    this.DEVICET = DEVICET;
                }

                /**
                 * Accepts any object, so the type stored here is whatever the caller passes; no
                 * conversion happens.
                 */
                public void setUSERID(Object USERID) {
                    this.USERID = USERID;
                }

                public void setDEVICESTOKEN(Object DEVICESTOKEN) {
                    this.DEVICESTOKEN = DEVICESTOKEN;
                }

                public void setLASTLOGIN(String LASTLOGIN) {
                    this.LASTLOGIN = LASTLOGIN;
                }

                public void setINVITE_CODE(String INVITE_CODE) {
                    this.INVITE_CODE = INVITE_CODE;
                }

                public void setINVITE_ORIGINAL_CODE(Object INVITE_ORIGINAL_CODE) {
                    this.INVITE_ORIGINAL_CODE = INVITE_ORIGINAL_CODE;
                }

                public void setINVITE_TYPE(String INVITE_TYPE) {
                    this.INVITE_TYPE = INVITE_TYPE;
                }

                public void setNATION(Object NATION) {
                    this.NATION = NATION;
                }

                public void setINSURANCE(Object INSURANCE) {
                    this.INSURANCE = INSURANCE;
                }

                public void setSPECIALILLNESS(Object SPECIALILLNESS) {
                    this.SPECIALILLNESS = SPECIALILLNESS;
                }

                public void setJOB(String JOB) {
                    this.JOB = JOB;
                }

                public void setHOSPITAL(String HOSPITAL) {
                    this.HOSPITAL = HOSPITAL;
                }

                public void setSKILLED(String SKILLED) {
                    this.SKILLED = SKILLED;
                }

                public void setDESC(Object DESC) {
                    this.DESC = DESC;
                }

                public void setPIC(String PIC) {
                    this.PIC = PIC;
                }

                public void setEXPERIENCE(String EXPERIENCE) {
                    this.EXPERIENCE = EXPERIENCE;
                }

                public void setSORT(String SORT) {
                    this.SORT = SORT;
                }

                public void setHOSPITALID(String HOSPITALID) {
                    this.HOSPITALID = HOSPITALID;
                }

                public void setPLACE(String PLACE) {
                    this.PLACE = PLACE;
                }

                public void setDOWNNUM(String DOWNNUM) {
                    this.DOWNNUM = DOWNNUM;
                }

                public String getID() {
                    return ID;
                }

                public String getACCOUNT() {
                    return ACCOUNT;
                }

                public String getUSERNAME() {
                    return USERNAME;
                }

                public String getSEX() {
                    return SEX;
                }

                public String getAGE() {
                    return AGE;
                }

                public String getBIRTHDAY() {
                    return BIRTHDAY;
                }

                public String getPHONE() {
                    return PHONE;
                }

                public String getTYPE() {
                    return TYPE;
                }

                public String getEMAIL() {
                    return EMAIL;
                }

                public String getACCOUNTTYPE() {
                    return ACCOUNTTYPE;
                }

                public String getCREATETIME() {
                    return CREATETIME;
                }

                public String getDEVICET() {
                    return DEVICET;
                }

                /**
                 * Returns the stored value uncast, so a caller expecting text must check for a
                 * String, or call toString after a null check.
                 */
                public Object getUSERID() {
                    return USERID;
                }

                public Object getDEVICESTOKEN() {
                    return DEVICESTOKEN;
                }

                public String getLASTLOGIN() {
                    return LASTLOGIN;
                }

                public String getINVITE_CODE() {
                    return INVITE_CODE;
                }

                public Object getINVITE_ORIGINAL_CODE() {
                    return INVITE_ORIGINAL_CODE;
                }

                public String getINVITE_TYPE() {
                    return INVITE_TYPE;
                }

                public Object getNATION() {
                    return NATION;
                }

                public Object getINSURANCE() {
                    return INSURANCE;
                }

                public Object getSPECIALILLNESS() {
                    return SPECIALILLNESS;
                }

                public String getJOB() {
                    return JOB;
                }

                public String getHOSPITAL() {
                    return HOSPITAL;
                }

                public String getSKILLED() {
                    return SKILLED;
                }

                /**
                 * Like the other Object getters, the result may be null or of any type.
                 */
                public Object getDESC() {
                    return DESC;
                }

                public String getPIC() {
                    return PIC;
                }

                public String getEXPERIENCE() {
                    return EXPERIENCE;
                }

                public String getSORT() {
                    return SORT;
                }

                public String getHOSPITALID() {
                    return HOSPITALID;
                }

                public String getPLACE() {
                    return PLACE;
                }

                public String getDOWNNUM() {
                    return DOWNNUM;
                }
            }
        }
    }
}
