/*
 * Serializable request holder for a named remote function call. It holds a function name, input
 * field values, input tables keyed by name (each table a list of row maps), and the names of the
 * output fields and output tables wanted back. Fields are plain references set by the constructor
 * or the setters, with no copying or checks; getSAPName and setSAPName read and write FuncName.
 */
package net.jallarex.health.http;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class InputEntity implements Serializable {
	private static final long serialVersionUID = 5289099615025105536L;

	/**
	 * Starts as an empty string, while the no-argument constructor leaves every other field null.
	 */
	private String FuncName = "";// sap注册函数名

	private Map<String, Object> InField;

	private Map<String, String[]> OutTable;

	private Map<String, List<Map<String, Object>>> InTable;

	private String[] OutField;

	public InputEntity() {
	}

	public InputEntity(String sFuncName, Map<String, Object> inField,
			Map<String, List<Map<String, Object>>> inTable, String[] outField,
			Map<String, String[]> outTable) {
		this.FuncName = sFuncName;
		this.InField = inField;
		this.InTable = inTable;
		this.OutField = outField;
		this.OutTable = outTable;
	}

	public String getSAPName() {
		return FuncName;
	}

	public void setSAPName(String sAPName) {
		FuncName = sAPName;
	}

	public Map<String, Object> getInField() {
		return InField;
	}

	public void setInField(Map<String, Object> inField) {
		InField = inField;
	}

	public String[] getOutField() {
		return OutField;
	}

	public void setOutField(String[] outField) {
		OutField = outField;
	}

	public Map<String, List<Map<String, Object>>> getInTable() {
		return InTable;
	}

	public void setInTable(Map<String, List<Map<String, Object>>> inTable) {
		InTable = inTable;
	}

	public Map<String, String[]> getOutTable() {
		return OutTable;
	}

	public void setOutTable(Map<String, String[]> outTable) {
		OutTable = outTable;
	}
}
