/*
 * Holds the wear-record response of the continuous glucose monitor: a Tag and Message pair plus a
 * Result whose OutTable has one OutTableBean per wear period, with start and end times, emitter
 * and sensor codes, status and version, all kept as raw strings.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.entity;

import java.util.List;

/**
 * 动态血糖仪佩戴记录 (getSamWear)：OutTable 是一层列表，结束时间为空表示仍在佩戴
 */
public class SamWearBean {
    private String Tag;
    private String Message;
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
        /**
         * A single-level list of wear periods, one OutTableBean each, unlike the list of lists in
         * SenceHosiptalBean.
         */
        private List<OutTableBean> OutTable;

        public List<OutTableBean> getOutTable() {
            return OutTable;
        }

        /**
         * Only this inner record has setters, so a record can be built or edited after parsing
         * while the outer response stays read-only.
         */
        public static class OutTableBean {
            /**
             * Times and codes stay as strings, with no parsing or validation here, so an empty or
             * null endtime reaches the caller untouched.
             */
            private String starttime;
            private String endtime;
            private String emittercode;
            private String sensorcode;
            private String status;
            private String version;

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getEmittercode() {
                return emittercode;
            }

            public void setEmittercode(String emittercode) {
                this.emittercode = emittercode;
            }

            public String getSensorcode() {
                return sensorcode;
            }

            public void setSensorcode(String sensorcode) {
                this.sensorcode = sensorcode;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }
    }
}
