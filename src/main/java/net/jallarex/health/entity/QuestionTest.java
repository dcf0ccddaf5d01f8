/*
 * Holds a question-list result in the envelope shape the other beans here share: Tag, Message and
 * Type strings beside a ResultEntity. The ResultEntity pairs one OutFieldEntity status record with
 * OutTable, a list of lists of OutTableEntity rows. Each row carries id, quizid, name and seltype
 * as strings, plus a list of SelectEntity entries. Setters only store and getters only return. A
 * reader therefore goes through getResult(), getOutTable().get(i).get(j) and getSelect(), guarding
 * every level against null.
 */
package net.jallarex.health.entity;

import java.util.List;

public class QuestionTest {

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
         * This is two levels deep: each inner list holds rows. The getter and setter pass this
         * same list object in and out, so edits made through either side show in this bean.
         */
        private List<List<OutTableEntity>> OutTable;

        public void setOutField(OutFieldEntity OutField) {
            this.OutField = OutField;
        }

        public void setOutTable(List<List<OutTableEntity>> OutTable) {
            this.OutTable = OutTable;
        }

        public OutFieldEntity getOutField() {
            return OutField;
        }

        public List<List<OutTableEntity>> getOutTable() {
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

        public static class OutTableEntity {
            private String id;
            private String quizid;
            private String name;
            private String seltype;
            /**
             * The field is public as well as having accessors, so code can read or replace it
             * directly without calling setSelect.
             */
            public List<SelectEntity> select;

            public void setId(String id) {
                this.id = id;
            }

            public void setQuizid(String quizid) {
                this.quizid = quizid;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSeltype(String seltype) {
                this.seltype = seltype;
            }

            public void setSelect(List<SelectEntity> select) {
                this.select = select;
            }

            public String getId() {
                return id;
            }

            public String getQuizid() {
                return quizid;
            }

            public String getName() {
                return name;
            }

            public String getSeltype() {
                return seltype;
            }

            public List<SelectEntity> getSelect() {
                return select;
            }

            /**
             * Holds one entry as the single public string q1. It has no accessors, and q1 is null
             * in a new instance.
             */
            public static class SelectEntity {
                public String q1;

            }
        }
    }
}
