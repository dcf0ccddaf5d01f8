/*
 * Serializable request holder for a named remote function call whose input table is a single list
 * of row maps rather than tables keyed by name. It also carries input field values and the names
 * of the output fields and output tables wanted back. References are stored as given, without
 * copying or checks, and getSAPName and setSAPName access FuncName.
 */
package net.jallarex.health.http;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class InputEntity2 implements Serializable {
	private static final long serialVersionUID = 5289099615025105536L;

	/**
	 * Starts as an empty string, while the no-argument constructor leaves every other field null.
	 */
	private String FuncName = "";// sap注册函数名

	private Map<String, Object> InField;

	private Map<String, String[]> OutTable;

	private List<Map<String, Object>> InTable;

	private String[] OutField;

	public InputEntity2() {
	}

	public InputEntity2(String sFuncName, Map<String, Object> inField,
			List<Map<String, Object>> inTable, String[] outField,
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

	public List<Map<String, Object>> getInTable() {
		return InTable;
	}

	public void setInTable(List<Map<String, Object>> inTable) {
		InTable = inTable;
	}

	public Map<String, String[]> getOutTable() {
		return OutTable;
	}

	public void setOutTable(Map<String, String[]> outTable) {
		OutTable = outTable;
	}
}
