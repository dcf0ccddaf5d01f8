/*
 * Result payload with a map of output field values and a list of output tables, each a list of row
 * maps. Gson fills it by field name when it parses a ResultEntity.
 */
package net.jallarex.health.http;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

// 定义返回参数类
public class OutputEntity implements Serializable {
	private Map<String, String> OutField;
	private List<List<Map<String, Object>>> OutTable;

	public Map<String, String> getOutField() {
		return OutField;
	}

	public void setOutField(Map<String, String> outField) {
		OutField = outField;
	}

	public List<List<Map<String, Object>>> getOutTable() {
		return OutTable;
	}

	public void setOutTable(List<List<Map<String, Object>>> outTable) {
		OutTable = outTable;
	}

}
