/*
 * Describes a remote call whose input table is a single unnamed list of row maps, rather than
 * tables keyed by name. The full constructor writes VERSION into the caller's input field map in
 * place when that map is not null. Getters hand back the stored references, so edits made through
 * them change this request.
 */
package net.jallarex.health.http.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import net.jallarex.health.base.STApplication;

public class RequestUrlBean4 implements Serializable {

    private static final long serialVersionUID = 5289099615025105536L;
    private String FuncName;
    private Map<String, Object> InField;
    /**
     * Row order is the list's order. There is no table name, so only one input table can be
     * described per request.
     */
    private List<Map<String, Object>> InTable;
    private String[] OutField;
    private Map<String, String[]> OutTable;

    public RequestUrlBean4() {
        this.FuncName = "";
    }

    public RequestUrlBean4(String sapName, Map<String, Object> inField, List<Map<String, Object>> inTable, String[] outField, Map<String, String[]> outTable) {
        FuncName = sapName;
        InField = inField;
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

    public List<Map<String, Object>> getInTable() {
        return InTable;
    }

    public void setInTable(List<Map<String, Object>> inTable) {
        this.InTable = inTable;
    }

    public Map<String, String[]> getOutTable() {
        return OutTable;
    }

    public void setOutTable(Map<String, String[]> outTable) {
        this.OutTable = outTable;
    }
}
