/*
 * Receives FixModifyCfileTask's card random on the UI thread, or an empty string after an I/O
 * error.
 */
package com.dorlabex.yearaudit.card.oldman.callback;

public interface IModifyCfileCallback {
	public void isSuccess(String random);
}
