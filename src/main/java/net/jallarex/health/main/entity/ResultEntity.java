/*
 * Generic holder for the old API's response envelope; with T left raw, the OutField values and
 * OutTable rows arrive in Gson's untyped forms.
 */
package net.jallarex.health.main.entity;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.List;

/**
 * 老接口 (MobileApi) 的通用返回：{"Tag","Message","Result":{"OutField":{...},"OutTable":[...]}}。
 * OutField 的值类型为 T；原始类型 (raw) 使用时取出的值需自行转换。
 */
public class ResultEntity<T> implements Serializable {

    private String Tag;
    private String Message;
    private ResultBean<T> Result;

    public String getTag() {
        return Tag;
    }

    public String getMessage() {
        return Message;
    }

    public ResultBean<T> getResult() {
        return Result;
    }

    public static class ResultBean<T> implements Serializable {
        /**
         * Gson's LinkedTreeMap keeps the keys in the order the response gave them.
         */
        private LinkedTreeMap<String, T> OutField;
        /**
         * Rows are untyped Objects, and callers convert them to a concrete bean themselves.
         */
        private List<Object> OutTable;

        public LinkedTreeMap<String, T> getOutField() {
            return OutField;
        }

        public List<Object> getOutTable() {
            return OutTable;
        }
    }
}
