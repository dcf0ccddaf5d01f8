package net.jallarex.health.intelligentdevice.dynamicblood.entity;

/**
 * One day of the multi-day chart's legend: its title, its colour (held in picId) and whether its
 * line is shown.
 */
public class PopEntity {
    private int picId;
    private String title;
    private boolean select;

    public PopEntity(int picId, String title) {
        this.picId = picId;
        this.title = title;
    }

    public int getPicId() {
        return picId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
