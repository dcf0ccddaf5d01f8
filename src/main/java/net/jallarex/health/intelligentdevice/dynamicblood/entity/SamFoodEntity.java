/*
 * Holds one food response: top-level Tag, Message and Type strings, plus a Result that pairs an
 * OutField status block with an OutTable list of FoodEntity rows. Every field starts null and
 * changes only through its setter. No getter checks or converts anything, so callers must handle a
 * null Result, OutField or OutTable themselves.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.entity;

import java.util.List;

import net.jallarex.health.record.entity.FoodEntity;

public class SamFoodEntity {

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

    /**
     * Result body: OutField carries the status strings and OutTable carries the rows, each typed
     * as the FoodEntity class from the record package.
     */
    public static class ResultBean {

        private OutFieldBean OutField;
        private List<FoodEntity> OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }

        public List<FoodEntity> getOutTable() {
            return OutTable;
        }

        public void setOutTable(List<FoodEntity> OutTable) {
            this.OutTable = OutTable;
        }

        /**
         * RETVAL and RETMSG are kept as raw strings; this class gives no meaning to their values,
         * so callers decide what a given RETVAL signals.
         */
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


    }
}
