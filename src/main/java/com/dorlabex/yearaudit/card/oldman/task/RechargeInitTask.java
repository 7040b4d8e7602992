/*
 * Same recharge-initialization steps as MonthAddApplyTask, on a worker thread. It reads the old
 * monthly balance and C counter after wallet selection and PIN checks, and computes the top-up as
 * 1040 minus the balance. It then calls monthAddApplyInit and sends the filled message, or null on
 * an IOException or NumberFormatException, to IMonthAddApplyCallback.
 */
package com.dorlabex.yearaudit.card.oldman.task;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;

import com.dorlabex.yearaudit.card.Iso7816;
import com.dorlabex.yearaudit.card.oldman.bean.MonthAddApplyMessage;
import com.dorlabex.yearaudit.card.oldman.callback.IMonthAddApplyCallback;

import java.io.IOException;

public class RechargeInitTask extends AsyncTask<Tag, Void, MonthAddApplyMessage> {
	IMonthAddApplyCallback mCallback;

	public RechargeInitTask(IMonthAddApplyCallback mCallback) {
		this.mCallback = mCallback;
	}

	private MonthAddApplyMessage monthAdd(Tag tag) throws IOException {
		MonthAddApplyMessage monthAddApplyMessage = new MonthAddApplyMessage();
		IsoDep isodep = IsoDep.get(tag);
		Iso7816.StdTag std = Iso7816.StdTag.getInstance(isodep);
		std.connect();
		std.LWallet();
		// First PIN verification, made before the monthly balance is read.
		std.LCTpin();  //验证PIN
		String monBaltOld = std.getMonthBalaOld(); //读月票余额
		// The wallet is selected again before the C counter is read.
		std.LWallet();
		String ccount = std.getCCount(); //读C计数器
		// Example: "40" gives "1000", and "1100" gives "-60". NumberFormatException from a
		// non-numeric balance is caught in doInBackground like an IOException.
		String rechargeNumber = "" + (1040 - Integer.parseInt(monBaltOld)); //计算充值数
		// PIN is verified a second time just before the init command.
		std.LCTpin(); //验证PIN
		// Receives the same message object; the setters below then replace any of the four fields
		// it may have set.
		std.monthAddApplyInit(rechargeNumber, monthAddApplyMessage);

		monthAddApplyMessage.setMonthBalaOld(monBaltOld);
		monthAddApplyMessage.setRechargeNumber(rechargeNumber);
		monthAddApplyMessage.setcCount(ccount);
		// Fixed "01", independent of the card.
		monthAddApplyMessage.setKeyVersion("01");

		return monthAddApplyMessage;
	}

	@Override
	protected MonthAddApplyMessage doInBackground(Tag... params) {
		// Stays null on failure, which is what the callback sees.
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
