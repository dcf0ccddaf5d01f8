/*
 * An article with capital-named string fields plus two counts; each field has a setter, and all
 * except TYPE and QUIZID also have getters, so those two are stored but never read through this
 * class.
 */
package net.jallarex.health.entity;

/**
 * 文章（资讯、营养方案）
 */
public class Paper {

    private String ID;
    private String CONTENT;
    private String IMAGE;
    private String URL;
    private String TYPE;
    private String QUIZID;
    private String SKETCH;
    private String CREATTIME;
    /**
     * The click and collect counts are ints and read 0 when unset, unlike the string fields, which
     * stay null.
     */
    private int CLICKNUM;
    private int COLLECTNUM;
    /**
     * The collect state is a string, not a boolean, so callers compare its text.
     */
    private String COLLECTSTATUS;


    public void setID(String ID) {
        this.ID = ID;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public void setIMAGE(String IMAGE) {
        this.IMAGE = IMAGE;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public void setQUIZID(String QUIZID) {
        this.QUIZID = QUIZID;
    }

    public void setSKETCH(String SKETCH) {
        this.SKETCH = SKETCH;
    }

    public void setCREATTIME(String CREATTIME) {
        this.CREATTIME = CREATTIME;
    }

    /**
     * Counts are stored exactly as given; no range check is made.
     */
    public void setCLICKNUM(int CLICKNUM) {
        this.CLICKNUM = CLICKNUM;
    }

    public void setCOLLECTNUM(int COLLECTNUM) {
        this.COLLECTNUM = COLLECTNUM;
    }

    public void setCOLLECTSTATUS(String COLLECTSTATUS) {
        this.COLLECTSTATUS = COLLECTSTATUS;
    }

    public String getCOLLECTSTATUS() {
        return COLLECTSTATUS;
    }

    public String getURL() {
        return URL;
    }

    public String getCREATTIME() {
        return CREATTIME;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public int getCLICKNUM() {
        return CLICKNUM;
    }

    public String getID() {
        return ID;
    }

    public int getCOLLECTNUM() {
        return COLLECTNUM;
    }

    public String getSKETCH() {
        return SKETCH;
    }

    public String getIMAGE() {
        return IMAGE;
    }
}
