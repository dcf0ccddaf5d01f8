/*
 * Holds one activity-list response as a tree of mutable beans. The top level carries Result plus
 * three String fields. Result pairs an OutFieldBean header with a two-level list of OutTableBean
 * rows, and each row is a flat set of String properties plus one Object. A caller reaches a row
 * through getResult(), then getOutTable(), then two list indexes; for example,
 * getResult().getOutTable().get(0).get(2).getTitle() reads the third row of the first group. No
 * method computes, checks or copies anything: every getter returns the stored reference, every
 * setter overwrites it, and fields stay null (or 0 for TOTAL) until something sets them.
 */
package net.jallarex.health.http.model;

import java.util.List;

/**
 * desc: 活动列表
 */

public class ActivityBean {

    /**
     * Root of the nested payload; it is null until setResult runs, and until then any chained read
     * through getResult() throws NullPointerException.
     */
    private ResultBean Result;
    /**
     * Tag is a String here, while BindDoctorBean keeps its Tag as an int, so code handling both
     * beans cannot assume one type.
     */
    private String Tag;
    private String Message;
    private String Type;

    /**
     * Returns the held ResultBean itself rather than a copy, so changes made through it are
     * visible to every other holder of this bean.
     */
    public ResultBean getResult() {
        return Result;
    }

    /**
     * Replaces the whole Result tree at once; null is accepted, which leaves later chained reads
     * to fail.
     */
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

    /**
     * Groups the OutField header with the OutTable rows; the two are set independently, so one may
     * be present while the other is null.
     */
    public static class ResultBean {

        private OutFieldBean OutField;
        /**
         * Two-level list: the outer list holds groups and each inner list holds rows, so reading
         * one row needs two indexes, and an empty outer or inner list makes get(0) throw
         * IndexOutOfBoundsException.
         */
        private List<List<OutTableBean>> OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }

        /**
         * Hands out the stored list itself, so adding to or clearing it changes this bean's
         * content directly.
         */
        public List<List<OutTableBean>> getOutTable() {
            return OutTable;
        }

        public void setOutTable(List<List<OutTableBean>> OutTable) {
            this.OutTable = OutTable;
        }

        /**
         * Header block; unlike the same-named nested classes in the sibling beans, this one also
         * carries TOTAL.
         */
        public static class OutFieldBean {

            private String RETVAL;
            private String RETMSG;
            /**
             * TOTAL is a primitive int, so an unset TOTAL reads 0, the same as an explicit zero;
             * the other header fields are Strings and read null when unset.
             */
            private int TOTAL;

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

            public int getTOTAL() {
                return TOTAL;
            }

            /**
             * Stores the value as given; negative numbers are accepted because there is no range
             * check.
             */
            public void setTOTAL(int TOTAL) {
                this.TOTAL = TOTAL;
            }
        }

        /**
         * One row of the table; every property except packinglist is a String, so numeric or
         * time-like values arrive as text and any comparison or arithmetic must parse them first.
         */
        public static class OutTableBean {

            private String id;
            private String title;
            private String photo;
            private String type;
            private String idbytype;
            /**
             * begintime, endtime and addtime are plain Strings; sorting them as text follows time
             * order only if every value uses the same fixed-width format.
             */
            private String begintime;
            private String endtime;
            private String addtime;
            private String userid;
            /**
             * isdel, isshow, isrecommend and ispackmail are Strings rather than booleans, so
             * testing them means comparing text, and the caller has to handle a null value.
             */
            private String isdel;
            /**
             * unitprice, discountnum and cash are text; a caller doing sums must parse them and
             * deal with null or non-numeric content, because no accessor converts them.
             */
            private String unitprice;
            private String discounttype;
            private String discountnum;
            private String cash;
            private String slogan;
            private String advisorytime;
            private String expertintroduction;
            /**
             * buynumber, buymaxnumber and buyminnumber are Strings too, and nothing checks that
             * the minimum stays below the maximum; comparing them as text misorders values of
             * different length, e.g. "9" sorts after "10".
             */
            private String buynumber;
            private String buymaxnumber;
            private String remark;
            private String shelfstate;
            private String isshow;
            private String buyminnumber;
            private String buytype;
            /**
             * sort is text, so ordering rows by it numerically needs parsing; plain string order
             * would place "10" before "2".
             */
            private String sort;
            private String sketch;
            private String isrecommend;
            private String type2;
            private String illtype;
            /**
             * The only property typed Object: whatever structure is put here is stored unchanged,
             * and a reader must check its runtime type before casting.
             */
            private Object packinglist;
            private String ispackmail;
            private String packmail;
            private String doctorid;
            private String doctorname;
            private String hospital;

            /**
             * The accessors below each read or write one field only; none derives a value from
             * another field, so setting one property never changes a second.
             */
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

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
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

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getIsdel() {
                return isdel;
            }

            public void setIsdel(String isdel) {
                this.isdel = isdel;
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

            public String getExpertintroduction() {
                return expertintroduction;
            }

            public void setExpertintroduction(String expertintroduction) {
                this.expertintroduction = expertintroduction;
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

            public String getIsshow() {
                return isshow;
            }

            public void setIsshow(String isshow) {
                this.isshow = isshow;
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

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getSketch() {
                return sketch;
            }

            public void setSketch(String sketch) {
                this.sketch = sketch;
            }

            public String getIsrecommend() {
                return isrecommend;
            }

            public void setIsrecommend(String isrecommend) {
                this.isrecommend = isrecommend;
            }

            public String getType2() {
                return type2;
            }

            public void setType2(String type2) {
                this.type2 = type2;
            }

            public String getIlltype() {
                return illtype;
            }

            public void setIlltype(String illtype) {
                this.illtype = illtype;
            }

            /**
             * Returns the raw Object; casting it to a specific type throws ClassCastException if
             * the stored value belongs to another class.
             */
            public Object getPackinglist() {
                return packinglist;
            }

            public void setPackinglist(Object packinglist) {
                this.packinglist = packinglist;
            }

            public String getIspackmail() {
                return ispackmail;
            }

            public void setIspackmail(String ispackmail) {
                this.ispackmail = ispackmail;
            }

            public String getPackmail() {
                return packmail;
            }

            public void setPackmail(String packmail) {
                this.packmail = packmail;
            }

            public String getDoctorid() {
                return doctorid;
            }

            public void setDoctorid(String doctorid) {
                this.doctorid = doctorid;
            }

            public String getDoctorname() {
                return doctorname;
            }

            public void setDoctorname(String doctorname) {
                this.doctorname = doctorname;
            }

            /**
             * Last accessor pair; like the rest it neither trims nor validates, so an empty string
             * and null stay distinct for callers.
             */
            public String getHospital() {
                return hospital;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }
        }
    }
}
