/*
 * Holds the parsed reply of the video list request: a tag and a message, plus a result made of a
 * summary field and a table of video rows. The summary carries RETVAL and an int TOTAL. Every row
 * value is kept as a String, including counts and the creation time, so callers parse numbers
 * themselves. The types only hold data and call nothing else.
 */
package net.jallarex.health.server.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 视频列表 (getVideoList) 的返回：OutTable 是列表的列表
 */
public class VideoBean {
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
        private OutFieldBean OutField;
        /**
         * The outer list groups rows and each inner list holds OutTableBean rows, so a row is
         * reached through two indexes. Nothing here initialises either field, so each is null when
         * the reply lacks it.
         */
        private List<List<OutTableBean>> OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public List<List<OutTableBean>> getOutTable() {
            return OutTable;
        }

        public static class OutFieldBean {
            private String RETVAL;
            /**
             * TOTAL is the only int in this reply; the per-row counts such as CLICKNUM and
             * COLLECTNUM are Strings.
             */
            private int TOTAL;

            public String getRETVAL() {
                return RETVAL;
            }

            public int getTOTAL() {
                return TOTAL;
            }
        }

        /**
         * Serializable, so a single row can be written out with Java serialization apart from the
         * rest of the reply.
         */
        public static class OutTableBean implements Serializable {
            private String ID;
            private String TITLE;
            private String PIC;
            private String VURL;
            private String H5URL;
            private String SKETCH;
            private String USERNAME;
            private String DOCTORID;
            private String CLICKNUM;
            private String COLLECTNUM;
            private String COLLECTSTATUS;
            private String CREATTIME;
            private String VIDEONUM;

            public String getID() {
                return ID;
            }

            public String getTITLE() {
                return TITLE;
            }

            public String getPIC() {
                return PIC;
            }

            public String getVURL() {
                return VURL;
            }

            public String getH5URL() {
                return H5URL;
            }

            public String getSKETCH() {
                return SKETCH;
            }

            public String getUSERNAME() {
                return USERNAME;
            }

            public String getDOCTORID() {
                return DOCTORID;
            }

            public String getCLICKNUM() {
                return CLICKNUM;
            }

            public String getCOLLECTNUM() {
                return COLLECTNUM;
            }

            /**
             * COLLECTNUM and COLLECTSTATUS are the only row values with setters, so these two can
             * change on an already loaded row while all other values stay as parsed.
             */
            public void setCOLLECTNUM(String COLLECTNUM) {
                this.COLLECTNUM = COLLECTNUM;
            }

            public String getCOLLECTSTATUS() {
                return COLLECTSTATUS;
            }

            public void setCOLLECTSTATUS(String COLLECTSTATUS) {
                this.COLLECTSTATUS = COLLECTSTATUS;
            }

            public String getCREATTIME() {
                return CREATTIME;
            }

            public String getVIDEONUM() {
                return VIDEONUM;
            }
        }
    }
}
