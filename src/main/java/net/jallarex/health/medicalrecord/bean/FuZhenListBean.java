/*
 * Models the same response shape as FuZhenHistoryBean, an envelope of Message, Tag and Type with a
 * Result holding an OutField status pair and an OutTable of rows, but as separate nested types. A
 * Result object from one class cannot be passed where the other is expected, so code handling both
 * has to copy field by field.
 */
package net.jallarex.health.medicalrecord.bean;

import java.util.List;

public class FuZhenListBean {
    private String Message;
    /**
     * Result is null until setResult runs, so getResult().getOutTable() needs a null check at each
     * step.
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

    public static class ResultEntity {
        private OutFieldEntity OutField;
        /**
         * The outer list groups inner lists of rows; with two inner lists of three rows each,
         * getOutTable().get(1).get(0) reaches the fourth row overall.
         */
        private List<List<OutTableEntity>> OutTable;

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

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
         * RETVAL and RETMSG are stored as text and never checked against each other here.
         */
        public static class OutFieldEntity {
            private String RETMSG;
            private String RETVAL;

            public void setRETMSG(String RETMSG) {
                this.RETMSG = RETMSG;
            }

            public void setRETVAL(String RETVAL) {
                this.RETVAL = RETVAL;
            }

            public String getRETMSG() {
                return RETMSG;
            }

            public String getRETVAL() {
                return RETVAL;
            }
        }

        /**
         * Each row's accessors only store or return the string given, so a null hospital or id
         * stays null.
         */
        public static class OutTableEntity {
            private String addtime;
            private String firstvisit;
            private String hospital;
            private String id;
            private String isformal;

            /**
             * The getter for addtime sits above its setter while the other getters follow all
             * setters; the order has no effect on behavior.
             */
            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setFirstvisit(String firstvisit) {
                this.firstvisit = firstvisit;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsformal(String isformal) {
                this.isformal = isformal;
            }

            public String getFirstvisit() {
                return firstvisit;
            }

            public String getHospital() {
                return hospital;
            }

            public String getId() {
                return id;
            }

            public String getIsformal() {
                return isformal;
            }
        }
    }
}
