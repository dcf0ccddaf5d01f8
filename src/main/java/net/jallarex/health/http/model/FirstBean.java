/*
 * Read-only reply holder with no setters or constructor, so its fields keep Java defaults unless
 * something fills them reflectively, such as a JSON parser.
 */
package net.jallarex.health.http.model;

/**
 * 保存主诉的返回：code、message 和新记录的 id
 */
public class FirstBean {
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
        /**
         * Stays 0 when nothing fills it.
         */
        private int id;

        public int getId() {
            return id;
        }
    }
}
