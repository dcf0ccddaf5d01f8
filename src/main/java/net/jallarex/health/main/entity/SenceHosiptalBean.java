package net.jallarex.health.main.entity;

/**
 * 医院列表 (getSceneListByType) 的返回
 */
public class SenceHosiptalBean {
    private String Tag;
    private String Message;

    public String getTag() {
        return Tag;
    }

    public String getMessage() {
        return Message;
    }
}
