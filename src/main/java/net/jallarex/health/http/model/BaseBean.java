/*
 * Minimal Gson target that keeps only code and message and ignores every other key in the
 * response.
 */
package net.jallarex.health.http.model;

/**
 * 新接口 (REST) 保存、删除的返回：code 为 10000 时成功
 */
public class BaseBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
