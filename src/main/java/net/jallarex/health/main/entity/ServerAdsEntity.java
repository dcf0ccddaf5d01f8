/*
 * Response shape for the ads call: Tag and Message, an OutField carrying one RETVAL string, and an
 * OutTable of ads, each with a type id, name, photo and link URL, all as strings.
 */
package net.jallarex.health.main.entity;

import java.util.List;

/**
 * 广告 (getAds，TYPEID 不为 1)：OutTable 是一层列表
 */
public class ServerAdsEntity {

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
        private List<OutTableBean> OutTable;

        public OutFieldBean getOutField() {
            return OutField;
        }

        public List<OutTableBean> getOutTable() {
            return OutTable;
        }

        public static class OutFieldBean {
            /**
             * RETVAL is the call's return value as text; nothing here interprets it.
             */
            private String RETVAL;

            public String getRETVAL() {
                return RETVAL;
            }
        }

        public static class OutTableBean {
            /**
             * Mixed-case names such as Name and Photo beside url stay as they are, matching the
             * response's own keys.
             */
            private String typeid;
            private String Name;
            private String Photo;
            private String url;

            public String getTypeid() {
                return typeid;
            }

            public String getName() {
                return Name;
            }

            public String getPhoto() {
                return Photo;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
