/*
 * Models a reply in the same envelope shape as SendEntity, but with OutTable typed as a list of
 * lists of OutTableBean records, each holding a Name, a Photo and a LastEditTime string. Every
 * member is a plain getter or setter with no defaults or checks, so any value never set reads back
 * as null. Callers get at a record by walking getResult(), then getOutTable() and then both list
 * levels.
 */
package net.jallarex.health.leftmenu.entity;

import java.util.List;

/** 启动页图片
 */
public class StartPhotoBean {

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
         * The outer list holds groups and each inner list holds records, so the first record is
         * getOutTable().get(0).get(0). That call throws IndexOutOfBoundsException if either list
         * is empty and NullPointerException if the field was never set.
         */
        private List<List<OutTableBean>> OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }

        public List<List<OutTableBean>> getOutTable() {
            return OutTable;
        }

        public void setOutTable(List<List<OutTableBean>> OutTable) {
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

        /**
         * LastEditTime is kept as a raw string, so no date parsing, comparison or ordering happens
         * in this class.
         */
        public static class OutTableBean {
            private String Name;
            private String Photo;
            private String LastEditTime;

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

            public String getLastEditTime() {
                return LastEditTime;
            }

            public void setLastEditTime(String LastEditTime) {
                this.LastEditTime = LastEditTime;
            }
        }
    }
}
