/*
 * Wraps a response whose Result holds one OutFieldBean and a flat list of OutTableBean rows, each
 * with an id, a firstvisit and a doctordate as Strings. The rows carry the same three fields as
 * MedicalDataBean's ListBean but neither compare nor report an item type. They therefore have no
 * natural order for sorting and cannot be passed where a MultiItemEntity is needed. Every accessor
 * only stores or returns its field, and unset fields stay null.
 */
package net.jallarex.health.http.model;

import java.util.List;

public class MedicalListBean {

    private ResultBean Result;
    private String Tag;
    private String Message;
    private String Type;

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
         * There is only one list level, so rows are read as getOutTable().get(i). A null list
         * means the field was never set.
         */
        private List<OutTableBean> OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }

        public List<OutTableBean> getOutTable() {
            return OutTable;
        }

        public void setOutTable(List<OutTableBean> OutTable) {
            this.OutTable = OutTable;
        }

        public static class OutFieldBean {

            private String RETVAL;
            private String RETMSG;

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
        }

        public static class OutTableBean {

            private String id;
            /**
             * Nothing here checks this String's value; MedicalDataBean.ListBean is where
             * firstvisit values decide order and layout.
             */
            private String firstvisit;
            private String doctordate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFirstvisit() {
                return firstvisit;
            }

            public void setFirstvisit(String firstvisit) {
                this.firstvisit = firstvisit;
            }

            public String getDoctordate() {
                return doctordate;
            }

            public void setDoctordate(String doctordate) {
                this.doctordate = doctordate;
            }
        }
    }
}
