/*
 * Models a response whose Result holds an OutField pair of status strings and a two-level OutTable
 * list; each row pairs a DoctorEntity with an ActivityEntity, and the activity carries its own
 * list of DoctorlistEntity summaries. Every class is a plain holder of private fields with getters
 * and setters and no validation, so values pass through exactly as stored and unset fields read
 * back null. A caller walks down by getResult(), getOutTable(), two list indexes, then getDoctor()
 * or getActivity(), and from an activity into getDoctorlist(). Each nested object is reached only
 * through the reference its holder stores.
 */
package net.jallarex.health.entity;

import java.util.List;

public class MontherServiceBean {

    /**
     * Result : {"OutField":{"RETVAL":"string","RETMSG":"string"},"OutTable":[[{"Doctor":{"ID":"string","ACCOUNT":"string","USERNAME":"string","SEX":"string","AGE":"string","BIRTHDAY":"string","PHONE":"string","TYPE":"string","EMAIL":"string","ACCOUNTTYPE":"string","CREATETIME":"string","DEVICET":"string","USERID":"string","DEVICESTOKEN":"string","LASTLOGIN":"string","INVITE_CODE":"string","INVITE_ORIGINAL_CODE":"string","INVITE_TYPE":"string","NATION":"string","INSURANCE":"string","SPECIALILLNESS":"string","ISSHOWMOBILE":"string","SCENEID":"string","ADDRESS":"string","FISDEL":"string","CLICKNUM":"string","JOB":"string","HOSPITAL":"string","SKILLED":"string","DESC":"string","PIC":"string","EXPERIENCE":"string","SORT":"string","HOSPITALID":"string","PLACE":"string","DOWNNUM":"string","TAG":"string"},"Activity":{"id":"string","title":"string","photo":"string","introduction":"string","type":"string","idbytype":"string","begintime":"string","endtime":"string","addtime":"string","userid":"string","isdel":"string","unitprice":"string","discounttype":"string","discountnum":"string","cash":"string","slogan":"string","advisorytime":"string","expertintroduction":"string","buynumber":"string","buymaxnumber":"string","remark":"string","shelfstate":"string","isshow":"string","buyminnumber":"string","buytype":"string","sort":"string","sketch":"string","isrecommend":"string","doctorlist":[{"ID":"string","USERNAME":"string","PIC":"string","JOB":"string","unitprice":"string"}]}}]]}
     * Tag : string
     * Message : string
     * Type : string
     */

    private ResultEntity Result;

    /**
     * Replaces the whole result, status and table together, in one step; passing null leaves
     * getResult() returning null.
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
     * Declared after the setters that assign them; Java resolves fields anywhere in the class
     * body, so this order has no effect.
     */
    private String Tag;
    private String Message;
    private String Type;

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
     * Static nested class, so instances need no enclosing MontherServiceBean and can be created
     * with new MontherServiceBean.ResultEntity().
     */
    public static class ResultEntity {
        /**
         * OutField : {"RETVAL":"string","RETMSG":"string"}
         * OutTable : [[{"Doctor":{"ID":"string","ACCOUNT":"string","USERNAME":"string","SEX":"string","AGE":"string","BIRTHDAY":"string","PHONE":"string","TYPE":"string","EMAIL":"string","ACCOUNTTYPE":"string","CREATETIME":"string","DEVICET":"string","USERID":"string","DEVICESTOKEN":"string","LASTLOGIN":"string","INVITE_CODE":"string","INVITE_ORIGINAL_CODE":"string","INVITE_TYPE":"string","NATION":"string","INSURANCE":"string","SPECIALILLNESS":"string","ISSHOWMOBILE":"string","SCENEID":"string","ADDRESS":"string","FISDEL":"string","CLICKNUM":"string","JOB":"string","HOSPITAL":"string","SKILLED":"string","DESC":"string","PIC":"string","EXPERIENCE":"string","SORT":"string","HOSPITALID":"string","PLACE":"string","DOWNNUM":"string","TAG":"string"},"Activity":{"id":"string","title":"string","photo":"string","introduction":"string","type":"string","idbytype":"string","begintime":"string","endtime":"string","addtime":"string","userid":"string","isdel":"string","unitprice":"string","discounttype":"string","discountnum":"string","cash":"string","slogan":"string","advisorytime":"string","expertintroduction":"string","buynumber":"string","buymaxnumber":"string","remark":"string","shelfstate":"string","isshow":"string","buyminnumber":"string","buytype":"string","sort":"string","sketch":"string","isrecommend":"string","doctorlist":[{"ID":"string","USERNAME":"string","PIC":"string","JOB":"string","unitprice":"string"}]}}]]
         */

        private OutFieldEntity OutField;
        /**
         * Two levels of list matching the doubled brackets in the shape above: for [[r0, r1]] the
         * outer list has size 1 and r1 is getOutTable().get(0).get(1). Either level can be empty
         * or null, and get on an empty list throws IndexOutOfBoundsException.
         */
        private List<List<OutTableEntity>> OutTable;

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so rows the caller adds or removes
         * afterwards are seen through getOutTable().
         */
        public void setOutTable(List<List<OutTableEntity>> OutTable) {
            this.OutTable = OutTable;
        }

        public OutFieldEntity getOutField() {
            return OutField;
        }

        public List<List<OutTableEntity>> getOutTable() {
            return OutTable;
        }

        /**
         * Carries the two status strings as raw text; no code here reads or converts them, so
         * checking RETVAL against a code is a string comparison, and equals is needed rather than
         * ==.
         */
        public static class OutFieldEntity {
            /**
             * RETVAL : string
             * RETMSG : string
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
         * One table row holding a Doctor and an Activity side by side; each is set independently,
         * so a row may carry one without the other and both getters must be null-checked.
         */
        public static class OutTableEntity {
            /**
             * Doctor : {"ID":"string","ACCOUNT":"string","USERNAME":"string","SEX":"string","AGE":"string","BIRTHDAY":"string","PHONE":"string","TYPE":"string","EMAIL":"string","ACCOUNTTYPE":"string","CREATETIME":"string","DEVICET":"string","USERID":"string","DEVICESTOKEN":"string","LASTLOGIN":"string","INVITE_CODE":"string","INVITE_ORIGINAL_CODE":"string","INVITE_TYPE":"string","NATION":"string","INSURANCE":"string","SPECIALILLNESS":"string","ISSHOWMOBILE":"string","SCENEID":"string","ADDRESS":"string","FISDEL":"string","CLICKNUM":"string","JOB":"string","HOSPITAL":"string","SKILLED":"string","DESC":"string","PIC":"string","EXPERIENCE":"string","SORT":"string","HOSPITALID":"string","PLACE":"string","DOWNNUM":"string","TAG":"string"}
             * Activity : {"id":"string","title":"string","photo":"string","introduction":"string","type":"string","idbytype":"string","begintime":"string","endtime":"string","addtime":"string","userid":"string","isdel":"string","unitprice":"string","discounttype":"string","discountnum":"string","cash":"string","slogan":"string","advisorytime":"string","expertintroduction":"string","buynumber":"string","buymaxnumber":"string","remark":"string","shelfstate":"string","isshow":"string","buyminnumber":"string","buytype":"string","sort":"string","sketch":"string","isrecommend":"string","doctorlist":[{"ID":"string","USERNAME":"string","PIC":"string","JOB":"string","unitprice":"string"}]}
             */
            private DoctorEntity Doctor;
            /**
             * Held alongside Doctor in the same row; replacing it with setActivity does not touch
             * the doctor.
             */
            private ActivityEntity Activity;

            public void setDoctor(DoctorEntity Doctor) {
                this.Doctor = Doctor;
            }

            public void setActivity(ActivityEntity Activity) {
                this.Activity = Activity;
            }

            /**
             * Returns the stored object itself, so setters called on the result change this row's
             * doctor for every holder of the row.
             */
            public DoctorEntity getDoctor() {
                return Doctor;
            }

            /**
             * Null when the row has no activity; otherwise the stored object itself, so its
             * doctorlist can be walked from here.
             */
            public ActivityEntity getActivity() {
                return Activity;
            }

            /**
             * A full doctor record with one field per key in the shape above; most are Strings,
             * while USERID, DEVICESTOKEN, INVITE_ORIGINAL_CODE, NATION, INSURANCE, SPECIALILLNESS,
             * ADDRESS and TAG are typed Object, and their setters and getters use the same types.
             */
            public static class DoctorEntity {
                /**
                 * ID : string
                 * ACCOUNT : string
                 * USERNAME : string
                 * SEX : string
                 * AGE : string
                 * BIRTHDAY : string
                 * PHONE : string
                 * TYPE : string
                 * EMAIL : string
                 * ACCOUNTTYPE : string
                 * CREATETIME : string
                 * DEVICET : string
                 * USERID : string
                 * DEVICESTOKEN : string
                 * LASTLOGIN : string
                 * INVITE_CODE : string
                 * INVITE_ORIGINAL_CODE : string
                 * INVITE_TYPE : string
                 * NATION : string
                 * INSURANCE : string
                 * SPECIALILLNESS : string
                 * ISSHOWMOBILE : string
                 * SCENEID : string
                 * ADDRESS : string
                 * FISDEL : string
                 * CLICKNUM : string
                 * JOB : string
                 * HOSPITAL : string
                 * SKILLED : string
                 * DESC : string
                 * PIC : string
                 * EXPERIENCE : string
                 * SORT : string
                 * HOSPITALID : string
                 * PLACE : string
                 * DOWNNUM : string
                 * TAG : string
                 */

                private String ID;
                private String ACCOUNT;
                private String USERNAME;
                private String SEX;
                /**
                 * Age is kept as text; Integer.parseInt turns "35" into 35 but throws
                 * NumberFormatException on empty, null or non-digit text, so parse guardedly
                 * before comparing ages.
                 */
                private String AGE;
                /**
                 * Stored as text with no date parsing; any ordering or age calculation needs a
                 * parse in a known format first.
                 */
                private String BIRTHDAY;
                private String PHONE;
                private String TYPE;
                private String EMAIL;
                private String ACCOUNTTYPE;
                /**
                 * CREATETIME and LASTLOGIN are both plain strings, so compareTo orders them by
                 * characters, which matches time order only when both use the same fixed-width
                 * format.
                 */
                private String CREATETIME;
                private String DEVICET;
                /**
                 * Object rather than String, so whatever is stored keeps its own runtime type;
                 * reading it as text needs an instanceof check or String.valueOf, which yields
                 * "null" for a null value.
                 */
                private Object USERID;
                private Object DEVICESTOKEN;
                private String LASTLOGIN;
                private String INVITE_CODE;
                private Object INVITE_ORIGINAL_CODE;
                private String INVITE_TYPE;
                /**
                 * NATION, INSURANCE and SPECIALILLNESS are Object fields as well, so each must be
                 * type-checked before use in the same way as USERID.
                 */
                private Object NATION;
                private Object INSURANCE;
                private Object SPECIALILLNESS;
                /**
                 * ISSHOWMOBILE and FISDEL are strings, so any flag test on them is a string
                 * comparison with equals against the stored text.
                 */
                private String ISSHOWMOBILE;
                private String SCENEID;
                /**
                 * ADDRESS is typed Object; no structure is imposed on it here, so callers decide
                 * how to read whatever value was stored.
                 */
                private Object ADDRESS;
                private String FISDEL;
                /**
                 * Counts such as CLICKNUM and DOWNNUM are held as Strings, so adding to one means
                 * parsing, changing the number and passing the formatted text back through the
                 * setter.
                 */
                private String CLICKNUM;
                private String JOB;
                private String HOSPITAL;
                private String SKILLED;
                private String DESC;
                private String PIC;
                private String EXPERIENCE;
                /**
                 * A String, so sorting doctors by it with compareTo is character order: "10" comes
                 * before "9"; parse to a number first for numeric order.
                 */
                private String SORT;
                private String HOSPITALID;
                private String PLACE;
                private String DOWNNUM;
                /**
                 * Separate from the top-level Tag string of MontherServiceBean; this one belongs
                 * to the doctor and is typed Object.
                 */
                private Object TAG;

                /**
                 * All setters in this class only assign; none trims, validates or rejects null, so
                 * an empty string and null stay distinct.
                 */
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
                 * Accepts any Object, so the compiler does not stop a caller from storing a
                 * number, a string or a map here; getUSERID returns the same reference.
                 */
                public void setUSERID(Object USERID) {
                    this.USERID = USERID;
                }

                /**
                 * Takes any Object like the other Object-typed setters; getDEVICESTOKEN hands back
                 * the same reference.
                 */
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

                public void setISSHOWMOBILE(String ISSHOWMOBILE) {
                    this.ISSHOWMOBILE = ISSHOWMOBILE;
                }

                public void setSCENEID(String SCENEID) {
                    this.SCENEID = SCENEID;
                }

                /**
                 * Accepts any Object; because no copy is made, a mutable value stored here can
                 * still be changed through the caller's own reference.
                 */
                public void setADDRESS(Object ADDRESS) {
                    this.ADDRESS = ADDRESS;
                }

                public void setFISDEL(String FISDEL) {
                    this.FISDEL = FISDEL;
                }

                public void setCLICKNUM(String CLICKNUM) {
                    this.CLICKNUM = CLICKNUM;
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

                public void setDESC(String DESC) {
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

                /**
                 * Accepts any Object in the same way as setUSERID, leaving type checks to whoever
                 * reads getTAG.
                 */
                public void setTAG(Object TAG) {
                    this.TAG = TAG;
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
                 * Returns the stored reference unchanged and typed Object; callers must cast to
                 * the type that was actually stored, or a ClassCastException follows.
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

                public String getISSHOWMOBILE() {
                    return ISSHOWMOBILE;
                }

                public String getSCENEID() {
                    return SCENEID;
                }

                public Object getADDRESS() {
                    return ADDRESS;
                }

                public String getFISDEL() {
                    return FISDEL;
                }

                public String getCLICKNUM() {
                    return CLICKNUM;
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

                public String getDESC() {
                    return DESC;
                }

                public String getPIC() {
                    return PIC;
                }

                public String getEXPERIENCE() {
                    return EXPERIENCE;
                }

                /**
                 * Returns the raw text; see the field for why comparing two of these values as
                 * strings does not give numeric order.
                 */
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

                /**
                 * Null if setTAG was never called; otherwise the very object passed to it.
                 */
                public Object getTAG() {
                    return TAG;
                }
            }

            /**
             * One offer or event record with one field per key in the shape above; every field is
             * stored as a String, plus a list of short doctor entries in doctorlist.
             */
            public static class ActivityEntity {
                /**
                 * id : string
                 * title : string
                 * photo : string
                 * introduction : string
                 * type : string
                 * idbytype : string
                 * begintime : string
                 * endtime : string
                 * addtime : string
                 * userid : string
                 * isdel : string
                 * unitprice : string
                 * discounttype : string
                 * discountnum : string
                 * cash : string
                 * slogan : string
                 * advisorytime : string
                 * expertintroduction : string
                 * buynumber : string
                 * buymaxnumber : string
                 * remark : string
                 * shelfstate : string
                 * isshow : string
                 * buyminnumber : string
                 * buytype : string
                 * sort : string
                 * sketch : string
                 * isrecommend : string
                 * doctorlist : [{"ID":"string","USERNAME":"string","PIC":"string","JOB":"string","unitprice":"string"}]
                 */

                private String id;
                private String title;
                private String photo;
                private String introduction;
                /**
                 * type and idbytype are stored side by side as independent strings; nothing here
                 * links them or checks that they agree.
                 */
                private String type;
                private String idbytype;
                /**
                 * begintime and endtime are plain strings with no check that one precedes the
                 * other; ordering them needs a parse or a fixed-width format for compareTo.
                 */
                private String begintime;
                private String endtime;
                private String addtime;
                private String userid;
                private String isdel;
                /**
                 * A price kept as text; new BigDecimal("12.50") gives an exact 12.50 for
                 * arithmetic, while empty or non-numeric text throws NumberFormatException.
                 */
                private String unitprice;
                /**
                 * discounttype and discountnum are separate strings; no code here combines them
                 * with unitprice or cash, so any final amount is computed by the caller.
                 */
                private String discounttype;
                private String discountnum;
                /**
                 * cash is kept as text beside unitprice; nothing here relates the two, so which
                 * one a caller should use is decided outside this class.
                 */
                private String cash;
                private String slogan;
                private String advisorytime;
                private String expertintroduction;
                /**
                 * buynumber, buymaxnumber and buyminnumber are strings, so a range check needs
                 * parsing: as strings "5".compareTo("12") is positive, while 5 < 12 numerically.
                 */
                private String buynumber;
                private String buymaxnumber;
                private String remark;
                private String shelfstate;
                private String isshow;
                private String buyminnumber;
                private String buytype;
                /**
                 * sort is a string, so the same character-order rule as the doctor SORT field
                 * applies: "10" sorts before "9" unless parsed first.
                 */
                private String sort;
                private String sketch;
                private String isrecommend;
                /**
                 * List of short doctor entries, each with its own unitprice separate from this
                 * activity's unitprice field.
                 */
                private List<DoctorlistEntity> doctorlist;

                public void setId(String id) {
                    this.id = id;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }

                public void setIntroduction(String introduction) {
                    this.introduction = introduction;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setIdbytype(String idbytype) {
                    this.idbytype = idbytype;
                }

                public void setBegintime(String begintime) {
                    this.begintime = begintime;
                }

                public void setEndtime(String endtime) {
                    this.endtime = endtime;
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

                public void setAdvisorytime(String advisorytime) {
                    this.advisorytime = advisorytime;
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

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setShelfstate(String shelfstate) {
                    this.shelfstate = shelfstate;
                }

                public void setIsshow(String isshow) {
                    this.isshow = isshow;
                }

                public void setBuyminnumber(String buyminnumber) {
                    this.buyminnumber = buyminnumber;
                }

                public void setBuytype(String buytype) {
                    this.buytype = buytype;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public void setSketch(String sketch) {
                    this.sketch = sketch;
                }

                public void setIsrecommend(String isrecommend) {
                    this.isrecommend = isrecommend;
                }

                /**
                 * Stores the given list reference itself; later changes to that list by the caller
                 * appear through getDoctorlist(), and null leaves no list at all.
                 */
                public void setDoctorlist(List<DoctorlistEntity> doctorlist) {
                    this.doctorlist = doctorlist;
                }

                /**
                 * Getters in this class return the stored values unchanged; each gives null when
                 * the matching setter was never called.
                 */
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

                /**
                 * Declared to return Object while the field and its setter use String, so a caller
                 * wanting text casts to String or calls toString; the same holds for the other
                 * Object-typed getters in this class.
                 */
                public Object getAddtime() {
                    return addtime;
                }

                public Object getUserid() {
                    return userid;
                }

                public String getIsdel() {
                    return isdel;
                }

                /**
                 * Returns the price string typed as Object; cast to String before parsing, for
                 * example passing (String) getUnitprice() to new BigDecimal.
                 */
                public Object getUnitprice() {
                    return unitprice;
                }

                public Object getDiscounttype() {
                    return discounttype;
                }

                public Object getDiscountnum() {
                    return discountnum;
                }

                /**
                 * Returns the cash string typed as Object; callers needing a number cast to String
                 * and parse it.
                 */
                public Object getCash() {
                    return cash;
                }

                public Object getSlogan() {
                    return slogan;
                }

                /**
                 * Returns the raw text stored by setAdvisorytime; no time parsing happens here.
                 */
                public String getAdvisorytime() {
                    return advisorytime;
                }

                public Object getExpertintroduction() {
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

                /**
                 * Returns the stored string typed as Object; comparing it with a flag value needs
                 * equals, since == compares references.
                 */
                public Object getIsshow() {
                    return isshow;
                }

                public String getBuyminnumber() {
                    return buyminnumber;
                }

                public String getBuytype() {
                    return buytype;
                }

                public String getSort() {
                    return sort;
                }

                public String getSketch() {
                    return sketch;
                }

                public String getIsrecommend() {
                    return isrecommend;
                }

                /**
                 * Returns the stored list itself or null; iterate only after a null check, and
                 * changes made through it alter this activity.
                 */
                public List<DoctorlistEntity> getDoctorlist() {
                    return doctorlist;
                }

                /**
                 * A short doctor summary inside an activity, holding five strings; it is a
                 * separate type from DoctorEntity, so values are not shared or synced between the
                 * two.
                 */
                public static class DoctorlistEntity {
                    /**
                     * ID : string
                     * USERNAME : string
                     * PIC : string
                     * JOB : string
                     * unitprice : string
                     */

                    private String ID;
                    private String USERNAME;
                    private String PIC;
                    private String JOB;
                    /**
                     * This doctor's price as text, independent of the enclosing activity's
                     * unitprice; parse before any arithmetic, as empty text throws
                     * NumberFormatException.
                     */
                    private String unitprice;

                    /**
                     * Like every setter in this file, assigns the value unchanged with no check,
                     * so null and empty strings are kept as given.
                     */
                    public void setID(String ID) {
                        this.ID = ID;
                    }

                    public void setUSERNAME(String USERNAME) {
                        this.USERNAME = USERNAME;
                    }

                    public void setPIC(String PIC) {
                        this.PIC = PIC;
                    }

                    public void setJOB(String JOB) {
                        this.JOB = JOB;
                    }

                    public void setUnitprice(String unitprice) {
                        this.unitprice = unitprice;
                    }

                    /**
                     * Returns the id exactly as stored; two entries with equal text are still
                     * distinct objects, since this class defines no equals method.
                     */
                    public String getID() {
                        return ID;
                    }

                    public String getUSERNAME() {
                        return USERNAME;
                    }

                    /**
                     * Returns the stored PIC text unchanged, or null when none was set.
                     */
                    public String getPIC() {
                        return PIC;
                    }

                    public String getJOB() {
                        return JOB;
                    }

                    /**
                     * Returns the string stored by setUnitprice, or null if it was never called.
                     */
                    public String getUnitprice() {
                        return unitprice;
                    }
                }
            }
        }
    }
}
