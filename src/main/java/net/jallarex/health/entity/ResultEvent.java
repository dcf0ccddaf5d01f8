/*
 * A generic event whose int type tells kinds apart and whose result is untyped, so a receiver must
 * cast it to what that type carries.
 */
package net.jallarex.health.entity;

/**
 * EventBus 事件：type 区分事件，result 带数据
 */
public class ResultEvent {

    private int type;
    private Object result;

    public ResultEvent(int type, Object result) {
        this.type = type;
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public Object getResult() {
        return result;
    }
}
