/*
 * Receives the ReadTask or RechargeReadTask result on the UI thread; null means the card read
 * threw.
 */
package com.dorlabex.yearaudit.card.oldman.callback;

import com.dorlabex.yearaudit.card.oldman.bean.CardMessage;

public interface IReadCardCallback {
	public void readCard(CardMessage message);
}
