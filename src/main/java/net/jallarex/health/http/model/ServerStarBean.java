/*
 * Gson target for the star-list response in the Tag/Message/Result envelope. Result.OutTable is a
 * flat list of entries, each with id, username, photo, pic and sketch strings plus a list of
 * medicalpic strings.
 */
package net.jallarex.health.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * 控糖明星列表 (getBloodStarList)：OutTable 是一层列表
 */
public class ServerStarBean {
    /**
     * Capitalized field names must match the JSON keys exactly, because Gson binds by field name
     * and there are no annotations.
     */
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
        private List<OutTableBean> OutTable;

        public List<OutTableBean> getOutTable() {
            return OutTable;
        }

        /**
         * Serializable, so entries can go through Java serialization; the medicalpic list
         * serializes only if its runtime List implementation does.
         */
        public static class OutTableBean implements Serializable {
            private String id;
            private String username;
            private String photo;
            private String pic;
            private String sketch;
            private List<String> medicalpic;

            public String getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getPhoto() {
                return photo;
            }

            public String getPic() {
                return pic;
            }

            public String getSketch() {
                return sketch;
            }

            public List<String> getMedicalpic() {
                return medicalpic;
            }
        }
    }
}
