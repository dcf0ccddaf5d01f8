/*
 * Models a response whose Result pairs an OutTable of two lists, one of insulin entries with id
 * and dose and one of other drugs with id, dose and usage, with an OutField holding a return value
 * and message. Callers go from getResult to getOutTable and then to either list, checking for null
 * at each step because nothing here fills defaults. Unlike GetIllnessPicBean, OutTable is a single
 * object rather than a list, and no class here implements Serializable.
 */
package net.jallarex.health.medicalrecord.domain;

import java.util.List;

public class GetInsulinBean  {

    /**
     * Result : {"OutTable":{"INSULINLIST":[{"DRUGSID":"胰岛素类药物id","DOSE":"给药剂量"}],"DRUGSLIST":[{"DRUGSID":"药品id","DOSE":"给药剂量","USAGE":"用法"}]},"OutField":{"RETVAL":"返回值","RETMSG":"返回信息"}}
     */

    public ResultBean Result;
    /**
     * Tag is an int, so a missing Tag key leaves it at 0, and that cannot be told apart from a
     * real 0.
     */
    private int Tag;
    private String Message;
    private String Type;

    /**
     * Result is also a public field, so code may read or replace it directly without this getter
     * or setter; both paths reach the same reference.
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
         * OutTable : {"INSULINLIST":[{"DRUGSID":"胰岛素类药物id","DOSE":"给药剂量"}],"DRUGSLIST":[{"DRUGSID":"药品id","DOSE":"给药剂量","USAGE":"用法"}]}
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
             * The fields are upper case while the accessors are getInsulinlist and getDrugslist,
             * so binding by field name expects INSULINLIST and DRUGSLIST keys, but binding by bean
             * property expects insulinlist and drugslist.
             */
            private List<InsulinlistBean> INSULINLIST;
            private List<DrugslistBean> DRUGSLIST;

            /**
             * Returns the live list, null when unset; edits made to it change the bean.
             */
            public List<InsulinlistBean> getInsulinlist() {
                return INSULINLIST;
            }

            public void setInsulinlist(List<InsulinlistBean> INSULINLIST) {
                this.INSULINLIST = INSULINLIST;
            }

            public List<DrugslistBean> getDrugslist() {
                return DRUGSLIST;
            }

            public void setDrugslist(List<DrugslistBean> DRUGSLIST) {
                this.DRUGSLIST = DRUGSLIST;
            }

            public static class InsulinlistBean {
                /**
                 * DRUGSID : 胰岛素类药物id
                 * DOSE : 给药剂量
                 */

                private String DRUGSID;
                /**
                 * Dose is text, not a number, so units and ranges are not checked here.
                 */
                private String DOSE;

                public String getDrugsid() {
                    return DRUGSID;
                }

                public void setDrugsid(String DRUGSID) {
                    this.DRUGSID = DRUGSID;
                }

                public String getDose() {
                    return DOSE;
                }

                public void setDose(String DOSE) {
                    this.DOSE = DOSE;
                }
            }

            public static class DrugslistBean {
                /**
                 * DRUGSID : 药品id
                 * DOSE : 给药剂量
                 * USAGE : 用法
                 */

                private String DRUGSID;
                private String DOSE;
                /**
                 * Usage text exists only on the drug rows; the insulin rows have no such field.
                 */
                private String USAGE;

                public String getDrugsid() {
                    return DRUGSID;
                }

                public void setDrugsid(String DRUGSID) {
                    this.DRUGSID = DRUGSID;
                }

                public String getDose() {
                    return DOSE;
                }

                public void setDose(String DOSE) {
                    this.DOSE = DOSE;
                }

                public String getUsage() {
                    return USAGE;
                }

                public void setUsage(String USAGE) {
                    this.USAGE = USAGE;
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
             * RETVAL is text, so compare it with equals, since == on two String objects tests
             * identity.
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
