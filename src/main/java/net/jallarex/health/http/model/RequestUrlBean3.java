/*
 * Describes a remote call whose input tables are keyed by table name. Each name maps to a list of
 * rows, and each row is a map from column name to value. The full constructor adds VERSION only to
 * a non-null input field map, so rows inside the tables get no VERSION entry. Getters return the
 * stored references, so edits made through them change this request.
 */
package net.jallarex.health.http.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import net.jallarex.health.base.STApplication;

public class RequestUrlBean3 implements Serializable {

    private static final long serialVersionUID = 5289099615025105536L;
    private String FuncName;
    private Map<String, Object> InField;
    /**
     * Example shape: one key mapping to two row maps gives a table of two rows. An empty list
     * under a key is a table with no rows.
     */
    private Map<String, List<Map<String, Object>>> InTable;
    private String[] OutField;
    private Map<String, String[]> OutTable;

    public RequestUrlBean3() {
        this.FuncName = "";
    }

    public RequestUrlBean3(String sapName, Map<String, Object> inField, Map<String, List<Map<String, Object>>> inTable, String[] outField, Map<String, String[]> outTable) {
        FuncName = sapName;
        InField = inField;
        // A null field map skips the stamping and is stored as null.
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

    public Map<String, List<Map<String, Object>>> getInTable() {
        return InTable;
    }

    public void setInTable(Map<String, List<Map<String, Object>>> inTable) {
        this.InTable = inTable;
    }

    public Map<String, String[]> getOutTable() {
        return OutTable;
    }

    public void setOutTable(Map<String, String[]> outTable) {
        this.OutTable = outTable;
    }
}
