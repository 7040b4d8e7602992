/*
 * Reads the balance and transaction records from a card, or prepares a recharge, over IsoDep. Both
 * public entry points store the Iso7816.StdTag in the static tag field and connect it. readCard
 * closes it when done, while RechargeMsg leaves it open so that Recharge and then Close act on
 * that same connection. The field is shared by all callers, so a later entry call replaces the tag
 * that Recharge and Close use. Card responses are hex strings, cut at fixed character offsets
 * after a 9000 status check.
 */
package com.dorlabex.yearaudit.card.pboc;

import android.nfc.tech.IsoDep;

import com.dorlabex.yearaudit.card.Iso7816;
import com.dorlabex.yearaudit.card.bean.CardForRead;
import com.dorlabex.yearaudit.card.bean.CardForRecharge;
import com.dorlabex.yearaudit.card.bean.CardTransactionRecord;
import com.dorlabex.yearaudit.card.utils.L;
import com.dorlabex.yearaudit.card.utils.nfcStrUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LuChengTong {
	/**
	 * This two-byte identifier makes selectMainApplication select by ID.
	 */
	private final static byte[] DFI_EP = new byte[] { (byte) 0x10, (byte) 0x01 };

	/**
	 * Set by RechargeMsg and readCard; Recharge and Close throw NullPointerException if neither
	 * has run yet.
	 */
	private static Iso7816.StdTag tag;

	public static void Close() throws IOException {
		tag.close();
	}

	/**
	 * Sends the data and mac1 on the connection RechargeMsg left open, so it must follow
	 * RechargeMsg and come before Close.
	 */
	public static String Recharge(String data, String mac1) throws IOException {
		return tag.LCTRecharge(data, mac1);
	}

	/**
	 * Returns null when the main application cannot be selected or the recharge init reply lacks
	 * the 9000 status; other malformed replies surface as substring or parse exceptions.
	 */
	private static CardForRecharge RechargeGetMsg(Iso7816.StdTag tag, int money, byte[] atsdata) throws IOException {
		CardForRecharge RechargeData = null;
		if (!selectMainApplication(tag)) {
			return null;
		}

		String pahyNumber = "";
		String surfacePrintNumber = "";
		String mainType = "";
		String subType = "";
		String cityCode = "";
		String industrycode = "";
		String hairpinCode = "";
		String logicCardNumber = "";// 票卡逻辑卡号8
		String lastTransactionTerminalNumber = "";// 上次交易终端机编号6
		String dateOfLastTransaction = "";// 上次交易日期时间7
		String ticketCardOfflineTransactionCount = "";// 票卡脱机交易计数器2
		String ticketCardBalance = "";// 票卡余额4
		String ticketCardOnlineTransactionCount = "";// 票卡联机交易计数器2
		String cardRechargeRandomNum = "";// 售卡充值随机数4
		String mac1 = "";// MAC14
		
		String ats = nfcStrUtil.getATS(atsdata);

		pahyNumber = ats.substring(16, 24).toUpperCase();
		tag.LCTF300();
		surfacePrintNumber = tag.LCTFile06();
		// Only the first 14 characters (7 bytes) of file 06 are kept, later padded to 16 by
		// fillInTheBlanks.
		surfacePrintNumber = surfacePrintNumber.substring(0, 2 * 7);
		String file05 = tag.LCTFile05();
		// In file 05, characters 4–7 give the city code, 8–11 the industry code, and 32–33 and
		// 34–35 the main and sub type.
		mainType = file05.substring(32, 34);
		subType = file05.substring(34, 36);
		cityCode = file05.substring(4, 8);
		industrycode = file05.substring(8, 12);
		tag.LCTSelectionApplication();
		String contents = tag.LCTContents();

		hairpinCode = contents.substring(0, 4);
		logicCardNumber = contents.substring(24, 40);

		String lastInfo = tag.LCTLastRecord();
		lastTransactionTerminalNumber = lastInfo.substring(20, 32);
		dateOfLastTransaction = lastInfo.substring(32, 46);
		String consumerInstruction = tag.LCTConsumerInstruction();
		// Characters 8 to 11 of the consume-instruction reply are the offline transaction count.
		String n = consumerInstruction.substring(4 * 2, 4 * 2 + 4 * 1);
		ticketCardOfflineTransactionCount = n;

		String sPin = tag.LCTpin();
		L.v("demo", "sPin:" + sPin);

		String lctRechargeInit = tag.LCTRechargeInit(money);
		if (!nfcStrUtil.apduEndWith9000(lctRechargeInit)) {
			return null;
		}

		// The first 8 hex characters are the balance, e.g. "000003E8" gives "1000"; a value above
		// 7FFFFFFF makes parseInt throw NumberFormatException.
		ticketCardBalance = "" + Integer.parseInt(lctRechargeInit.substring(0, 8), 16);

		// Characters 12 to 15 are skipped; the random number is 16–23 and mac1 is 24–31.
		ticketCardOnlineTransactionCount = lctRechargeInit.substring(8, 8 + 4);
		cardRechargeRandomNum = lctRechargeInit.substring(16, 16 + 8);
		mac1 = lctRechargeInit.substring(24, 24 + 8);

		RechargeData = new CardForRecharge();
		RechargeData.setTicketCardPhysicalCardNumber8(pahyNumber);
		RechargeData.setSuffacePrintNum16(nfcStrUtil.fillInTheBlanks(surfacePrintNumber, 16));
		RechargeData.setMainTypeOfTicketCard2(mainType);
		RechargeData.setSubTypeOfTicketCard2(subType);
		RechargeData.setCityCode4(cityCode);
		RechargeData.setIndustrycode4(industrycode);
		RechargeData.setHairpinCode4(hairpinCode);
		RechargeData.setLogicCardNumber16(logicCardNumber);
		RechargeData.setLastTransactionTerminalNumber16(nfcStrUtil.fillInTheBlanks(lastTransactionTerminalNumber, 16));
		RechargeData.setDateOfLastTransaction14(dateOfLastTransaction);
		RechargeData.setTicketCardOfflineTransactionCount4(ticketCardOfflineTransactionCount);
		// The decimal balance goes through frontFillZero with width 8 before it is stored.
		ticketCardBalance = nfcStrUtil.frontFillZero(ticketCardBalance, 8);
		RechargeData.setTicketCardBalance8(ticketCardBalance);
		RechargeData.setTicketCardOnlineTransactionCount4(ticketCardOnlineTransactionCount);
		RechargeData.setCardRechargeRandomNum8(cardRechargeRandomNum);
		RechargeData.setMac1_8(mac1);

		L.v("demo", "lastTransactionTerminalNumber16:"
				+ nfcStrUtil.fillInTheBlanks(lastTransactionTerminalNumber, 16));

		return RechargeData;
	}

	/**
	 * The tag stays connected after this returns, for Recharge; a null result means selection or
	 * recharge init failed.
	 */
	public static CardForRecharge RechargeMsg(IsoDep isoDep, int money, byte[] atsdata) throws InstantiationException, IllegalAccessException, IOException {
		tag = Iso7816.StdTag.getInstance(isoDep);
		tag.connect();
		CardForRecharge RechargeMsg = RechargeGetMsg(tag, money, atsdata);
		return RechargeMsg;
	}

	private static byte[] getMainApplicationId() {
		return DFI_EP;
	}

	private static CardForRead readCard(Iso7816.StdTag tag) throws IOException {
		CardForRead carddata = new CardForRead();
		// Flag "01" marks an incomplete read. Each early return keeps it, so some fields may
		// already be set, and only a full pass sets "00".
		carddata.setFlag("01");
		if (!selectMainApplication(tag)) {
			return carddata;
		}
		String logicCardNumber = "";// 票卡逻辑卡号8
		String ticketCardBalance = "";// 票卡余额4

		String contents;
		tag.LCTF300();
		if (!nfcStrUtil.apduEndWith9000(tag.LCTFile06())) {
			return carddata;
		}
		// The value stored as print number comes from getCardNo, after the file 06 status check.
		String SurfacePrintNumerString = tag.getCardNo();
		L.v("demo", "cardNo:" + SurfacePrintNumerString);
		carddata.setSuffacePrintNum16(SurfacePrintNumerString);

		String selectionResult = tag.LCTSelectionApplication();
		if (!nfcStrUtil.apduEndWith9000(selectionResult)) {
			return carddata;
		}
		contents = tag.LCTContents();
		if (!nfcStrUtil.apduEndWith9000(contents)) {
			return carddata;
		}
		logicCardNumber = contents.substring(24, 40);
		carddata.setLogicCardNumber16(logicCardNumber);

		String balance = tag.LCTgetBalance();
		if (!nfcStrUtil.apduEndWith9000(balance)) {
			return carddata;
		}
		// The first 8 hex characters are converted to a decimal string, unpadded here unlike in
		// RechargeGetMsg.
		ticketCardBalance = "" + Integer.parseInt(balance.substring(0, 8), 16);
		carddata.setTicketCardBalance8(ticketCardBalance);

		List<CardTransactionRecord> ConsumerRecordFiles = new ArrayList<CardTransactionRecord>();
		// Reads records 1 through 10, since 0xB is exclusive; only those passing apduZeroAnd9000
		// are kept, so the list can be empty.
		for (int i = 1; i < 0xB; i++) {
			String cardTransactionRecord = tag.LCTgetTransactionRecord(i);
			if (nfcStrUtil.apduZeroAnd9000(cardTransactionRecord)) {
				// Type is characters 18–19, amount is 10–17 converted from hex to decimal, and
				// date is 32–45 passed through getTime.
				String tpye = cardTransactionRecord.substring(18, 18 + 2);
				String dateStr = cardTransactionRecord.substring(32, 32 + 14);
				String money = cardTransactionRecord.substring(10, 10 + 8);

				CardTransactionRecord cardTransactionRecordBean = new CardTransactionRecord();
				cardTransactionRecordBean.setTpye(tpye);
				cardTransactionRecordBean.setDate(nfcStrUtil.getTime(dateStr));
				cardTransactionRecordBean.setMoney("" + Integer.parseInt(money, 16));

				ConsumerRecordFiles.add(cardTransactionRecordBean);
			}
		}
		carddata.setTradeRecord(ConsumerRecordFiles);

		List<CardTransactionRecord> RechargeRecordFiles = new ArrayList<CardTransactionRecord>();
		for (int i = 1; i < 0xB; i++) {
			// Recharge records use the same indices and offsets as consumption records.
			String cardTransactionRecord = tag.LCTRechargeRecord(i);
			if (nfcStrUtil.apduZeroAnd9000(cardTransactionRecord)) {
				String tpye = cardTransactionRecord.substring(18, 18 + 2);
				String dateStr = cardTransactionRecord.substring(32, 32 + 14);
				String money = cardTransactionRecord.substring(10, 10 + 8);

				CardTransactionRecord cardTransactionRecordBean = new CardTransactionRecord();
				cardTransactionRecordBean.setTpye(tpye);
				cardTransactionRecordBean.setDate(nfcStrUtil.getTime(dateStr));
				cardTransactionRecordBean.setMoney("" + Integer.parseInt(money, 16));

				RechargeRecordFiles.add(cardTransactionRecordBean);
			}
		}
		carddata.setRechargeRecord(RechargeRecordFiles);
		carddata.setFlag("00");
		return carddata;
	}

	/**
	 * @return CardForRead
	 */
	public static Object readCard(IsoDep isoDep) throws InstantiationException, IllegalAccessException, IOException {

		// Unlike RechargeMsg, this closes the connection after reading. The connection is also
		// closed when the read throws.
		tag = Iso7816.StdTag.getInstance(isoDep);
		tag.connect();
		CardForRead readData;
		try {
			readData = readCard(tag);
		} finally {
			tag.close();
		}
		return readData;
	}

	private static boolean selectMainApplication(Iso7816.StdTag tag) throws IOException {
		byte[] appId = getMainApplicationId();
		// A two-byte ID selects by ID and any other length by name; the result is that response's
		// isOkey value.
		return (appId.length == 2 ? tag.selectByID(appId) : tag.selectByName(appId)).isOkey();
	}
}
