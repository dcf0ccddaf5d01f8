/*
 * Wraps a response whose Result holds one OutFieldBean and a single OutTableBean object rather
 * than a list. That table carries a medicalnumber, a double total and the list of ListBean
 * entries. ListBean is the only type here with behaviour: its natural order puts entries with
 * firstvisit "1" or "3" ahead of the rest, and its item type lets a com.chad.library multi-type
 * adapter pick a layout per entry. Both rules read only firstvisit, so changing that field can
 * move an entry in the order and change its layout.
 */
package net.jallarex.health.http.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MedicalDataBean {

    private ResultBean Result;
    private String Message;
    private String Type;
    private String Tag;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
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

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public static class ResultBean {

        private OutFieldBean OutField;
        /**
         * A single object here, unlike the List in MedicalListBean, so getOutTable().getList()
         * reaches the entries in one step.
         */
        private OutTableBean OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public void setOutField(OutFieldBean OutField) {
            this.OutField = OutField;
        }

        public OutTableBean getOutTable() {
            return OutTable;
        }

        public void setOutTable(OutTableBean OutTable) {
            this.OutTable = OutTable;
        }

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

        public static class OutTableBean {

            private String medicalnumber;
            /**
             * A primitive double, so a missing value reads 0.0.
             */
            private double total;
            private List<ListBean> list;

            public String getMedicalnumber() {
                return medicalnumber;
            }

            public void setMedicalnumber(String medicalnumber) {
                this.medicalnumber = medicalnumber;
            }

            public double getTotal() {
                return total;
            }

            public void setTotal(double total) {
                this.total = total;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Sorting a list of these with List.sort or Collections.sort is stable, and compareTo
             * has only two ranks, so entries keep their received order within each group. For
             * example, firstvisit "2","1","4","3" ranks 1,0,1,0 and sorts to "1","3","2","4".
             */
            public static class ListBean implements Comparable<ListBean>,MultiItemEntity{

                private String id;
                private String firstvisit;
                private String doctordate;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getFirstvisit() {
                    return firstvisit;
                }

                public void setFirstvisit(String firstvisit) {
                    this.firstvisit = firstvisit;
                }

                public String getDoctordate() {
                    return doctordate;
                }

                public void setDoctordate(String doctordate) {
                    this.doctordate = doctordate;
                }

                @Override
                public int compareTo(ListBean o) {
                    // Items whose firstvisit is "1" or "3" come before all others; items in the
                    // same group compare as equal.
                    return Integer.compare(visitRank(this), visitRank(o));
                }

                /**
                 * Null or any value other than exactly "1" or "3" ranks 1. A value like "5"
                 * therefore sorts with "2" and "4", but getItemType gives it type 1, the same type
                 * as "1" and "3".
                 */
                private static int visitRank(ListBean b) {
                    return ("1".equals(b.getFirstvisit())||"3".equals(b.getFirstvisit())) ? 0 : 1;
                }

                // firstvisit "2" or "4" uses item type 2, everything else item type 1
                @Override
                public int getItemType() {
                    if("1".equalsIgnoreCase(firstvisit)||"3".equalsIgnoreCase(firstvisit))
                        return 1;
                    else if("2".equalsIgnoreCase(firstvisit)||"4".equalsIgnoreCase(firstvisit))
                        return 2;
                    else
                        return 1;
                }
            }
        }
    }
}
