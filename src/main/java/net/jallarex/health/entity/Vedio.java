/*
 * Plain mutable holder for one video record: each field is written through its own setter, and
 * some fields can be read back through getters, with no validation, defaults or conversion in
 * between. Text values, including times and identifiers, stay as strings. The click, collect and
 * video counts are ints and read as 0 until they are set.
 */
package net.jallarex.health.entity;

/**
 * 视频
 */
public class Vedio {

    private String ID;
    private String CREATER;
    /**
     * Creation time is kept as the raw string it was set with; nothing here parses it, so any
     * format check belongs to the caller.
     */
    private String CREATTIME;
    private String RECOMMEND;
    private String TITLE;
    private String UPDATER;
    private String UPDATETIME;
    private String PIC;
    private String VURL;
    private String TYPE;
    /**
     * Because this is an int, it reads as 0 rather than null when never set, unlike REALCLICKNUM
     * below, which is a String.
     */
    private int CLICKNUM;
    private String SKETCH;
    private String SORT;
    /**
     * Held as a string, separate from the int CLICKNUM; nothing in this class relates or converts
     * the two values.
     */
    private String REALCLICKNUM;
    private String DOCTORID;
    /**
     * Free-form status string; this class gives its values no meaning and only stores and returns
     * it.
     */
    private String COLLECTSTATUS;
    private String USERNAME;
    /**
     * Independent of VURL; setting one link string never touches the other.
     */
    private String H5URL;
    /**
     * COLLECTNUM and VIDEONUM are ints like CLICKNUM, so they read back as 0 before their setters
     * run.
     */
    private int COLLECTNUM;
    private int VIDEONUM;


    public void setID(String ID) {
        this.ID = ID;
    }

    public void setCREATER(String CREATER) {
        this.CREATER = CREATER;
    }

    public void setCREATTIME(String CREATTIME) {
        this.CREATTIME = CREATTIME;
    }

    public void setRECOMMEND(String RECOMMEND) {
        this.RECOMMEND = RECOMMEND;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public void setUPDATER(String UPDATER) {
        this.UPDATER = UPDATER;
    }

    public void setUPDATETIME(String UPDATETIME) {
        this.UPDATETIME = UPDATETIME;
    }

    public void setPIC(String PIC) {
        this.PIC = PIC;
    }

    public void setVURL(String VURL) {
        this.VURL = VURL;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public void setCLICKNUM(int CLICKNUM) {
        this.CLICKNUM = CLICKNUM;
    }

    public void setSKETCH(String SKETCH) {
        this.SKETCH = SKETCH;
    }

    public void setSORT(String SORT) {
        this.SORT = SORT;
    }

    public void setREALCLICKNUM(String REALCLICKNUM) {
        this.REALCLICKNUM = REALCLICKNUM;
    }

    public void setDOCTORID(String DOCTORID) {
        this.DOCTORID = DOCTORID;
    }

    public void setCOLLECTSTATUS(String COLLECTSTATUS) {
        this.COLLECTSTATUS = COLLECTSTATUS;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public void setH5URL(String H5URL) {
        this.H5URL = H5URL;
    }

    public void setCOLLECTNUM(int COLLECTNUM) {
        this.COLLECTNUM = COLLECTNUM;
    }

    public void setVIDEONUM(int VIDEONUM) {
        this.VIDEONUM = VIDEONUM;
    }

    public String getCOLLECTSTATUS() {
        return COLLECTSTATUS;
    }

    public String getVURL() {
        return VURL;
    }

    public String getCREATTIME() {
        return CREATTIME;
    }

    public int getCLICKNUM() {
        return CLICKNUM;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public String getPIC() {
        return PIC;
    }

    public String getID() {
        return ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public int getCOLLECTNUM() {
        return COLLECTNUM;
    }

    public String getSKETCH() {
        return SKETCH;
    }

    public String getH5URL() {
        return H5URL;
    }

    public String getDOCTORID() {
        return DOCTORID;
    }

    public int getVIDEONUM() {
        return VIDEONUM;
    }
}
