/*
 * Holds a nested data tree shaped like MyServiceBean's but smaller: top-level Message, Tag and
 * Type strings plus a ResultEntity. That ResultEntity has one OutFieldEntity carrying RETVAL and
 * RETMSG and a flat list of OutTableEntity rows of five strings each. Setters store references as
 * given and getters return them unchanged, so unset fields read as null. None of these classes
 * implements Serializable, so writing an instance with Java serialization throws
 * NotSerializableException.
 */
package net.jallarex.health.entity;

import java.util.List;

public class NayangServiceBean {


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
         * A single-level list, unlike the three-level one in MyServiceBean, so row i is
         * getOutTable().get(i). The list object is stored and returned without copying.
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

        /**
         * Field names mix capitalized spellings (LastEditTime, Name, Photo) with lowercase and
         * underscore ones (activity_type, activityid). The accessors copy that spelling, as in
         * setActivity_type, so renaming a field means renaming both of its methods.
         */
        public static class OutTableEntity {
            private String LastEditTime;
            private String Name;
            private String Photo;
            private String activity_type;
            private String activityid;

            public void setLastEditTime(String LastEditTime) {
                this.LastEditTime = LastEditTime;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setPhoto(String Photo) {
                this.Photo = Photo;
            }

            public void setActivity_type(String activity_type) {
                this.activity_type = activity_type;
            }

            public void setActivityid(String activityid) {
                this.activityid = activityid;
            }

            public String getLastEditTime() {
                return LastEditTime;
            }

            public String getName() {
                return Name;
            }

            public String getPhoto() {
                return Photo;
            }

            public String getActivity_type() {
                return activity_type;
            }

            public String getActivityid() {
                return activityid;
            }
        }
    }
}
