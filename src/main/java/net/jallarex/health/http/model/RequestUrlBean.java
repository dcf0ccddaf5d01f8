/*
 * Describes one remote call: a function name, input fields, input tables, and the names of the
 * output fields and output tables expected back. The full constructor stamps the app version into
 * a non-null input field map. The no-argument constructor and the setters add nothing.
 */
package net.jallarex.health.http.model;

import java.io.Serializable;
import java.util.Map;

import net.jallarex.health.base.STApplication;

public class RequestUrlBean implements Serializable {

    private static final long serialVersionUID = 5289099615025105536L;
    private String FuncName;//SAP接口
    private Map<String, Object> InField;//传输字段
    private Map<String, Object> InTable;//传输字段集
    private String[] OutField;//接收字段
    private Map<String, String[]> OutTable;//接收字段集

    public RequestUrlBean() {
        this.FuncName = "";
    }

    public RequestUrlBean(String sapName, Map<String, Object> inField, Map<String, Object> inTable, String[] outField, Map<String, String[]> outTable) {
        FuncName = sapName;
        InField = inField;
        // The caller's map is stored and written to directly, not copied. The VERSION key
        // therefore appears in the caller's map too and replaces any VERSION value already there.
        // A null map stays null.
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
