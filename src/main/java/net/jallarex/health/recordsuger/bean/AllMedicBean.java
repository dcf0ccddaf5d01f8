/*
 * Plain data holder for a nested response: a top-level Message, Tag and Type, plus a Result that
 * carries one OutField summary and an OutTable of rows. It has no logic; each getter returns what
 * the matching setter stored. Every field is null until set, except TOTAL, which is 0.
 */
package net.jallarex.health.recordsuger.bean;

import java.util.List;

public class AllMedicBean {

    private ResultEntity Result;
    private String Message;
    private String Tag;
    private String Type;

    public void setResult(ResultEntity Result) {
        this.Result = Result;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public ResultEntity getResult() {
        return Result;
    }

    public String getMessage() {
        return Message;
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
         * A list of lists, so a row is reached as getOutTable().get(i).get(j); either level may be
         * null if it was never set.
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

        public static class OutFieldEntity {
            private String RETMSG;
            private String RETVAL;
            /**
             * The only numeric field; as an int it defaults to 0 when unset, so 0 cannot be told
             * apart from an absent value.
             */
            private int TOTAL;

            public void setRETMSG(String RETMSG) {
                this.RETMSG = RETMSG;
            }

            public void setRETVAL(String RETVAL) {
                this.RETVAL = RETVAL;
            }

            public void setTOTAL(int TOTAL) {
                this.TOTAL = TOTAL;
            }

            public String getRETMSG() {
                return RETMSG;
            }

            public String getRETVAL() {
                return RETVAL;
            }

            public int getTOTAL() {
                return TOTAL;
            }
        }

        /**
         * One row of OutTable; all three values, including isrecommend, are kept as strings with
         * no parsing.
         */
        public static class OutTableEntity {
            private String id;
            private String isrecommend;
            private String name;

            public void setId(String id) {
                this.id = id;
            }

            public void setIsrecommend(String isrecommend) {
                this.isrecommend = isrecommend;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public String getIsrecommend() {
                return isrecommend;
            }

            public String getName() {
                return name;
            }
        }
    }
}
