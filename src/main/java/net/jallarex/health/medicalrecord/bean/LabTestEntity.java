/*
 * Holds a laboratory-test wrapper behind getters and setters: Tag, Message and Type strings, and a
 * Result with OutField and a flat list of entries, each with an id, a name, smallpicurl, bigpicurl
 * and addtime. Setters keep the passed reference and getters hand back the same one, with no
 * copying or null checks, so a caller that edits the list from getOutTable edits the bean's data.
 * All values, the id included, are Strings.
 */
package net.jallarex.health.medicalrecord.bean;

import java.util.List;

/**
 * 实验室检查
 */

public class LabTestEntity {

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

    public static class ResultEntity {

        private OutFieldEntity OutField;
        /**
         * Read with a single index; it stays null until setOutTable runs, so callers iterating it
         * should check first.
         */
        private List<OutTableEntity> OutTable;

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        public void setOutTable(List<OutTableEntity> OutTable) {
            this.OutTable = OutTable;
        }

        public OutFieldEntity getOutField() {
            return OutField;
        }

        public List<OutTableEntity> getOutTable() {
            return OutTable;
        }

        /**
         * Carries the same two status strings as the sibling beans, set and read through plain
         * accessors.
         */
        public static class OutFieldEntity {

            private String RETMSG;
            private String RETVAL;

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

        public static class OutTableEntity {

            private String id;
            private String name;
            /**
             * smallpicurl and bigpicurl are independent Strings; nothing here links them, so one
             * may be set while the other is null.
             */
            private String smallpicurl;
            private String bigpicurl;
            /**
             * addtime is kept as text in whatever form it arrived; no date parsing happens here.
             */
            private String addtime;

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSmallpicurl(String smallpicurl) {
                this.smallpicurl = smallpicurl;
            }

            public void setBigpicurl(String bigpicurl) {
                this.bigpicurl = bigpicurl;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSmallpicurl() {
                return smallpicurl;
            }

            public String getBigpicurl() {
                return bigpicurl;
            }

            public String getAddtime() {
                return addtime;
            }
        }
    }
}
