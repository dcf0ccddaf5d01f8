/*
 * Holds the decoded response of the glucose meter instructions list; the entries sit one level
 * down inside data, so a caller reaches them through getData().getList().
 */
package net.jallarex.health.bean;

import java.util.List;

/**
 * 动态血糖仪使用说明列表 (/api/method/list)
 */
public class CGMInstruBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One instruction entry: a title to show and the url of its page.
         */
        public static class ListBean {
            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
