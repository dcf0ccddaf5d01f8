/*
 * Holds one response in four layers. The outer object carries Result plus the Tag, Message and
 * Type strings. Result pairs one OutFieldBean with a list of lists of OutTableBean rows, and each
 * row has an id, a name, a coordinate string, a distance and a few string fields. No method
 * computes anything: every getter returns the field as last set, and unset fields stay null, or 0
 * for TOTAL and distance. Reading a row goes through two list levels, for example
 * getResult().getOutTable().get(0).get(i), and each level needs a null check first.
 */
package net.jallarex.health.http.model;

import java.util.List;

public class HosiptalBean {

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
         * Each outer element is itself a list of rows. An empty outer list makes get(0) throw
         * IndexOutOfBoundsException, so check the size before indexing.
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
            /**
             * This is an int here, while MyOrderBean keeps its TOTAL as a String, so the two
             * cannot be read by the same code without a conversion.
             */
            private int TOTAL;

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

            public int getTOTAL() {
                return TOTAL;
            }

            public void setTOTAL(int TOTAL) {
                this.TOTAL = TOTAL;
            }
        }

        public static class OutTableBean {

            private String id;
            private String name;
            /**
             * Both coordinates share one String field. Nothing here splits or validates it, so its
             * format is whatever the setter last received.
             */
            private String longitudelatitude;
            /**
             * A primitive double, so a row whose distance was never set reads 0.0 rather than
             * null.
             */
            private double distance;
            private String huanxingroupid;
            private String pic;
            /**
             * Kept as a String even though the name reads like a count. Arithmetic needs a parse,
             * and Integer.parseInt throws NumberFormatException on null or non-digit text.
             */
            private String clicknum;

            public String getLongitudelatitude() {
                return longitudelatitude;
            }

            public void setLongitudelatitude(String longitudelatitude) {
                this.longitudelatitude = longitudelatitude;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getHuanxingroupid() {
                return huanxingroupid;
            }

            public void setHuanxingroupid(String huanxingroupid) {
                this.huanxingroupid = huanxingroupid;
            }

            public String getClicknum() {
                return clicknum;
            }

            public void setClicknum(String clicknum) {
                this.clicknum = clicknum;
            }
        }
    }
}
