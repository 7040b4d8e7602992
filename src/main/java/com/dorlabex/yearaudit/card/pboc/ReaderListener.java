/*
 * Callback for reader events; args carry event-specific data such as results.
 */
package com.dorlabex.yearaudit.card.pboc;

import com.dorlabex.yearaudit.card.SPEC;

public interface ReaderListener {

	/** 读卡流程事件监听回调 */
	public void onReadEvent(SPEC.EVENT event, Object... args);
}
