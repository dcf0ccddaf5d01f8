/*
 * Wraps a reference glucose response in the same Tag, Message, Type and Result layout as the other
 * entity classes. Its OutTableBean rows are LiteOrm records in the CGMReferGlucose table. A row is
 * built empty and filled through setters, except for the account, which a field initializer takes
 * from STClient when the row is created. Rows sort newest first by parsing their collection time
 * strings in compareTo.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.entity;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.List;

import net.jallarex.health.http.STClient;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc.TxtUtil;

public class SamReferGlucoseBean {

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

        @Table(value = "CGMReferGlucose")
        public static class OutTableBean implements Serializable, Comparable<OutTableBean> {

            @Column(value = "uid")
            private String id;
            @Column(value = "userid")
            private String userid;
            @Column(value = "value")
            private String value;
            @Unique
            @Column(value = "collectedtime")
            private String collectedtime;
            @Column(value = "createdtime")
            private String createdtime;

            /**
             * The initializer runs on every construction, including through the empty constructor,
             * so each row takes STClient.ACCOUNT as it is at that moment; setACCOUNT can overwrite
             * it afterwards.
             */
            @Column(value = "account")
            private String ACCOUNT = STClient.ACCOUNT;
            /**
             * Auto-incremented primary key assigned by the ORM; it holds 0 on a newly built row.
             */
            @PrimaryKey(AssignType.AUTO_INCREMENT)
            int data_id;

            /**
             * Leaves every field except ACCOUNT null, and data_id at 0, until setters or the ORM
             * fill them.
             */
            public OutTableBean() {
            }

            public String getACCOUNT() {
                return ACCOUNT;
            }

            public void setACCOUNT(String ACCOUNT) {
                this.ACCOUNT = ACCOUNT;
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

            /**
             * Returns the stored value as is, including null, unlike the glucose row, which
             * substitutes "0".
             */
            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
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

                // Both time strings are parsed again on each call. Example: this row at 2000 and
                // the other at 1000 gives -1, so this row sorts first; equal times give 0.
                long collentPointTimeMs = TxtUtil.StringToLong2(collectedtime);
                long ms = TxtUtil.StringToLong2(another.getCollectedtime());
                int s = 0;
                if (collentPointTimeMs > ms) s = -1;
                else if (collentPointTimeMs < ms) s = 1;
                return s;
            }
        }
    }
}
