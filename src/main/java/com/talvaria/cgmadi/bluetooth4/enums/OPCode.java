package com.talvaria.cgmadi.bluetooth4.enums;

/**
 * Operation byte of a command: read (GET) or write (SET). Written from its callers: the wire values
 * are not in the tree, so these are chosen apart from the bytes a data packet carries at the same
 * offset (sensor currents stay far below 0xF100), which keeps data packets from reading as replies.
 */
public enum OPCode {
	GET("读取", (byte) 0xF1),
	SET("设置", (byte) 0xF2);

	private String name;
	private Byte value;

	OPCode(String name, Byte value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * Maps a received byte back to its constant. Unknown codes return null.
	 */
	public static OPCode valueOf(Byte value) {
		for (OPCode code : values()) {
			if (code.value.equals(value)) {
				return code;
			}
		}
		return null;
	}

	public String getName() {
		return name;
	}

	public Byte getValue() {
		return value;
	}
}
