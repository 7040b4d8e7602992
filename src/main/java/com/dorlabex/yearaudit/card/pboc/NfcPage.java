/*
 * Bridges reader results to an IlctCallBack and offers static checks on result intents.
 * onReadEvent ignores IDLE. On FINISHED it reads the card type from args[0] and the result from
 * args[1], sending type 1 to readCardResult and types 2 or 3 to rechargeCardResult.
 */
package com.dorlabex.yearaudit.card.pboc;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dorlabex.yearaudit.card.SPEC;
import com.dorlabex.yearaudit.card.bean.CardForRead;
import com.dorlabex.yearaudit.card.bean.CardForRecharge;
import com.dorlabex.yearaudit.card.interf.IlctCallBack;
import com.dorlabex.yearaudit.card.utils.L;

public final class NfcPage implements ReaderListener {

	private final Activity activity;

	private static final String TAG = "READCARD_ACTION";
	private static final String STA = "READCARD_STATUS";
	private static final String RET = "READCARD_RESULT";

	private IlctCallBack mIlctCallBack;

	public NfcPage(Activity activity, IlctCallBack callBack) {
		this.activity = activity;
		this.mIlctCallBack = callBack;
	}

	/**
	 * Returns the RET extra, or null when it is absent or empty.
	 */
	public static String getContent(Activity act, Intent it) {
		String info = it.getStringExtra(RET);
		if (info != null && info.length() != 0) {
			Log.v("NfcDemo", "NfcPage:---getContent+info:" + info);
		} else {
			info = null;
		}
		return info;
	}

	/**
	 * An intent counts as normal info only if it is non-null and carries the STA extra.
	 */
	public static boolean isNormalInfo(Intent it) {
		return (it != null) && it.hasExtra(STA);
	}

	public static boolean isSendByMe(Intent it) {
		return (it != null) && TAG.equals(it.getAction());
	}

	@Override
	public void onReadEvent(SPEC.EVENT event, Object... args) {
		if (event == SPEC.EVENT.IDLE) {

		} else if (event == SPEC.EVENT.FINISHED) {
			// args[0] is unboxed to int; ReaderManager puts the card type here and the read
			// result, which may be null, in args[1].
			int type = (int) args[0];
			L.v("demo", "type:" + type);
			if (1 == type) {

				CardForRead readData = null;
				if (args != null && args.length > 0) {
					readData = (CardForRead) args[1];
				} else {
					readData = new CardForRead();
					readData.setFlag("01");
				}
				mIlctCallBack.readCardResult(readData);
			} else if (2 == type || 3 == type) {
				CardForRecharge recharegeData = null;
				if (args != null && args.length > 0) {
					recharegeData = (CardForRecharge) args[1];
				} else {
					recharegeData = new CardForRecharge();
					recharegeData.setFlag("01");
				}
				mIlctCallBack.rechargeCardResult(recharegeData);
			}
		}
	}
}
