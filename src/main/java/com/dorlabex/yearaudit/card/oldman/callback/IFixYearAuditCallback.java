/*
 * Receives FixYearAuditTask's result on the UI thread; an I/O failure arrives as an empty string.
 */
package com.dorlabex.yearaudit.card.oldman.callback;

public interface IFixYearAuditCallback {
	public void isFixSuccess(String is);
}
