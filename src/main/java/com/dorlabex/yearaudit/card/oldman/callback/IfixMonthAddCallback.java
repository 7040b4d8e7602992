/*
 * Receives FixMonthAddTask's card reply on the UI thread, or null after an I/O error.
 */
package com.dorlabex.yearaudit.card.oldman.callback;

public interface IfixMonthAddCallback {
	public void fixMonthAdd(String success);
}
