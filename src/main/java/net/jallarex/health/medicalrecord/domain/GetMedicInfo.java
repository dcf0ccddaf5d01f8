/*
 * Models the same response shape as GetInsulinBean, a Result made of an OutTable with an insulin
 * list and a drug list plus an OutField with a return value and message, but with lower-case field
 * names inside OutTable and its rows. Data flows from getResult to getOutTable, then to
 * getInsulinlist or getDrugslist, and each level is null until set. Because the field names differ
 * in case from GetInsulinBean, the two classes match different keys wherever a mapper binds by
 * field name.
 */
package net.jallarex.health.medicalrecord.domain;

import java.util.List;

public class GetMedicInfo {

    /**
     * Tag : 返回值
     * Message : 返回信息
     * Type : 数据类型
     */

    private ResultBean Result;
    /**
     * An int Tag reads 0 when never set; the comment above gives no sample value, so this class
     * does not say what 0 means.
     */
    private int Tag;
    private String Message;
    private String Type;

    /**
     * Result is private here, unlike in GetInsulinBean, so this getter is the only way to read it.
     */
    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public int getTag() {
        return Tag;
    }

    public void setTag(int Tag) {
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
        /**
         * OutField : {"RETVAL":"返回值","RETMSG":"返回信息"}
         */

        private OutTableBean OutTable;
        private OutFieldBean OutField;

        public OutTableBean getOutTable() {
            return OutTable;
        }

        public void setOutTable(OutTableBean OutTable) {
            this.OutTable = OutTable;
        }

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }
        public static class OutTableBean {
            /**
             * The lower-case names match the accessor names, so field-based and property-based
             * binding both expect the insulinlist and drugslist keys.
             */
            private List<InsulinlistBean> insulinlist;

            private List<DrugslistBean> drugslist;

            public List<InsulinlistBean> getInsulinlist() {
                return insulinlist;
            }

            public void setInsulinlist(List<InsulinlistBean> insulinlist) {
                this.insulinlist = insulinlist;
            }

            /**
             * Returns the live list with no copy, so changes made by the caller show through the
             * bean.
             */
            public List<DrugslistBean> getDrugslist() {
                return drugslist;
            }

            public void setDrugslist(List<DrugslistBean> drugslist) {
                this.drugslist = drugslist;
            }

            public static class InsulinlistBean {
                /**
                 * drugsid : 胰岛素类id
                 * dose : 给药剂量
                 */

                private String drugsid;
                /**
                 * Held as text exactly as received; callers parse it before doing any arithmetic.
                 */
                private String dose;

                public String getDrugsid() {
                    return drugsid;
                }

                public void setDrugsid(String drugsid) {
                    this.drugsid = drugsid;
                }

                public String getDose() {
                    return dose;
                }

                public void setDose(String dose) {
                    this.dose = dose;
                }
            }

            public static class DrugslistBean {
                /**
                 * drugsid : 药品id
                 * dose : 给药剂量
                 * usage : 用法
                 */

                private String drugsid;
                private String dose;
                /**
                 * Null on any row whose source omitted usage, so display code should check it
                 * before use.
                 */
                private String usage;

                public String getDrugsid() {
                    return drugsid;
                }

                public void setDrugsid(String drugsid) {
                    this.drugsid = drugsid;
                }

                public String getDose() {
                    return dose;
                }

                public void setDose(String dose) {
                    this.dose = dose;
                }

                public String getUsage() {
                    return usage;
                }

                public void setUsage(String usage) {
                    this.usage = usage;
                }
            }
        }

        public static class OutFieldBean {
            /**
             * RETVAL : 返回值
             * RETMSG : 返回信息
             */

            private String RETVAL;
            /**
             * Null unless the response carried a message; the getter does not substitute any text.
             */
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
