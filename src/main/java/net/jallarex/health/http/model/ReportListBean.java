/*
 * Holds one parsed response: a Result that carries a status pair in OutField and a flat list of
 * rows in OutTable. Callers go from Result to OutField to read the outcome, then from Result to
 * OutTable to walk the rows. Any level can be null when nothing filled it, so each getter in the
 * chain needs a null check. Only the row type is Serializable, so a single row can go through Java
 * serialization on its own while the whole response cannot.
 */
package net.jallarex.health.http.model;

import java.io.Serializable;
import java.util.List;

public class ReportListBean {

    /**
     * Capitalized field names are kept as written. A mapper that binds by field name only fills
     * each field from a key with exactly the same spelling, so renaming a field changes which key
     * fills it.
     */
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
         * Single-level list with one entry per row. An empty list and a null list both mean no
         * rows, but only the empty one can be iterated without a check.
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

        public static class OutTableBean implements Serializable {

            private String isread;
            private String url;
            private String pic;
            private String name;
            private String addtime;

            public String getIsread() {
                return isread;
            }

            public void setIsread(String isread) {
                this.isread = isread;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }
        }
    }
}
