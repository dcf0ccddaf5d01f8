/*
 * Pairs each protocol object code with a one-byte value and a text label, and valueOf turns a
 * received byte back into its constant.
 */
package com.talvaria.cgmadi.bluetooth4.enums;

public enum OBJCode {
	VOLTAGE("极化电压配置项",(byte)0x01),
	RECORD("日志",(byte)0x02),
	NDFI("N Data From Index",(byte)0x04),
	ADFI("All Data From Index",(byte)0x05),
	AC("All data Count",(byte)0x06),
	AD("All Data",(byte)0x07),
	MONITOR("监测状态",(byte)0x08),
	ADVINTV("广播间隔", (byte)0x09),
	AUTHO("授权",(byte)0x0B),
	PW("密码",(byte)0x0C),
	CLEINTV("采集间隔",(byte)0x0D),
	CLENUM("生成P 值的样本个数", (byte)0x0E),
	NAME("名字",(byte)0x0F),
	MAXNUM("最大采集样本个数",(byte)0x10),
	CON_DIS("断开连接", (byte)0x12),
	SN("SN", (byte)0x13),
	VERSION("VERSION", (byte)0x14),
	CLET_ID("CLET_ID", (byte)0x15),
	GETVOLTAGE("获取电压", (byte)0x11);

	private String name ;
	private Byte value ;
	OBJCode(String name , Byte value){
		this.name = name ;
		this.value = value ;
	}
	/**
	 * Unboxes the argument, so a null Byte throws NullPointerException, and bytes with no
	 * constant, such as 0x03 or 0x0A, return null. Cases are fixed literals and do not read the
	 * value field, so 0x11 returns GETVOLTAGE even though it is declared last.
	 */
	public static OBJCode valueOf(Byte value){
		switch(value){
		case 0x01:
			return VOLTAGE ;
		case 0x02:
			return RECORD ;
		case 0x04:
			return NDFI ;
		case 0x05:
			return ADFI ;
		case 0x06:
			return AC ;
		case 0x07:
			return AD ;
		case 0x08:
			return MONITOR ;
		case 0x09:
			return ADVINTV ;
		case 0x0B:
			return AUTHO ;
		case 0x0C:
			return PW ;
		case 0x0D:
			return CLEINTV ;
		case 0x0E:
			return CLENUM ;
		case 0x0F:
			return NAME ;
		case 0x10:
			return MAXNUM ;
		case 0x11:
			return GETVOLTAGE;
		case 0x12:
			return CON_DIS;
		case 0x13:
			return SN;
		case 0x14:
			return VERSION;
		case 0x15:
			return CLET_ID;
		default:
			return null ;
		}
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Byte getValue() {
		return value;
	}
	/**
	 * Enum constants are shared program-wide, so this change is seen everywhere, while valueOf
	 * still matches the original case bytes.
	 */
	public void setValue(Byte value) {
		this.value = value;
	}
}
