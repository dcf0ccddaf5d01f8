/*
 * Carries the same request description as RequestUrlBean, with the same field types and the same
 * VERSION stamping in the full constructor. It differs only in its class name and its
 * serialVersionUID.
 */
package net.jallarex.health.http.model;

import java.io.Serializable;
import java.util.Map;

import net.jallarex.health.base.STApplication;

public class RequestUrlBean2 implements Serializable {
    /**
     * Changing this value makes instances serialized earlier fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5289099615025105537L;

    private String FuncName;
    private Map<String, Object> InField;
    private Map<String, Object> InTable;
    private String[] OutField;
    private Map<String, String[]> OutTable;

    public RequestUrlBean2() {
        this.FuncName = "";
    }

    public RequestUrlBean2(String sapName, Map<String, Object> inField, Map<String, Object> inTable, String[] outField, Map<String, String[]> outTable) {
        FuncName = sapName;
        InField = inField;
        // VERSION is put into the very map passed in. A map reused across several requests keeps
        // the value from the last construction, and setInField skips this step entirely.
        if (InField != null) {
            InField.put("VERSION", STApplication.VERSION);
        }
        InTable = inTable;
        OutField = outField;
        OutTable = outTable;
    }

    public String getSAPName() {
        return FuncName;
    }

    public void setSAPName(String sapName) {
        this.FuncName = sapName;
    }

    public Map<String, Object> getInField() {
        return InField;
    }

    public void setInField(Map<String, Object> inField) {
        this.InField = inField;
    }

    public String[] getOutField() {
        return OutField;
    }

    public void setOutField(String[] outField) {
        this.OutField = outField;
    }

    public Map<String, Object> getInTable() {
        return InTable;
    }

    public void setInTable(Map<String, Object> inTable) {
        this.InTable = inTable;
    }

    public Map<String, String[]> getOutTable() {
        return OutTable;
    }

    public void setOutTable(Map<String, String[]> outTable) {
        this.OutTable = outTable;
    }
}
