/*
 * Wraps an order list response. The outer object carries Result with Tag, Message and Type, and
 * Result pairs an OutFieldBean with a three-level list of OutTableBean entries. Each entry joins
 * an OrderBean, an ActivityBean and a DoctorBean with an unread count. All accessors only store or
 * return, and no method parses, validates or links the three parts, so an entry may hold any mix
 * of them, with unset references null. OutTableBean and every type below it implement Serializable
 * so a whole entry can go through Java serialization, and nearly every value is a String, isRefund
 * being the one int.
 */
package net.jallarex.health.http.model;

import java.io.Serializable;
import java.util.List;

public class MyOrderBean {

    private ResultBean Result;
    private String Message;
    private String Type;
    private String Tag;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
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

    public static class ResultBean {

        private OutFieldBean OutField;
        /**
         * There are three list levels before an entry, as in getOutTable().get(i).get(j).get(k).
         * Any level can be null or empty, and get on an empty list throws
         * IndexOutOfBoundsException.
         */
        private List<List<List<OutTableBean>>> OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }

        public List<List<List<OutTableBean>>> getOutTable() {
            return OutTable;
        }

        public void setOutTable(List<List<List<OutTableBean>>> OutTable) {
            this.OutTable = OutTable;
        }

        public static class OutFieldBean {

            private String RETVAL;
            private String RETMSG;
            /**
             * This is a String, not the int used in HosiptalBean's OutFieldBean, so counting code
             * has to parse it. Integer.parseInt throws NumberFormatException on null or on text
             * such as "12.0".
             */
            private String TOTAL;
            /**
             * Stored as received; nothing here converts it to a time value or compares it with the
             * order times.
             */
            private String CURRENTTIME;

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

            public String getTOTAL() {
                return TOTAL;
            }

            public void setTOTAL(String TOTAL) {
                this.TOTAL = TOTAL;
            }

            public String getCURRENTTIME() {
                return CURRENTTIME;
            }

            /**
             * The parameter differs from the field only in case, so the assignment needs no this.
             * and still writes the field.
             */
            public void setCURRENTTIME(String currenttime) {
                CURRENTTIME = currenttime;
            }
        }

        /**
         * Java serialization writes each non-transient field, so order, activity and doctor must
         * be Serializable too, and their classes implement it. A non-serializable object in any
         * field makes writeObject throw NotSerializableException.
         */
        public static class OutTableBean implements Serializable{

            private OrderBean order;
            private ActivityBean activity;
            private DoctorBean doctor;
            /**
             * Kept as a String, so any numeric use needs a parse, and null means it was never set.
             */
            private String unreadnum;

            public String getUnreadnum() {
                return unreadnum;
            }

            /**
             * Accepts null, and the getter then returns null, so code converting the value must
             * check for it first.
             */
            public void setUnreadnum(String unreadnum) {
                this.unreadnum = unreadnum;
            }


            /**
             * Order, activity and doctor can each be null independently. Reading through
             * getActivity().getTitle() needs a null check on getActivity() first.
             */
            public OrderBean getOrder() {
                return order;
            }

            public void setOrder(OrderBean order) {
                this.order = order;
            }

            public ActivityBean getActivity() {
                return activity;
            }

            public void setActivity(ActivityBean activity) {
                this.activity = activity;
            }

            public DoctorBean getDoctor() {
                return doctor;
            }

            public void setDoctor(DoctorBean doctor) {
                this.doctor = doctor;
            }

            /**
             * Like the other nested types, this declares no serialVersionUID, so the JVM computes
             * one from the class structure. Adding, removing or retyping a field makes copies
             * serialized before the change fail to read with InvalidClassException.
             */
            public static class OrderBean implements Serializable{

                private String id;
                private String type;
                /**
                 * idbytype is a String separate from id, and nothing in this class ties it to
                 * ActivityBean's field of the same name.
                 */
                private String idbytype;
                /**
                 * Fee, unitprice and buynumber are Strings. Double.parseDouble throws
                 * NullPointerException on null and NumberFormatException on text like "1,5", so
                 * code converting them must handle both.
                 */
                private String fee;
                private String ordernumber;
                private String userid;
                /**
                 * Addtime, begintime, endtime and refundAddtime are plain Strings with no format
                 * enforced here. Comparing them as text orders them correctly only if every value
                 * uses the same fixed-width layout.
                 */
                private String addtime;
                private String status;
                private String unitprice;
                private String buynumber;
                /**
                 * Status and orderstatus are separate String fields, and this class never relates
                 * one to the other.
                 */
                private String orderstatus;
                private String begintime;
                private String endtime;
                /**
                 * The one primitive among the order fields, so an order whose value was never set
                 * reads 0, not null.
                 */
                private int isRefund;
                /**
                 * Nothing ties refundAddtime or paytype to isRefund here; each is set on its own.
                 */
                private String paytype;
                private String refundAddtime;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getIdbytype() {
                    return idbytype;
                }

                public void setIdbytype(String idbytype) {
                    this.idbytype = idbytype;
                }

                public String getFee() {
                    return fee;
                }

                public void setFee(String fee) {
                    this.fee = fee;
                }

                public String getOrdernumber() {
                    return ordernumber;
                }

                public void setOrdernumber(String ordernumber) {
                    this.ordernumber = ordernumber;
                }

                public String getUserid() {
                    return userid;
                }

                public void setUserid(String userid) {
                    this.userid = userid;
                }

                public String getAddtime() {
                    return addtime;
                }

                public void setAddtime(String addtime) {
                    this.addtime = addtime;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getUnitprice() {
                    return unitprice;
                }

                public void setUnitprice(String unitprice) {
                    this.unitprice = unitprice;
                }

                public String getBuynumber() {
                    return buynumber;
                }

                public void setBuynumber(String buynumber) {
                    this.buynumber = buynumber;
                }

                public String getOrderstatus() {
                    return orderstatus;
                }

                public void setOrderstatus(String orderstatus) {
                    this.orderstatus = orderstatus;
                }

                public String getBegintime() {
                    return begintime;
                }

                public void setBegintime(String begintime) {
                    this.begintime = begintime;
                }

                public String getEndtime() {
                    return endtime;
                }

                public void setEndtime(String endtime) {
                    this.endtime = endtime;
                }

                public int getIsRefund() {
                    return isRefund;
                }

                public void setIsRefund(int isRefund) {
                    this.isRefund = isRefund;
                }

                public String getRefundAddtime() {
                    return refundAddtime;
                }

                public void setRefundAddtime(String refundAddtime) {
                    this.refundAddtime = refundAddtime;
                }

                public String getPaytype() {
                    return paytype;
                }

                public void setPaytype(String paytype) {
                    this.paytype = paytype;
                }
            }

            /**
             * Every field is a String, including prices, counts and flags such as isshow and
             * shelfstate. Any comparison, such as buynumber against buymaxnumber, needs both
             * values parsed first, because compared as text "10" sorts before "9".
             */
            public static class ActivityBean implements Serializable{

                private String id;
                private String type;
                private String title;
                private String unitprice;
                private String photo;
                private String idbytype;
                private String discounttype;
                private String cash;
                private String slogan;
                /**
                 * Advisorytime is stored as given; nothing here converts it to a duration or a
                 * time.
                 */
                private String advisorytime;
                private String buynumber;
                private String buymaxnumber;
                private String remark;
                private String shelfstate;
                private String unit;
                private String isshow;
                /**
                 * Introduction and packinglist are free-text Strings returned exactly as set.
                 */
                private String introduction;
                private String packinglist;
                /**
                 * Discountnum sits beside discounttype and cash, but no method here combines them
                 * into a price.
                 */
                private String discountnum;

                public String getPackinglist() {
                    return packinglist;
                }

                /**
                 * The parameter is named packinglists but is stored unchanged into packinglist.
                 */
                public void setPackinglist(String packinglists) {
                    this.packinglist = packinglists;
                }

                public String getIntroduction() {
                    return introduction;
                }

                public void setIntroduction(String introduction) {
                    this.introduction = introduction;
                }

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getIdbytype() {
                    return idbytype;
                }

                public void setIdbytype(String idbytype) {
                    this.idbytype = idbytype;
                }

                public String getUnitprice() {
                    return unitprice;
                }

                public void setUnitprice(String unitprice) {
                    this.unitprice = unitprice;
                }

                public String getDiscounttype() {
                    return discounttype;
                }

                public void setDiscounttype(String discounttype) {
                    this.discounttype = discounttype;
                }

                public String getDiscountnum() {
                    return discountnum;
                }

                public void setDiscountnum(String discountnum) {
                    this.discountnum = discountnum;
                }

                public String getCash() {
                    return cash;
                }

                public void setCash(String cash) {
                    this.cash = cash;
                }

                public String getSlogan() {
                    return slogan;
                }

                public void setSlogan(String slogan) {
                    this.slogan = slogan;
                }

                public String getAdvisorytime() {
                    return advisorytime;
                }

                public void setAdvisorytime(String advisorytime) {
                    this.advisorytime = advisorytime;
                }

                public String getBuynumber() {
                    return buynumber;
                }

                public void setBuynumber(String buynumber) {
                    this.buynumber = buynumber;
                }

                public String getBuymaxnumber() {
                    return buymaxnumber;
                }

                public void setBuymaxnumber(String buymaxnumber) {
                    this.buymaxnumber = buymaxnumber;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getShelfstate() {
                    return shelfstate;
                }

                public void setShelfstate(String shelfstate) {
                    this.shelfstate = shelfstate;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getIsshow() {
                    return isshow;
                }

                public void setIsshow(String isshow) {
                    this.isshow = isshow;
                }

            }

            /**
             * Every field except TAG is a String, and SORT and DOWNNUM are not parsed here, so
             * ordering doctors by them as text puts "10" before "9".
             */
            public static class DoctorBean implements Serializable{

                private String PIC;
                private String SORT;
                private String TYPE;
                private String PLACE;
                private String DOWNNUM;
                /**
                 * DOCTORCODE, ACCOUNT and HUANXIN_ACCOUNT are three separate String fields, and
                 * this class never maps one to another.
                 */
                private String DOCTORCODE;
                private String HUANXIN_ACCOUNT;
                private String ACCOUNT;
                private String JOB;
                private String HOSPITAL;
                private String USERNAME;
                private String EXPERIENCE;
                /**
                 * java.util.List is not itself Serializable, so serializing a DoctorBean succeeds
                 * only when the list object set here is, as ArrayList is. A null TAG serializes
                 * without error.
                 */
                private List<String> TAG;

                public List<String> getTAG() {
                    return TAG;
                }

                public void setTAG(List<String> TAG) {
                    this.TAG = TAG;
                }

                public String getJOB() {
                    return JOB;
                }

                public void setJOB(String JOB) {
                    this.JOB = JOB;
                }

                public String getACCOUNT() {
                    return ACCOUNT;
                }

                public void setACCOUNT(String ACCOUNT) {
                    this.ACCOUNT = ACCOUNT;
                }

                public String getHOSPITAL() {
                    return HOSPITAL;
                }

                public void setHOSPITAL(String HOSPITAL) {
                    this.HOSPITAL = HOSPITAL;
                }

                public String getPIC() {
                    return PIC;
                }

                public void setPIC(String PIC) {
                    this.PIC = PIC;
                }

                public String getEXPERIENCE() {
                    return EXPERIENCE;
                }

                public void setEXPERIENCE(String EXPERIENCE) {
                    this.EXPERIENCE = EXPERIENCE;
                }

                public String getSORT() {
                    return SORT;
                }

                public void setSORT(String SORT) {
                    this.SORT = SORT;
                }

                public String getTYPE() {
                    return TYPE;
                }

                public void setTYPE(String TYPE) {
                    this.TYPE = TYPE;
                }

                public String getPLACE() {
                    return PLACE;
                }

                public void setPLACE(String PLACE) {
                    this.PLACE = PLACE;
                }

                public String getDOWNNUM() {
                    return DOWNNUM;
                }

                public void setDOWNNUM(String DOWNNUM) {
                    this.DOWNNUM = DOWNNUM;
                }

                public String getDOCTORCODE() {
                    return DOCTORCODE;
                }

                public void setDOCTORCODE(String DOCTORCODE) {
                    this.DOCTORCODE = DOCTORCODE;
                }

                public String getUSERNAME() {
                    return USERNAME;
                }

                public void setUSERNAME(String USERNAME) {
                    this.USERNAME = USERNAME;
                }

                public String getHUANXIN_ACCOUNT() {
                    return HUANXIN_ACCOUNT;
                }

                public void setHUANXIN_ACCOUNT(String HUANXIN_ACCOUNT) {
                    this.HUANXIN_ACCOUNT = HUANXIN_ACCOUNT;
                }
            }
        }
    }
}
