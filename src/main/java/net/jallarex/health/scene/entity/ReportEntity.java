/*
 * Models a response with a Result plus Tag, Message and Type strings, where Result pairs an
 * OutField status (RETVAL and RETMSG) with a list of OutTable rows. Each row carries an id, a
 * scene id, content, a comment count, a time, a user name and a face, all as strings, so counts
 * and times must be parsed by the caller. The nested types share names with those in VedioEntity
 * and VipAdsEntity but are separate Java types, so objects can't be passed between them.
 */
package net.jallarex.health.scene.entity;

import java.util.List;

public class ReportEntity {

    /**
     * The capitalized field names are kept as declared, and the accessors follow them as
     * setResult, getResult and so on.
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
     * Fields that are never set stay null, so callers of getOutTable must allow for a null list as
     * well as an empty one.
     */
    public static class ResultEntity {

        private OutFieldEntity OutField;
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
         * Both the return value and its message are strings, so RETVAL must be compared with
         * equals, not ==.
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

        /**
         * Every field is a String, commentaccount and addtime included, so no numeric or date
         * check happens when values are set.
         */
        public static class OutTableEntity {

            private String id;
            private String sceneid;
            private String content;
            private String commentaccount;
            private String addtime;
            private String username;
            private String face;

            public void setId(String id) {
                this.id = id;
            }

            public void setSceneid(String sceneid) {
                this.sceneid = sceneid;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCommentaccount(String commentaccount) {
                this.commentaccount = commentaccount;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public String getId() {
                return id;
            }

            public String getSceneid() {
                return sceneid;
            }

            public String getContent() {
                return content;
            }

            public String getCommentaccount() {
                return commentaccount;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getUsername() {
                return username;
            }

            public String getFace() {
                return face;
            }
        }
    }
}
