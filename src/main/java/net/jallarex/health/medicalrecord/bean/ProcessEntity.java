/*
 * Holds a response with an envelope of Tag, Message and Type strings and a Result that pairs an
 * OutField status with an OutTable of named, nested lists. The innermost strings sit three list
 * levels down: OutTable.detail gives DetailEntity items, each DetailEntity.detail gives
 * Detail2Entity items, and each Detail2Entity.detail gives plain strings. No field is initialized
 * and no accessor checks for null, so any link in that chain may be null when a value was never
 * set.
 */
package net.jallarex.health.medicalrecord.bean;

import java.util.List;

public class ProcessEntity {

    /**
     * Null until setResult is called, so callers must check it before reaching into OutField or
     * OutTable.
     */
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
     * Groups the status (OutField) with the data (OutTable); here OutTable is a single object, not
     * a list of lists as in UserEntity.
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
         * Top list level; getDetail returns the stored list reference, so changes made through it
         * show in this object.
         */
        public static class OutTableEntity {
            private List<DetailEntity> detail;

            public void setDetail(List<DetailEntity> detail) {
                this.detail = detail;
            }

            public List<DetailEntity> getDetail() {
                return detail;
            }

            /**
             * Middle level: a name plus a list of Detail2Entity. For example,
             * getDetail().get(0).getName() reads the first child's name, and it throws
             * IndexOutOfBoundsException if that list is empty.
             */
            public static class DetailEntity {
                private String name;
                private List<Detail2Entity> detail;

                public void setName(String name) {
                    this.name = name;
                }

                public void setDetail(List<Detail2Entity> detail) {
                    this.detail = detail;
                }

                public String getName() {
                    return name;
                }

                public List<Detail2Entity> getDetail() {
                    return detail;
                }

                /**
                 * Leaf level: a name with its list of strings, which ends the nesting.
                 */
                public static class Detail2Entity {
                    private String name;
                    private List<String> detail;

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setDetail(List<String> detail) {
                        this.detail = detail;
                    }

                    public String getName() {
                        return name;
                    }

                    public List<String> getDetail() {
                        return detail;
                    }
                }
            }
        }

        /**
         * Status pair returned beside the data; both values are kept as text, and nothing here
         * interprets them.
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

    }
}
