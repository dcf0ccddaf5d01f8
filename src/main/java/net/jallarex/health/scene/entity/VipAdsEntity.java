/*
 * Models a response whose Result pairs an OutField status, RETVAL and RETMSG, with a flat list of
 * OutTable rows. Each row names an entry and gives a photo, a last-edit time, an activity id and
 * an activity type, all as strings. Field and accessor names keep their mixed styles, so
 * activity_type is reached through getActivity_type and Name through getName.
 */
package net.jallarex.health.scene.entity;

import java.util.List;

public class VipAdsEntity {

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
         * A single-level list, unlike the nested list in VedioEntity; it is null until setOutTable
         * runs.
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
         * RETVAL and RETMSG are plain strings that are never parsed; compare them with equals.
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

        public static class OutTableEntity {

            private String Name;
            private String Photo;
            /**
             * LastEditTime stays text, so ordering rows by it compares strings rather than times.
             */
            private String LastEditTime;
            /**
             * activityid and activity_type belong together in each row, but nothing here checks
             * that both are set.
             */
            private String activityid;
            private String activity_type;

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setPhoto(String Photo) {
                this.Photo = Photo;
            }

            public void setLastEditTime(String LastEditTime) {
                this.LastEditTime = LastEditTime;
            }

            public void setActivityid(String activityid) {
                this.activityid = activityid;
            }

            public void setActivity_type(String activity_type) {
                this.activity_type = activity_type;
            }

            public String getName() {
                return Name;
            }

            public String getPhoto() {
                return Photo;
            }

            public String getLastEditTime() {
                return LastEditTime;
            }

            public String getActivityid() {
                return activityid;
            }

            public String getActivity_type() {
                return activity_type;
            }
        }
    }
}
