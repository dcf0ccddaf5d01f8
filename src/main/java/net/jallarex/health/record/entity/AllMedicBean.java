/*
 * Holds a parsed medicine-list response: a Tag, Message and Type envelope wraps a Result that
 * pairs a status block with the rows. The rows sit in a list of lists of OutTableBean, so a caller
 * goes through an outer index before reaching a medicine, each with an id, a name, flag and type
 * strings and a picture value. Field names, capitals included, serve as the JSON keys when a
 * reflective mapper such as Gson fills the object, so renaming a field changes which key it reads.
 */
package net.jallarex.health.record.entity;

import java.util.List;

/**
 * @Describe 所有药品bean
 */

public class AllMedicBean {

    private ResultBean Result;
    /**
     * An int here, unlike the String Tag of the other response beans, so a response whose Tag is
     * not a whole number cannot be parsed into this class.
     */
    private int Tag;
    private String Message;
    private String Type;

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

    public static class ResultBean {

        private OutFieldBean OutField;
        /**
         * Two levels of lists: getOutTable().get(0).get(i) reaches the i-th row of the first
         * block, and either level is null when nothing has set it.
         */
        private List<List<OutTableBean>> OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }

        public List<List<OutTableBean>> getOutTable() {
            return OutTable;
        }

        public void setOutTable(List<List<OutTableBean>> OutTable) {
            this.OutTable = OutTable;
        }

        public static class OutFieldBean {

            private String RETVAL;
            private String RETMSG;
            /**
             * TOTAL is an int and stays 0 when nothing sets it.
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

            public void setTOTAL(int TOTAL) {
                this.TOTAL = TOTAL;
            }
        }

        public static class OutTableBean {

            private String id;
            private String name;
            /**
             * isrecommend and isinsulin are kept as strings, so callers compare text instead of
             * testing a boolean.
             */
            private String isrecommend;
            private String isinsulin;
            private String sceneid;
            private String drugtype;
            private String chinesedrugtype;
            private String pic;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIsrecommend() {
                return isrecommend;
            }

            public void setIsrecommend(String isrecommend) {
                this.isrecommend = isrecommend;
            }

            public String getIsinsulin() {
                return isinsulin;
            }

            public void setIsinsulin(String isinsulin) {
                this.isinsulin = isinsulin;
            }

            public String getSceneid() {
                return sceneid;
            }

            public void setSceneid(String sceneid) {
                this.sceneid = sceneid;
            }

            public String getDrugtype() {
                return drugtype;
            }

            public void setDrugtype(String drugtype) {
                this.drugtype = drugtype;
            }

            public String getChinesedrugtype() {
                return chinesedrugtype;
            }

            public void setChinesedrugtype(String chinesedrugtype) {
                this.chinesedrugtype = chinesedrugtype;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
