/*
 * Prepares a monthly-ticket recharge on a worker thread. It connects, selects the wallet, verifies
 * the PIN, reads the old monthly balance, and reselects the wallet to read the C counter. It then
 * computes the top-up as 1040 minus the balance, verifies the PIN again and runs monthAddApplyInit
 * on a new message. The message, or null after an IOException or NumberFormatException, goes to
 * IMonthAddApplyCallback on the UI thread. The steps match RechargeInitTask line for line.
 */
package com.dorlabex.yearaudit.card.oldman.task;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;

import com.dorlabex.yearaudit.card.Iso7816;
import com.dorlabex.yearaudit.card.oldman.bean.MonthAddApplyMessage;
import com.dorlabex.yearaudit.card.oldman.callback.IMonthAddApplyCallback;

import java.io.IOException;

public class MonthAddApplyTask extends AsyncTask<Tag, Void, MonthAddApplyMessage> {
	IMonthAddApplyCallback mCallback;

	public MonthAddApplyTask(IMonthAddApplyCallback mCallback) {
		this.mCallback = mCallback;
	}

	private MonthAddApplyMessage monthAdd(Tag tag) throws IOException {
		MonthAddApplyMessage monthAddApplyMessage = new MonthAddApplyMessage();
		IsoDep isodep = IsoDep.get(tag);
		Iso7816.StdTag std = Iso7816.StdTag.getInstance(isodep);
		std.connect();
		std.LWallet();
		// PIN verification comes before the balance read, and is repeated before the init call
		// below.
		std.LCTpin();  //验证PIN
		String monBaltOld = std.getMonthBalaOld(); //读月票余额
		std.LWallet();
		String ccount = std.getCCount(); //读C计数器
		// Example: old balance "40" gives "1000", and "1100" gives "-60". A non-numeric balance
		// throws NumberFormatException, which doInBackground catches like an IOException.
		String rechargeNumber = "" + (1040 - Integer.parseInt(monBaltOld)); //计算充值数
		std.LCTpin(); //验证PIN
		// The message is handed to the card helper before the four setters below run, so any of
		// those four fields it fills are overwritten by the values that follow.
		std.monthAddApplyInit(rechargeNumber, monthAddApplyMessage);

		monthAddApplyMessage.setMonthBalaOld(monBaltOld);
		monthAddApplyMessage.setRechargeNumber(rechargeNumber);
		monthAddApplyMessage.setcCount(ccount);
		// Key version is always "01", whatever the card reports.
		monthAddApplyMessage.setKeyVersion("01");

		return monthAddApplyMessage;
	}

	@Override
	protected MonthAddApplyMessage doInBackground(Tag... params) {
		// Null stays the result on failure, so the callback cannot tell an I/O error from a
		// non-numeric balance.
		MonthAddApplyMessage message = null;
		try {
			message = monthAdd(params[0]);
		} catch (IOException | NumberFormatException e) {
		}
		return message;
	}

	@Override
	protected void onPostExecute(MonthAddApplyMessage monthAddApplyMessage) {
		mCallback.monthAddApply(monthAddApplyMessage);
	}
}
