/*
 * Holds a nested data tree: the top level keeps the strings Message, Tag and Type and one
 * ResultEntity, which in turn keeps one OutFieldEntity of status strings and a three-level list of
 * OutTableEntity rows. Each row groups one OrderEntity, one ActivityEntity and one DoctorEntity,
 * and every leaf value is a String. Each class is a plain bean with no constructor logic. Setters
 * store the given reference as is and getters hand it back, so an unset field reads as null and a
 * returned list is the same object the setter received. Every class in the tree implements
 * Serializable, which Java serialization needs for each object it reaches.
 */
package net.jallarex.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Writing an instance with Java serialization also writes the whole Result tree, so the List
 * handed to setOutTable must itself be serializable, as ArrayList is; otherwise writing throws
 * NotSerializableException.
 */
public class MyServiceBean implements Serializable{

    /**
     * Fields keep a capital first letter, but bean introspection takes property names from the
     * accessors. getMessage gives property "message", while getCURRENTTIME keeps "CURRENTTIME",
     * because decapitalizing skips names whose first two letters are uppercase. A tool matching
     * fields and a tool matching properties therefore see different keys.
     */
    private String Message;

    /**
     * Null until setResult runs, so a chain such as getResult().getOutField() needs a null check
     * at each level.
     */
    private ResultEntity Result;
    private String Tag;
    private String Type;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(ResultEntity Result) {
        this.Result = Result;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getMessage() {
        return Message;
    }

    public ResultEntity getResult() {
        return Result;
    }

    public String getTag() {
        return Tag;
    }

    public String getType() {
        return Type;
    }

    /**
     * Pairs one status record with table data. The two parts are set independently, so either may
     * be null while the other is filled.
     */
    public static class ResultEntity implements Serializable{

        private OutFieldEntity OutField;

        /**
         * Three nested lists, so getOutTable().get(i).get(j).get(k) reaches one row. For example,
         * get(0).get(0).get(0) throws IndexOutOfBoundsException if any level is empty, and the
         * first call throws NullPointerException if the field was never set.
         */
        private List<List<List<OutTableEntity>>> OutTable;

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * through this object.
         */
        public void setOutTable(List<List<List<OutTableEntity>>> OutTable) {
            this.OutTable = OutTable;
        }

        public OutFieldEntity getOutField() {
            return OutField;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through it changes
         * this object's state.
         */
        public List<List<List<OutTableEntity>>> getOutTable() {
            return OutTable;
        }

        /**
         * Status values are kept as raw strings; nothing here parses RETVAL or CURRENTTIME, so any
         * conversion is left to the caller.
         */
        public static class OutFieldEntity implements Serializable{
            /**
             * Only this OutFieldEntity has CURRENTTIME. It is stored exactly as set, so its format
             * is whatever text the setter received.
             */
            private String CURRENTTIME;
            private String RETVAL;
            private String RETMSG;

            public String getCURRENTTIME() {
                return CURRENTTIME;
            }

            public void setCURRENTTIME(String CURRENTTIME) {
                this.CURRENTTIME = CURRENTTIME;
            }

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
         * One row holding three references. Each may be null on its own, and nothing links the
         * order, activity and doctor beyond sharing the row.
         */
        public static class OutTableEntity implements Serializable{
            private OrderEntity order;
            private ActivityEntity activity;
            private DoctorEntity doctor;


            public void setOrder(OrderEntity order) {
                this.order = order;
            }

            public void setActivity(ActivityEntity activity) {
                this.activity = activity;
            }

            public void setDoctor(DoctorEntity doctor) {
                this.doctor = doctor;
            }

            public OrderEntity getOrder() {
                return order;
            }

            public ActivityEntity getActivity() {
                return activity;
            }

            public DoctorEntity getDoctor() {
                return doctor;
            }

            /**
             * Sixteen string fields, each with a matching setter and getter and no validation. If
             * TIMES, SORT or DOWNNUM hold digits, comparing them as strings orders "10" before
             * "9", so parse them before sorting.
             */
            public static class DoctorEntity implements Serializable{

                private String ACCOUNT;
                private String JOB;
                private String HOSPITAL;
                private String SKILLED;
                private String DESC;
                private String PIC;
                private String EXPERIENCE;
                private String TIMES;
                private String SORT;
                private String TYPE;
                private String HOSPITALID;
                private String PLACE;
                private String DOWNNUM;
                private String DOCTORCODE;
                private String USERNAME;
                private String HUANXIN_ACCOUNT;

                public void setACCOUNT(String ACCOUNT) {
                    this.ACCOUNT = ACCOUNT;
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

                public void setTIMES(String TIMES) {
                    this.TIMES = TIMES;
                }

                public void setSORT(String SORT) {
                    this.SORT = SORT;
                }

                public void setTYPE(String TYPE) {
                    this.TYPE = TYPE;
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

                public void setDOCTORCODE(String DOCTORCODE) {
                    this.DOCTORCODE = DOCTORCODE;
                }

                public void setUSERNAME(String USERNAME) {
                    this.USERNAME = USERNAME;
                }

                public void setHUANXIN_ACCOUNT(String HUANXIN_ACCOUNT) {
                    this.HUANXIN_ACCOUNT = HUANXIN_ACCOUNT;
                }

                public String getACCOUNT() {
                    return ACCOUNT;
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

                public String getTIMES() {
                    return TIMES;
                }

                public String getSORT() {
                    return SORT;
                }

                public String getTYPE() {
                    return TYPE;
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

                public String getDOCTORCODE() {
                    return DOCTORCODE;
                }

                public String getUSERNAME() {
                    return USERNAME;
                }

                public String getHUANXIN_ACCOUNT() {
                    return HUANXIN_ACCOUNT;
                }
            }

            /**
             * Twenty-three string fields with plain accessors. Counts and prices are text, so
             * "5".compareTo("20") is positive ('5' is greater than '2') even though 5 is less than
             * 20; parse buynumber and buymaxnumber before comparing them.
             */
            public static class ActivityEntity implements Serializable{

                private String id;
                private String title;
                private String photo;
                private String introduction;
                private String type;
                private String idbytype;
                private String begintime;
                private String endtime;
                private String addtime;
                private String userid;
                /**
                 * Kept as a string, not a boolean, so a check must compare text. Nothing here
                 * defines which values it may hold.
                 */
                private String isdel;
                private String unitprice;
                private String discounttype;
                private String discountnum;
                private String cash;
                private String slogan;
                private String advisorytime;
                private String expertintroduction;
                private String buynumber;
                private String buymaxnumber;
                private String remark;
                private String shelfstate;
                private String unit;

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
                /**
                 * These one-line setters behave like the longer ones above: each stores its
                 * argument with no checks.
                 */
                public void setUnitprice(String unitprice) { this.unitprice = unitprice; }
                public void setDiscounttype(String discounttype) { this.discounttype = discounttype; }
                public void setDiscountnum(String discountnum) { this.discountnum = discountnum; }
                public void setCash(String cash) { this.cash = cash; }
                public void setSlogan(String slogan) { this.slogan = slogan; }
                public void setAdvisorytime(String advisorytime) { this.advisorytime = advisorytime; }
                public void setExpertintroduction(String expertintroduction) { this.expertintroduction = expertintroduction; }
                public void setBuynumber(String buynumber) { this.buynumber = buynumber; }
                public void setBuymaxnumber(String buymaxnumber) { this.buymaxnumber = buymaxnumber; }
                public void setRemark(String remark) { this.remark = remark; }
                public void setShelfstate(String shelfstate) { this.shelfstate = shelfstate; }
                public void setUnit(String unit) { this.unit = unit; }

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
                public String getAdvisorytime() {
                    return advisorytime;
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
            }

            /**
             * Shares several field names with ActivityEntity (id, type, idbytype, userid, addtime,
             * unitprice, buynumber, begintime, endtime), but these are separate fields, and
             * nothing here copies values or keeps the two in step.
             */
            public static class OrderEntity implements Serializable{

                private String id;
                private String type;
                private String idbytype;
                /**
                 * Amounts are strings; parsing them with new BigDecimal("12.50") keeps the decimal
                 * value exact, where double arithmetic can round.
                 */
                private String fee;
                private String ordernumber;
                private String userid;
                private String addtime;
                private String status;
                private String unitprice;
                private String buynumber;
                private String begintime;
                private String endtime;
                /**
                 * status and orderstatus are two separate fields with their own setters. Neither
                 * is derived from the other, so a caller must choose which one it reads.
                 */
                private String orderstatus;
                private String refundAddtime;
                /**
                 * The accessors are getIsRefund and setIsRefund, so bean introspection reports the
                 * property as "isRefund", not "refund".
                 */
                private String isRefund;
                private String paytype;

                public String getPaytype() {
                    return paytype;
                }

                public void setPaytype(String paytype) {
                    this.paytype = paytype;
                }

                public String getRefundAddtime() {
                    return refundAddtime;
                }

                public void setRefundAddtime(String refundAddtime) {
                    this.refundAddtime = refundAddtime;
                }

                public String getIsRefund() {
                    return isRefund;
                }

                public void setIsRefund(String isRefund) {
                    this.isRefund = isRefund;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setIdbytype(String idbytype) {
                    this.idbytype = idbytype;
                }

                public void setFee(String fee) {
                    this.fee = fee;
                }

                public void setOrdernumber(String ordernumber) {
                    this.ordernumber = ordernumber;
                }

                public void setUserid(String userid) {
                    this.userid = userid;
                }

                public void setAddtime(String addtime) {
                    this.addtime = addtime;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setUnitprice(String unitprice) {
                    this.unitprice = unitprice;
                }

                public void setBuynumber(String buynumber) {
                    this.buynumber = buynumber;
                }

                public void setBegintime(String begintime) {
                    this.begintime = begintime;
                }

                public void setEndtime(String endtime) {
                    this.endtime = endtime;
                }

                public void setOrderstatus(String orderstatus) {
                    this.orderstatus = orderstatus;
                }

                public String getId() {
                    return id;
                }

                public String getType() {
                    return type;
                }

                public String getIdbytype() {
                    return idbytype;
                }

                public String getFee() {
                    return fee;
                }

                public String getOrdernumber() {
                    return ordernumber;
                }

                public String getUserid() {
                    return userid;
                }

                public String getAddtime() {
                    return addtime;
                }

                public String getStatus() {
                    return status;
                }

                public String getUnitprice() {
                    return unitprice;
                }

                public String getBuynumber() {
                    return buynumber;
                }

                public String getBegintime() {
                    return begintime;
                }

                public String getEndtime() {
                    return endtime;
                }

                public String getOrderstatus() {
                    return orderstatus;
                }


            }
        }
    }
}
