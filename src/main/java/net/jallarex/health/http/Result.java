/*
 * Generic envelope for REST responses, filled by Gson: code and message report the outcome, data
 * carries the payload typed as T, and meta may carry pagination counters.
 */
package net.jallarex.health.http;

/**
 * 新接口 (REST) 的返回：code 为 10000 时成功
 */
public class Result<T> {

    /**
     * The fields are public, so callers can read them directly as well as through the getters.
     */
    public int code;
    public String message;
    public T data;
    public Meta meta;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public static class Meta {
        private Pagination pagination;

        public Pagination getPagination() {
            return pagination;
        }
    }

    public static class Pagination {
        private int total;
        private int count;
        /**
         * Snake_case names such as per_page and total_pages must match the JSON keys, because Gson
         * binds these fields by name.
         */
        private int per_page;
        private int current_page;
        private int total_pages;

        public int getTotal() {
            return total;
        }

        public int getCount() {
            return count;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public int getTotal_pages() {
            return total_pages;
        }
    }
}
