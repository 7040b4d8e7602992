/*
 * Reads a card's identifiers on a worker thread and returns them in a CardMessage through
 * IReadCardCallback. The physical number comes from the card's historical bytes. After selecting
 * the public file F300, the task reads the logic number, the sale data and the print number. Any
 * exception in this process yields null.
 */
package com.dorlabex.yearaudit.card.oldman.task;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;

import com.dorlabex.yearaudit.card.Iso7816;
import com.dorlabex.yearaudit.card.oldman.bean.CardMessage;
import com.dorlabex.yearaudit.card.oldman.callback.IReadCardCallback;
import com.dorlabex.yearaudit.card.utils.nfcStrUtil;

import java.io.IOException;

public class ReadTask extends AsyncTask<Tag, Void, CardMessage> {
	IReadCardCallback mCallback;

	public ReadTask(IReadCardCallback callBack) {
		this.mCallback = callBack;
	}

	private CardMessage readCard(Tag tag) throws IOException {
		CardMessage cardMessage = new CardMessage();
		IsoDep isodep = IsoDep.get(tag);
		Iso7816.StdTag std = Iso7816.StdTag.getInstance(isodep);
		// Closing before connect() makes the read begin on a freshly opened connection.
		std.close();
		std.connect();
		String hisBytes2 = nfcStrUtil.getATS(isodep.getHistoricalBytes());//物理关联码
		// Takes characters 16 through 23 and upper-cases them. A string shorter than 24 throws
		// StringIndexOutOfBoundsException, which doInBackground swallows, so the callback gets
		// null.
		String in_phy_no = hisBytes2.substring(16, 24).toUpperCase();
		std.LCTF300();      //选公共文件
		String cardNo = std.getCardNo();//逻辑关联码
		// Fills fields of cardMessage directly instead of returning values.
		std.getCardSaleMessage(cardMessage);
		String printNo = std.getInPrintNo(); //表面号码
		cardMessage.setIn_logic_no(cardNo);
		cardMessage.setIn_phy_no(in_phy_no);
		cardMessage.setIn_print_no(printNo);

		std.close();
		return cardMessage;
	}


	@Override
	protected CardMessage doInBackground(Tag... params) {
		CardMessage message = null;
		try {
			// Catches every Exception, runtime ones included, so any failure during the read
			// reaches the callback as null.
			message = readCard(params[0]);
		} catch (Exception e) {

		}
		return message;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(CardMessage result) {
		mCallback.readCard(result);
	}
}
