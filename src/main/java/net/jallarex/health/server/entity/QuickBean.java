/*
 * Response holder for the quick-ask call. Tag and Message sit at the top level, and Result wraps
 * OutField, a RETVAL and RETMSG pair, and OutTable, which holds one doctor's ACCOUNT,
 * HUAN_USERNAME, USERNAME and PIC. All members are getters over private fields.
 */
package net.jallarex.health.server.entity;

/**
 * 快速问诊 (quickask) 的返回：OutTable 是接诊医生
 */
public class QuickBean {
    private String Tag;
    private String Message;
    /**
     * Callers reach the doctor through getResult().getOutTable(), so both levels must be present.
     */
    private ResultBean Result;

    public String getTag() {
        return Tag;
    }

    public String getMessage() {
        return Message;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private OutFieldBean OutField;
        private OutTableBean OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public OutTableBean getOutTable() {
            return OutTable;
        }

        public static class OutFieldBean {
            private String RETVAL;
            private String RETMSG;

            public String getRETVAL() {
                return RETVAL;
            }

            public String getRETMSG() {
                return RETMSG;
            }
        }

        /**
         * A single object rather than a list, so one quick-ask response names exactly one doctor.
         */
        public static class OutTableBean {
            private String ACCOUNT;
            private String HUAN_USERNAME;
            private String USERNAME;
            private String PIC;

            public String getACCOUNT() {
                return ACCOUNT;
            }

            public String getHUAN_USERNAME() {
                return HUAN_USERNAME;
            }

            public String getUSERNAME() {
                return USERNAME;
            }

            public String getPIC() {
                return PIC;
            }
        }
    }
}
