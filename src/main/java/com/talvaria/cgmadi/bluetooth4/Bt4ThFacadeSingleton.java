/*
 * Lazily builds one Bt4ThFacadeImpl on the first getInstance call and returns that same facade on
 * every later call.
 */
package com.talvaria.cgmadi.bluetooth4;

import com.talvaria.cgmadi.bluetooth4.impl.Bt4ThFacadeImpl;

public class Bt4ThFacadeSingleton {
	private static Bt4ThFacade instance;

	private Bt4ThFacadeSingleton() {
	}

	public static synchronized Bt4ThFacade getInstance() {
		if (null == instance) {
			instance = new Bt4ThFacadeImpl();
		}

		return instance;
	}
}
