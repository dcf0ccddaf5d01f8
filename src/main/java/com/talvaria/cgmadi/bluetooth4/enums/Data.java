package com.talvaria.cgmadi.bluetooth4.enums;

/**
 * Data byte of the monitor command: start or stop monitoring. Written from its callers; the wire
 * values are not in the tree.
 */
public enum Data {
	START("开始", (byte) 0x01),
	STOP("停止", (byte) 0x00);

	private String name;
	private Byte value;

	Data(String name, Byte value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Byte getValue() {
		return value;
	}
}
