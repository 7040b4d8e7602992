/*
 * Gathers all data a monthly recharge needs into one CardMessage, on a worker thread. Identity
 * values are read as in ReadTask. Card types and issuer come from a single file 05 read, and city
 * and trade codes are fixed. The old monthly balance and C counter are read after a PIN check, and
 * std.cardMessageInit is run with "100". Any exception yields null for IReadCardCallback.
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

public class RechargeReadTask extends AsyncTask<Tag, Void, CardMessage> {
	IReadCardCallback mCallback;

	public RechargeReadTask(IReadCardCallback callBack) {
		this.mCallback = callBack;
	}

	private CardMessage readCard(Tag tag) throws IOException {
		CardMessage cardMessage = new CardMessage();
		IsoDep isodep = IsoDep.get(tag);
		Iso7816.StdTag std = Iso7816.StdTag.getInstance(isodep);
		std.close();
		std.connect();
		String hisBytes2 = nfcStrUtil.getATS(isodep.getHistoricalBytes()); //16-24位物理关联码

		// Characters 16 through 23 of the ATS string; a shorter string throws, and the task
		// returns null.
		String in_phy_no = hisBytes2.substring(16, 24).toUpperCase(); // 物理关联码
		// File 05 is read once, and the three parsers below work on the same byte array.
		byte[] file05 = std.LCTFile05Byte(); //选file05，读取
		String sub = std.getCardMainType(file05);//主类型
		cardMessage.setCard_main_type(sub);
		cardMessage.setCard_sub_type(std.getCardSubType(file05));//子类型
		cardMessage.setIssueCode(std.getHairpinCode(file05));//发卡机构代码
		cardMessage.setCity_code("4500");  // 城市标识
		cardMessage.setTrade_code("0000"); // 交易运营商代码
		// Public file F300 is selected before the logic number, sale data and print number are
		// read.
		std.LCTF300();      //选公共文件
		String cardNo = std.getCardNo();//逻辑关联码
		std.getCardSaleMessage(cardMessage);
		String printNo = std.getInPrintNo(); //表面号码
		cardMessage.setIn_logic_no(cardNo);
		cardMessage.setIn_phy_no(in_phy_no);
		cardMessage.setIn_print_no(printNo);
		// Selects the wallet with LWallet1001 instead of the LWallet used by the init tasks,
		// before the PIN check and balance read.
		std.LWallet1001();
		std.LCTpin(); //验证PIN
		String monthBalaOld = std.getMonthBalaOld(); //读月票余额
		cardMessage.setBalance_before(monthBalaOld);
		String cCount = std.getCCount07();
		cardMessage.setC_ount(cCount); //读C计数器
		std.LCTpin(); //验证PIN
		// Passes the fixed string "100" instead of the 1040-minus-balance value the init tasks
		// compute; the C counter is read before this call.
		std.cardMessageInit("100", cardMessage);
		// Written after cardMessageInit, so "01" always replaces whatever that call stored.
		cardMessage.setKey_version("01");

		// Because of CardMessage.toString, only the five in_ identifiers appear in this output.
		System.out.println("cardMessage::" + cardMessage.toString());
		return cardMessage;
	}


	@Override
	protected CardMessage doInBackground(Tag... params) {
		CardMessage message = null;
		try {
			// Any Exception, including StringIndexOutOfBoundsException from the ATS substring, is
			// swallowed and yields null.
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
