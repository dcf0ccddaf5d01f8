/*
 * Plain holder that is read and written only through its getters and setters; the meaning of
 * number depends on type.
 */
package net.jallarex.health.medicalrecord.bean;

/**
 * 现病史（二）的一项：type 0 为加减的数量，type 1 为在 items 中选一项（number 为所选下标）
 */
public class HistoryIllnessTwoBean {

    private int type;
    private String name;
    /**
     * For type 1 this must be a valid index into items, so 2 selects items[2]; for type 0 it is
     * the count itself.
     */
    private int number;
    private String[] items;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String[] getItems() {
        return items;
    }

    public void setItems(String[] items) {
        this.items = items;
    }
}
