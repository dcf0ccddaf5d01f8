/*
 * Reply model for the version check, nested as Result, then OutField, then its fields. Every field
 * has a getter, and only ALLURLBean's url has a setter.
 */
package net.jallarex.health.base;

import java.util.List;

/**
 * 版本升级接口 getandroidAppVersion 的返回
 */
public class UpdateEntity {

    private String Tag;
    private String Message;
    /**
     * Each level is null when the reply leaves it out, so reading OutField needs a null check on
     * Result first.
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

        public OutFieldBean getOutField() {
            return OutField;
        }

        public static class OutFieldBean {
            /**
             * A list of address entries, each holding one url.
             */
            private List<ALLURLBean> ALLURL;
            private String FILEPATH;
            private String VERINFO;
            private String VERSION;
            /**
             * ISFORCE and versionCode are strings like the other fields, so any numeric or flag
             * check has to parse them first.
             */
            private String ISFORCE;
            private String versionCode;

            public List<ALLURLBean> getALLURL() {
                return ALLURL;
            }

            public String getFILEPATH() {
                return FILEPATH;
            }

            public String getVERINFO() {
                return VERINFO;
            }

            public String getVERSION() {
                return VERSION;
            }

            public String getISFORCE() {
                return ISFORCE;
            }

            public String getVersionCode() {
                return versionCode;
            }

            public static class ALLURLBean {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
