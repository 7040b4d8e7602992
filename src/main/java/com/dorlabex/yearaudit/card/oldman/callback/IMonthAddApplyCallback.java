/*
 * Receives the recharge-init message on the UI thread; null means card access or balance parsing
 * failed.
 */
package com.dorlabex.yearaudit.card.oldman.callback;

import com.dorlabex.yearaudit.card.oldman.bean.MonthAddApplyMessage;

public interface IMonthAddApplyCallback {
	public void monthAddApply(MonthAddApplyMessage message);
}
