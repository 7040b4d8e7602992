/*
 * Declares an EVENT enum with four states: idle, error, reading and finished.
 */
package com.dorlabex.yearaudit.card;

public final class SPEC {
	public static enum EVENT {
		IDLE,
		ERROR,
		READING,
		FINISHED
	}

	public SPEC() {
		super();
	}
	
}
