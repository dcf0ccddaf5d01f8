/*
 * Wraps one status byte as eight Boolean flags: field zero holds bit 0 and so on up to field seven
 * for bit 7. The constructor sets all of them, and there are no setters, so the values never
 * change after that.
 */
package com.talvaria.cgmadi.bluetooth4.bean;

import java.io.Serializable;

/**
 * The eight status bits of one status byte, bit 0 first (see ResponseAnalysis.statusAnalysis and
 * THservice's getRecord reply).
 */
public class THStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * These are boxed Booleans, so a flag passed in as null stays null, and its getter returns
	 * null rather than false.
	 */
	private Boolean zero;
	private Boolean one;
	private Boolean two;
	private Boolean three;
	private Boolean four;
	private Boolean five;
	private Boolean six;
	private Boolean seven;

	public THStatus(Boolean zero, Boolean one, Boolean two, Boolean three, Boolean four, Boolean five,
			Boolean six, Boolean seven) {
		this.zero = zero;
		this.one = one;
		this.two = two;
		this.three = three;
		this.four = four;
		this.five = five;
		this.six = six;
		this.seven = seven;
	}

	public Boolean getZero() {
		return zero;
	}

	public Boolean getOne() {
		return one;
	}

	public Boolean getTwo() {
		return two;
	}

	public Boolean getThree() {
		return three;
	}

	public Boolean getFour() {
		return four;
	}

	public Boolean getFive() {
		return five;
	}

	public Boolean getSix() {
		return six;
	}

	public Boolean getSeven() {
		return seven;
	}

	@Override
	public String toString() {
		// Prints the flags in bit order from 0 to 7; e.g. with bits 0 and 2 set the result is
		// THStatus [true,false,true,false,false,false,false,false].
		return "THStatus [" + zero + "," + one + "," + two + "," + three + "," + four + "," + five + ","
				+ six + "," + seven + "]";
	}
}
