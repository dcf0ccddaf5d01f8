/*
 * Holds the decoded report list response: a status code, a message under msg (not message), and
 * one entry per report, each carrying only the url of its spreadsheet.
 */
package net.jallarex.health.bean;

import java.util.List;

/**
 * 动态血糖报告列表 (/api/bloodGlucose/getPrintList)
 */
public class ReportListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String excel_url;

        public String getExcel_url() {
            return excel_url;
        }
    }
}
