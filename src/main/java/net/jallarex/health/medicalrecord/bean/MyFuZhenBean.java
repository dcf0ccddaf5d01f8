/*
 * Holds a wrapper behind getters and setters: Tag, Message and Type strings on the outer class,
 * and a Result carrying medicalnumber, OutField and a single table object. That table pairs an int
 * total with a list of entries, each having doctordate, firstvisit and id strings. All accessors
 * store and return references as given, without copying or null checks, so changes made through a
 * returned list change the bean.
 */
package net.jallarex.health.medicalrecord.bean;

import java.util.List;

public class MyFuZhenBean {

    private ResultEntity Result;
    private String Tag;
    private String Message;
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

        /**
         * medicalnumber sits on the Result itself, beside OutField and OutTable, not inside any
         * table entry.
         */
        private String medicalnumber;
        private OutFieldEntity OutField;
        /**
         * Unlike the sibling beans, OutTable here is one object, not a list, so callers reach
         * entries through getOutTable().getList().
         */
        private OutTableEntity OutTable;

        public String getMedicalnumber() {
            return medicalnumber;
        }

        public void setMedicalnumber(String medicalnumber) {
            this.medicalnumber = medicalnumber;
        }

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

        public static class OutTableEntity {

            /**
             * total is an int that reads 0 when never set; nothing ties it to the list, so
             * getTotal() can return 0 while getList() holds entries, or any value unrelated to its
             * size.
             */
            private int total;
            /**
             * list stays null until setList runs, so iterate it only after a null check.
             */
            private List<ListEntity> list;

            public void setTotal(int total) {
                this.total = total;
            }

            public void setList(List<ListEntity> list) {
                this.list = list;
            }

            public int getTotal() {
                return total;
            }

            public List<ListEntity> getList() {
                return list;
            }

            public static class ListEntity {

                private String doctordate;
                /**
                 * firstvisit is kept as a String, not a boolean, so callers compare its text.
                 */
                private String firstvisit;
                private String id;

                public void setDoctordate(String doctordate) {
                    this.doctordate = doctordate;
                }

                public void setFirstvisit(String firstvisit) {
                    this.firstvisit = firstvisit;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getDoctordate() {
                    return doctordate;
                }

                public String getFirstvisit() {
                    return firstvisit;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }
}
