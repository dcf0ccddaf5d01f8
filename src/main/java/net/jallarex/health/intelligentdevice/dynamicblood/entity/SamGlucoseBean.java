/*
 * Wraps a glucose response in the same Tag, Message, Type and Result layout as the other entity
 * classes, but its OutTable rows use their own OutTableBean type. That type also serves as a
 * LiteOrm record in the CGMGlucose table. The row constructor takes a reading's volt, point value
 * and collection time string, derives a whole-seconds value from that string and stamps the row
 * with the account STClient holds at that moment. Rows sort newest first through compareTo, which
 * parses both time strings again on every comparison.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.entity;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.List;

import net.jallarex.health.http.STClient;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc.TxtUtil;
import net.jallarex.health.utils.StringUtils;

public class SamGlucoseBean {

    private ResultBean Result;
    private String Type;
    private String Tag;
    private String Message;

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
        private List<OutTableBean> OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }

        public List<OutTableBean> getOutTable() {
            return OutTable;
        }

        public void setOutTable(List<OutTableBean> OutTable) {
            this.OutTable = OutTable;
        }

        /**
         * Status block with RETVAL and RETMSG as raw strings, the same shape as in the other
         * response classes.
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

        @Table(value = "CGMGlucose")
        public static class OutTableBean implements Serializable, Comparable<OutTableBean> {

            @Column(value = "uid")
            private String id;
            @Column(value = "userid")
            private String userid;
            @Column(value = "value")
            private String value;
            @Column(value = "currentvalue")
            private String currentvalue;
            @Unique
            @Column(value = "collectedtime")
            private String collectedtime;
            @Unique
            @Column(value = "collectedTimeInt")
            private int collectedTimeInt;
            @Column(value = "createdtime")
            private String createdtime;
            @Column(value = "account")
            private String ACCOUNT;
            /**
             * index, volt and isWarning are public and can be written directly as well as through
             * accessors; isWarning is stored in the warning column, whose declared default is
             * false.
             */
            @Column(value = "indexId")
            public int index;
            @Column(value = "volt")
            public float volt;
            @Column(value = "warning")
            @Default("false")
            public boolean isWarning;

            public boolean isWarning() {
                return isWarning;
            }

            public void setWarning(boolean warning) {
                isWarning = warning;
            }

            public float getVolt() {
                return volt;
            }

            public void setVolt(float volt) {
                this.volt = volt;
            }

            /**
             * Auto-incremented primary key left for the ORM to assign; the constructor never sets
             * it, so a new row holds 0 here.
             */
            @PrimaryKey(AssignType.AUTO_INCREMENT)
            int data_id;

            public OutTableBean(float volt, double collectedPoint, String collectedtime) {
                // The account is copied from STClient.ACCOUNT when the row is built, so a later
                // change to that static value does not alter rows already made.
                ACCOUNT = STClient.ACCOUNT;
                this.volt = volt;
                // String concatenation turns the double into text, for example 5.6 becomes "5.6"
                // and 7 becomes "7.0".
                this.currentvalue = collectedPoint + "";
                this.collectedtime = collectedtime;
                // If the time string is empty, collectedTimeInt stays 0. Otherwise the parsed
                // value is divided by 1000 with integer division, so 1,700,000,000,999 becomes
                // 1,700,000,000, and the int cast holds results up to 2,147,483,647.
                if (!StringUtils.isEmpty(collectedtime)) {
                    // collection time in seconds
                    this.collectedTimeInt = (int) (TxtUtil.StringToLong2(collectedtime) / 1000);
                }
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getValue() {
                // Returns "0" in place of an empty value, so callers that parse the result as a
                // number get zero for a row whose value was never set.
                if (StringUtils.isEmpty(value)) return "0";
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getCurrentvalue() {
                return currentvalue;
            }

            public void setCurrentvalue(String currentvalue) {
                this.currentvalue = currentvalue;
            }

            public String getCollectedtime() {
                return collectedtime;
            }

            public void setCollectedtime(String collectedtime) {
                this.collectedtime = collectedtime;
            }

            public String getCreatedtime() {
                return createdtime;
            }

            public void setCreatedtime(String createdtime) {
                this.createdtime = createdtime;
            }

            // Orders by collection time, newest first.
            @Override
            public int compareTo(OutTableBean another) {
                // Both strings are parsed again on each call, so a sort repeats this parsing for
                // every pair it compares.
                long collentPointTimeMs = TxtUtil.StringToLong2(collectedtime);
                long ms = TxtUtil.StringToLong2(another.getCollectedtime());
                int s = 0;
                // Example: this row at 2000 and the other at 1000 gives -1, which places this row
                // first; equal times give 0 and keep both rows as equals.
                if (collentPointTimeMs > ms) s = -1;
                else if (collentPointTimeMs < ms) s = 1;
                return s;
            }
        }
    }
}
