/*
 * Models a response holding top-level Type, Message and Tag strings plus a ResultEntity. The
 * result pairs an OutFieldEntity, a return value and message, with a list of OutTableEntity rows,
 * each a date string and the BloodValue list for that date. Every level implements Serializable
 * and exposes plain accessors without checks.
 */
package net.jallarex.health.bloodsugar.entity;

import java.io.Serializable;
import java.util.List;

import net.jallarex.health.entity.BloodValue;

public class MonthBlood implements Serializable {

    /**
     * Null until setResult is called; callers reading getResult().getOutTable() must check both
     * levels for null.
     */
    private ResultEntity Result;
    private String Type;
    private String Message;
    private String Tag;

    public void setResult(ResultEntity Result) {
        this.Result = Result;
    }

    public void setTag(String Tag){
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

    public String getTag(){
        return Tag;
    }

    public String getMessage() {
        return Message;
    }

    public String getType() {
        return Type;
    }

    public static class ResultEntity implements Serializable {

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

        public static class OutFieldEntity implements Serializable {

            /**
             * RETVAL and RETMSG are strings, so any status comparison is done on text, not
             * numbers.
             */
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

        public static class OutTableEntity implements Serializable {

            private String date;
            /**
             * Readings for one date; the date string is not parsed, so ordering rows by it depends
             * on its text form.
             */
            private List<BloodValue> result;

            public void setDate(String date) {
                this.date = date;
            }

            public void setResult(List<BloodValue> result) {
                this.result = result;
            }

            public String getDate() {
                return date;
            }

            public List<BloodValue> getResult() {
                return result;
            }

        }
    }
}
