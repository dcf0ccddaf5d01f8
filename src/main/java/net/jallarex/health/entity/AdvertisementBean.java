/*
 * Data holder for an advertisement response. The top level has Message, Tag and Type strings
 * around a Result, which holds an OutField status pair and an OutTable list of entries. Each entry
 * carries a name, photo, activity id and type, URL and last-edit time. Every member is private,
 * with getters and setters that only assign or return, and starts as null.
 */
package net.jallarex.health.entity;

import java.util.List;

public class AdvertisementBean {

    /**
     * Top-level fields keep the capitalised key names of the response, so a name-matching mapper
     * fills them as spelled.
     */
    private String Message;
    private ResultEntity Result;
    private String Tag;
    private String Type;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public ResultEntity getResult() {
        return Result;
    }

    public void setResult(ResultEntity Result) {
        this.Result = Result;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    /**
     * The response body: a status part plus the table of entries.
     */
    public static class ResultEntity {

        private OutFieldEntity OutField;
        /**
         * Null until setOutTable is called; no empty list is created, so check before iterating.
         */
        private List<OutTableEntity> OutTable;

        public OutFieldEntity getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        public List<OutTableEntity> getOutTable() {
            return OutTable;
        }

        public void setOutTable(List<OutTableEntity> OutTable) {
            this.OutTable = OutTable;
        }

        /**
         * Status of the call as two strings: the return value and the return message.
         */
        public static class OutFieldEntity {

            private String RETMSG;
            private String RETVAL;

            public String getRETMSG() {
                return RETMSG;
            }

            public void setRETMSG(String RETMSG) {
                this.RETMSG = RETMSG;
            }

            public String getRETVAL() {
                return RETVAL;
            }

            public void setRETVAL(String RETVAL) {
                this.RETVAL = RETVAL;
            }
        }

        /**
         * One advertisement row. Every value, the last-edit time included, is kept as a raw
         * string, so any parsing or ordering is left to the caller.
         */
        public static class OutTableEntity {

            private String LastEditTime;
            private String Name;
            private String Photo;
            /**
             * The two activity fields use lower-case and underscore names, unlike the capitalised
             * ones above, and their accessors follow those names.
             */
            private String activity_type;
            private String activityid;
            private String url;

            public String getLastEditTime() {
                return LastEditTime;
            }

            public void setLastEditTime(String LastEditTime) {
                this.LastEditTime = LastEditTime;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getPhoto() {
                return Photo;
            }

            public void setPhoto(String Photo) {
                this.Photo = Photo;
            }

            public String getActivity_type() {
                return activity_type;
            }

            public void setActivity_type(String activity_type) {
                this.activity_type = activity_type;
            }

            public String getActivityid() {
                return activityid;
            }

            public void setActivityid(String activityid) {
                this.activityid = activityid;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
