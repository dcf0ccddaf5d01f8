/*
 * Holds the getUseDrug reply as a three-level tree: Result.OutTable is the list of groups, each
 * group's detail is its list of sub-groups, and each sub-group's drug is its list of drugs. Tag
 * and Message are the status fields DrugActivity reads, taking Tag "1" as success. Each level only
 * stores what it is given, so any list may be null.
 */
package net.jallarex.health.wiki.bean;

import java.util.List;

/**
 * Reply of getUseDrug: the drug groups (OutTable), each with its sub-groups (detail), each with its
 * drugs (drug). check is the screen's own selection state, not sent by the server.
 */
public class DrugEntity {
    private ResultBean Result;
    private String Tag;
    /**
     * Shown to the user as the toast text when the reply isn't a success.
     */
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
         * When this is null, DrugActivity treats the reply as failed.
         */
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

        public static class OutFieldBean {
            /**
             * A status value and message pair inside Result, separate from the top-level Tag and
             * Message.
             */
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

        public static class OutTableBean {
            private String name;
            /**
             * May be null; DrugActivity then shows the group with no sub-groups.
             */
            private List<DetailBean> detail;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<DetailBean> getDetail() {
                return detail;
            }

            public void setDetail(List<DetailBean> detail) {
                this.detail = detail;
            }

            public static class DetailBean {
                private String name;
                /**
                 * The drugs under this sub-group; selectGroup reaches one of them through the
                 * index twoAdapter reports.
                 */
                private List<DrugBean> drug;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<DrugBean> getDrug() {
                    return drug;
                }

                public void setDrug(List<DrugBean> drug) {
                    this.drug = drug;
                }

                public static class DrugBean {
                    private String id;
                    private String name;
                    /**
                     * Java's default false until set; selectGroup sets it back to false on the
                     * previously checked drug before it shows another group.
                     */
                    private boolean check;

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

                    public boolean isCheck() {
                        return check;
                    }

                    public void setCheck(boolean check) {
                        this.check = check;
                    }
                }
            }
        }
    }
}
