/*
 * Models a response envelope: Message, Tag and Type strings, and a Result that holds a status pair
 * in OutField and rows of visit data in OutTable. Every accessor is a plain setter or getter with
 * no checks, so nested parts may be null at any level until set.
 */
package net.jallarex.health.medicalrecord.bean;

import java.util.List;

public class FuZhenHistoryBean {
    /**
     * These top-level strings are stored as given; nothing here interprets Type or Tag.
     */
    private String Message;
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
         * OutTable is a list of lists, so a row takes two indexes: getOutTable().get(0).get(2) is
         * the third row of the first inner list, and an empty outer list makes get(0) throw
         * IndexOutOfBoundsException.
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
         * RETVAL and RETMSG are both strings, so any status test compares text rather than
         * numbers.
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
         * One row; addtime, firstvisit and isformal are unparsed text, so sorting by addtime or
         * testing isformal happens in the caller.
         */
        public static class OutTableEntity {
            private String addtime;
            private String firstvisit;
            private String hospital;
            /**
             * id is kept as text, the same type as the ID field of FuZhenBean.
             */
            private String id;
            private String isformal;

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

            public String getAddtime() {
                return addtime;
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
