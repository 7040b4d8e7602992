/*
 * Single hook that hands one YearAuditMessage to whoever handles year-audit results.
 */
package com.dorlabex.yearaudit.card.oldman.callback;

import com.dorlabex.yearaudit.card.oldman.bean.YearAuditMessage;

public interface IYearAuditCallback {
	public void yearAudit(YearAuditMessage message);
}
