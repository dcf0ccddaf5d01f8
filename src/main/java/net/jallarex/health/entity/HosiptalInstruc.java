/*
 * Models a response whose Result holds an OutField status pair and a flat list of OutTable rows,
 * each row with text fields, two Object fields and a list of id/pic photo entries. The row type
 * has getters for every field but a setter only for id, so its other values can change only
 * through code inside the class or through reflection. Data is read downward: getResult(),
 * getOutTable(), an index, then a row getter.
 */
package net.jallarex.health.entity;

import java.util.List;

public class HosiptalInstruc {

    /**
     * Tag : string
     * Message : string
     * Type : string
     */

    private ResultEntity Result;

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

    private String Tag;
    private String Message;
    private String Type;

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

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        public void setOutTable(List<OutTableEntity> OutTable) {
            this.OutTable = OutTable;
        }

        /**
         * A single list level, unlike the nested lists in the neighbouring beans: the first row is
         * getOutTable().get(0).
         */
        private List<OutTableEntity> OutTable;

        public OutFieldEntity getOutField() {
            return OutField;
        }

        public List<OutTableEntity> getOutTable() {
            return OutTable;
        }

        /**
         * Public fields with no accessors; both are read and written directly and stay null until
         * assigned.
         */
        public static class PhotoList {
            public String id;
            public String pic;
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

        public static class OutTableEntity {

            private String id;
            private String name;
            private String typeid;
            private String introduction;
            private String goodat;
            private String pic;
            private String huanxingroupid;
            private String remark;
            private String isrecommend;

            /**
             * Typed Object rather than String, so whatever is stored keeps its own runtime type
             * and a caller needs an instanceof check or cast before using it.
             */
            private Object userid;

            private String sort;
            private Object addtime;
            private String upduserid;
            private String updtime;
            private String isdel;

            /**
             * Returns the sceneroll field; the getter name and field name differ, so anything
             * matching by field name sees sceneroll while bean-style property lookup sees
             * photoLists.
             */
            public List<PhotoList> getPhotoLists() {
                return sceneroll;
            }

            private List<PhotoList> sceneroll;

            /**
             * The only setter in this row type; the other private fields can be assigned only from
             * code inside the class or by reflection.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getRemark() {
                return remark;
            }

            public String getIsrecommend() {
                return isrecommend;
            }

            public String getSort() {
                return sort;
            }

            public String getTypeid() {
                return typeid;
            }

            public String getGoodat() {
                return goodat;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getHuanxingroupid() {
                return huanxingroupid;
            }

            public Object getUserid() {
                return userid;
            }

            public Object getAddtime() {
                return addtime;
            }

            public String getUpduserid() {
                return upduserid;
            }

            public String getUpdtime() {
                return updtime;
            }

            public String getIsdel() {
                return isdel;
            }
        }
    }
}
