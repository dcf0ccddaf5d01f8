/*
 * Holds a nested response whose Result pairs an OutField status with a single OutTable object
 * describing one record in detail: title, photo and introduction texts, time fields, price and
 * discount fields, purchase counts, and display and shelf flags. Unlike responses whose OutTable
 * is a list, this one yields exactly one record, reached as getResult().getOutTable(). Every
 * accessor only stores or returns its value, with no validation, so unset fields are null.
 */
package net.jallarex.health.entity;

public class FaqServerEntity {

    private ResultEntity Result;
    private String Tag;
    private String Message;
    private String Type;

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
     * Either half of Result may be null when it was never set, so callers that read fields of
     * getOutTable() should check it for null first.
     */
    public static class ResultEntity {
        private OutFieldEntity OutField;
        private OutTableEntity OutTable;

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        public void setOutTable(OutTableEntity OutTable) {
            this.OutTable = OutTable;
        }

        public OutFieldEntity getOutField() {
            return OutField;
        }

        public OutTableEntity getOutTable() {
            return OutTable;
        }

        /**
         * RETVAL and RETMSG are kept as raw strings, and nothing here reads meaning into them, so
         * any decision based on their content is made by the caller.
         */
        public static class OutFieldEntity {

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
         * All twenty-five fields are Strings, including those that hold numbers, times and flags,
         * and no conversion or range check happens here.
         */
        public static class OutTableEntity {

            private String id;
            private String title;
            private String photo;
            private String introduction;
            private String type;
            /**
             * idbytype is stored next to type with no link enforced between them, and neither is
             * derived from the other.
             */
            private String idbytype;
            /**
             * begintime, endtime and addtime are free-form strings with no format imposed, so
             * parsing them needs a pattern agreed with whatever sets them, and nothing checks that
             * begintime comes before endtime.
             */
            private String begintime;
            private String endtime;
            private String addtime;
            private String userid;
            /**
             * isdel, shelfstate and isshow are strings, not booleans, so any test on them is a
             * string comparison whose expected values this class does not define.
             */
            private String isdel;
            /**
             * unitprice, discountnum and cash are strings too, so arithmetic on them needs
             * something like new BigDecimal(unitprice), which throws NumberFormatException on an
             * empty string and NullPointerException on null.
             */
            private String unitprice;
            private String discounttype;
            private String discountnum;
            private String cash;
            private String slogan;
            private String advisorytime;
            private String expertintroduction;
            /**
             * Compare purchase counts only after parsing them: as strings "9".compareTo("10") is
             * positive, so a buynumber of "9" would rank above a buymaxnumber of "10", while
             * Integer.parseInt gives 9 < 10 as expected.
             */
            private String buynumber;
            private String buymaxnumber;
            private String remark;
            private String shelfstate;
            private String isshow;
            /**
             * buyminnumber and buymaxnumber are not checked against each other or against
             * buynumber, so a record whose minimum exceeds its maximum is kept exactly as given.
             */
            private String buyminnumber;
            private String buytype;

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

            /**
             * Getters return the stored references directly, and since every field is an immutable
             * String, a caller cannot change this record through them.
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

            public String getIsshow() {
                return isshow;
            }

            public String getBuyminnumber() {
                return buyminnumber;
            }

            public String getBuytype() {
                return buytype;
            }
        }
    }
}
