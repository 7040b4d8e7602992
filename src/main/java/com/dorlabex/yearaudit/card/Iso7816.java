package com.dorlabex.yearaudit.card;

import android.nfc.tech.IsoDep;
import android.text.TextUtils;

import com.dorlabex.yearaudit.card.oldman.bean.CardMessage;
import com.dorlabex.yearaudit.card.oldman.bean.MonthAddApplyMessage;
import com.dorlabex.yearaudit.card.oldman.bean.YearAuditMessage;
import com.dorlabex.yearaudit.card.utils.L;
import com.dorlabex.yearaudit.card.utils.Util;
import com.dorlabex.yearaudit.card.utils.nfcStrUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/*
 * ISO 7816 数据、状态字与卡片指令
 */
public class Iso7816 {

	/**
	 * Status words as 16-bit values. Those at 0x8000 or above need a (short) cast and come out
	 * negative, so compare them with getSw12() rather than as ints.
	 */
	public static final short SW_APPLET_SELECT_FAILED = 0x6999;
	public static final short SW_BYTES_REMAINING_00 = 0x6100;
	public static final short SW_CLA_NOT_SUPPORTED = (short) 0x6E00;
	public static final short SW_COMMAND_NOT_ALLOWED = 0x6986;
	public static final short SW_CONDITIONS_NOT_SATISFIED = 0x6985;
	public static final short SW_CORRECT_LENGTH_00 = 0x6C00;
	public static final short SW_DATA_INVALID = 0x6984;
	public static final short SW_DESFIRE_NO_ERROR = (short) 0x9100;
	public static final short SW_FILE_FULL = 0x6A84;
	public static final short SW_FILE_INVALID = 0x6983;
	public static final short SW_FILE_NOT_FOUND = 0x6A82;
	public static final short SW_FUNC_NOT_SUPPORTED = 0x6A81;
	public static final short SW_INCORRECT_P1P2 = 0x6A86;
	public static final short SW_INS_NOT_SUPPORTED = 0x6D00;
	public static final short SW_NO_ERROR = (short) 0x9000;
	public static final short SW_RECORD_NOT_FOUND = 0x6A83;
	public static final short SW_SECURITY_STATUS_NOT_SATISFIED = 0x6982;
	public static final short SW_UNKNOWN = 0x6F00;
	public static final short SW_WRONG_DATA = 0x6A80;
	public static final short SW_WRONG_LENGTH = 0x6700;
	public static final short SW_WRONG_P1P2 = 0x6B00;

	/**
	 * Two-digit hex record numbers for indexes 0 to 10. Any other position throws
	 * ArrayIndexOutOfBoundsException in the record reads.
	 */
	public static String postion[] = { "00", "01", "02", "03", "04", "05",
			"06", "07", "08", "09", "0A" };

	public static final byte[] EMPTY = new byte[] { (byte) 0x00 };

	protected byte[] data;

	protected Iso7816() {
		data = EMPTY;
	}

	protected Iso7816(byte[] data) {
		super();
		// A null argument becomes EMPTY; any other array is kept as passed.
		this.data = data == null ? EMPTY : data;
	}

	/**
	 * True when this object's bytes are a prefix of the other's, so a.equals(b) and b.equals(a)
	 * can differ.
	 */
	@Override
	public boolean equals(Object o) {
		boolean retu = false;
		if (this == o) {
			retu = true;
		} else if (o != null && o instanceof Iso7816) {
			retu = match(((Iso7816) o).getBytes(), 0);
		}
		return retu;
	}

	public byte[] getBytes() {
		return data;
	}

	/**
	 * Past the end, Arrays.copyOfRange pads with zeros; a negative or too-large offset throws.
	 */
	public byte[] getBytes(int offset, int length) {
		return Arrays.copyOfRange(data, offset, offset + length);

	}

	public boolean match(byte s) {
		return data.length == 1 && data[0] == s;
	}

	/**
	 * With two data bytes, s is compared big-endian, e.g. 0x9000 matches {0x90, 0x00}. Otherwise
	 * only 0 to 255 can match, against a one-byte data.
	 */
	public boolean match(short s) {
		boolean bool = false;
		if (data.length == 2) {
			bool = data[0] == (byte) (0xFF & s >> 8)
					&& data[1] == (byte) (s & 0xFF);
		} else if ((s >= 0) && (s <= 255))
			bool = match((byte) s);
		return bool;
	}

	public boolean match(byte[] sw1sw2) {
		return match(sw1sw2, 0);
	}

	/**
	 * True when every data byte equals sw1sw2 from offset onward, e.g. data {0x90,0x00}, sw1sw2
	 * {0x6F,0x90,0x00}, offset 1 gives true. False if data is longer than what is left.
	 */
	public boolean match(byte[] sw1sw2, int offset) {
		int i = 0;
		boolean status = false;
		if (data.length <= sw1sw2.length - offset) {
			byte sw1w2[] = null;
			sw1w2 = data;
			i = sw1w2.length;
			int j = 0;
			do {
				if (j >= i) {
					status = true;
					break;
				}
				byte byte0 = sw1w2[j];
				int k = 0;
				k = offset + 1;
				if (byte0 != sw1sw2[offset])
					break;
				j++;
				offset = k;
			} while (true);
		}
		return status;
	}

	public int size() {
		return data.length;
	}

	@Override
	public String toString() {
		return Util.toHexString(data, 0, data.length);
	}

	@SuppressWarnings("unused")
	public static class StdTag {
		private static final byte[] CMD_GETRESPONSE = { (byte) 0,
				(byte) 0xC0, 0, 0, 0 };
		/**
		 * First status bytes that transceive acts on: 6Cxx resends with Le = xx, and 61xx
		 * continues with GET RESPONSE.
		 */
		private static final byte CH_STA_LE = 0x6C;
		private static final byte CH_STA_MORE = 0x61;
		private static final byte CH_STA_OK = (byte) 0x90;


		private static StdTag instance;

		/**
		 * Later calls return that same instance, switched to pos when pos is not null.
		 */
		public static StdTag getInstance(IsoDep pos) {
			if (instance == null) {
				synchronized (StdTag.class) {
					if (instance == null) {
						instance = new StdTag(pos);
					}
				}
			} else if (pos != null) {
				instance.nfcTag = pos;
			}
			return instance;
		}

		private IsoDep nfcTag;

		private StdTag(IsoDep pos) {
			nfcTag = pos;
		}

		/**
		 * Goes straight to IsoDep.transceive, so 61xx and 6Cxx are not handled here, and an I/O
		 * failure throws instead of turning into a status word.
		 */
		private String SendAPDU(String apdu) throws IOException {
			L.v("AAAA", "send apdu:" + apdu);
			byte[] buffer = nfcStrUtil.Stringtobyte(apdu);
			String backApdu = Util.toHexString(nfcTag.transceive(buffer));
			L.v("AAAA", "back apdu:" + backApdu);
			return backApdu;
		}

		private byte[] SendAPDUByte(String apdu) throws IOException {
			L.v("AAAA", "send apdu:" + apdu);
			byte[] buffer = nfcStrUtil.Stringtobyte(apdu);
			return nfcTag.transceive(buffer);
		}

		/**
		 * 消费指令（流水+TAC）
		 *
		 * @throws IOException
		 */
		public String LCTConsumerInstruction() throws IOException {

			return SendAPDU("805001020B0100000000010203040506");
		}

		/**
		 * 读取15二进制文件
		 *
		 * @return
		 * @throws IOException
		 */
		public String LCTContents() throws IOException {
			String reponse = SendAPDU("00B095001E");
			return reponse;

		}

		/**
		 * 选择主文件 3F00
		 *
		 * @throws IOException
		 */
		public String LCTF300() throws IOException {
			return SendAPDU("00A40000023F00");
		}

		/**
		 * 读取05二进制文件
		 *
		 * @throws IOException
		 */
		public String LCTFile05() throws IOException {
			return SendAPDU("00B0850000");
		}

		/**
		 * 读取05二进制文件
		 *
		 * @throws IOException
		 */
		public byte[] LCTFile05Byte() throws IOException {
			return SendAPDUByte("00B0850000");
		}

		/**
		 * 读取06二进制文件
		 *
		 * @throws IOException
		 */
		public String LCTFile06() throws IOException {
			String responsedata = SendAPDU("00B086001E");
			return responsedata;
		}

		/**
		 * 获得最近一条交易记录
		 *
		 * @throws IOException
		 */
		public String LCTLastRecord() throws IOException {
			String reponse = SendAPDU("00b201c417");
			return reponse;
		}

		/**
		 * 交易充值
		 *
		 * @param money 交易金额
		 * @param orders 系统订单号
		 * @throws IOException
		 */
		public String LCTRecharge(String money, String orders)
				throws IOException {
			// money and orders are appended as given, so they must already be hex text of the
			// lengths the card expects.
			return SendAPDU("805200000B" + money + orders);
		}

		/**
		 * 充值初始化
		 *
		 * @param money 交易金额
		 * @throws IOException
		 */
		public String LCTRechargeInit(int money) throws IOException {

			// The command is a fixed prefix plus nfcStrUtil.getMoney(money) plus a fixed suffix.
			return SendAPDU("805000020B" + "01" + nfcStrUtil.getMoney(money)
					+ "391304000001");

		}

		/**
		 * 获得充值交易记录 (Tag D417)
		 *
		 * @throws IOException
		 */
		public String LCTRechargeRecord(int position) throws IOException {

			return SendAPDU("00b2" + postion[position] + "d417");
		}

		/**
		 * 选择应用
		 *
		 * @throws IOException
		 */
		public String LCTSelectionApplication() throws IOException {
			return SendAPDU("00A4040009A00000000386980701");
		}

		/**
		 * 获得当前钱包卡余额命令
		 *
		 * @return
		 * @throws IOException
		 */
		public String LCTgetBalance() throws IOException {
			String responseData = SendAPDU("805c000204");
			return responseData;
		}

		/**
		 * 获得指定的交易记录 (Tag C417)
		 *
		 * @throws IOException
		 */
		public String LCTgetTransactionRecord(int position) throws IOException {
			return SendAPDU("00b2" + postion[position] + "c417");
		}

		/**
		 * 校验PIN
		 *
		 * @throws IOException
		 */
		public String LCTpin() throws IOException {

			return SendAPDU("0020000003888888");
		}

		/**
		 * 电子钱包指令
		 *
		 * @throws IOException
		 */
		public void LWallet() throws IOException {
			SendAPDU("00A40000021002");
		}

		/**
		 * 电子钱包指令
		 *
		 * @throws IOException
		 */
		public void LWallet1001() throws IOException {
			SendAPDU("00A40000021001");
		}

		/**
		 * 充值命令
		 *
		 * @param money
		 * @throws IOException
		 */
		public CardMessage cardMessageInit(String money, CardMessage message)
				throws IOException {
			// Integer.parseInt throws NumberFormatException on non-numeric money. The loop
			// left-pads the Util.intToHex text to 8 characters, e.g. "28" becomes "00000028";
			// longer text is used as is.
			String date = Util.intToHex(Integer.parseInt(money));
			StringBuilder builder = new StringBuilder();
			if (date.length() < 8) {
				for (int i = 0; i < 8 - date.length(); i++) {
					builder.append("0");
				}
				builder.append(date);

			} else {
				builder.append(date);
			}

			String responseData = SendAPDU("805000020B" + "01"
					+ builder.toString() + "666600000007");
			// Hex offsets are two characters per byte: 8 to 12 is bytes 4 to 5, 16 to 24 is bytes
			// 8 to 11, and 24 to 32 is bytes 12 to 15. A reply shorter than 32 characters throws
			// StringIndexOutOfBoundsException.
			String l_count = responseData.substring(8, 12);
			String radom = responseData.substring(16, 24);
			String mac1 = responseData.substring(24, 32);
			message.setL_count(l_count);
			message.setRadom(radom);
			message.setMac1(mac1);
			return message;

		}

		public void close() throws IOException {
			if (nfcTag.isConnected()) {
				nfcTag.close();
			}
		}

		public void connect() throws IOException {
			if (!nfcTag.isConnected()) {
				nfcTag.connect();
			}
		}

		/**
		 * 召回/延寿(C文卡继续使用/回收标识)
		 *
		 * @param fix
		 * @param sn
		 * @param flag
		 * @throws IOException
		 */
		public String fixModifyCfile(String fix, String sn, String flag)
				throws IOException {
			// fix is a String, so 32 is appended as the text "32", not added as a number.
			return SendAPDU("04D695020B" + fix + 32 + sn + flag);
		}

		/**
		 * @param money
		 * @param sysOrder
		 * @return 成功时返回响应前8位，否则为空串
		 * @throws IOException
		 */
		public String fixMonthAdd(String money, String sysOrder)
				throws IOException {
			String command = "805200000B" + money + sysOrder;
			System.out.println("修改月卡次数::" + command);
			String response = SendAPDU(command);
			// On 9000 the first 8 hex characters (4 bytes) are returned; on any other status an
			// empty string is returned.
			if (response.endsWith("9000")) {
				return response.substring(0, 8);
			} else {
				return "";
			}
		}

		/**
		 * 维护老人卡指令
		 *
		 * @param kh
		 * @param date
		 *            充值的日期
		 * @throws IOException
		 */
		public String fixOldMan(String kh, String date) throws IOException {
			String strCMD = "04D6864209" + kh + "04" + date;
			// "1" only when the whole reply is exactly "9000", i.e. the card returned no data
			// bytes.
			if ("9000".equals(SendAPDU(strCMD))) {
				return "1";
			} else {
				return "0";
			}
		}

		/**
		 * 读余额
		 *
		 * @param ef
		 *            true 时 P2 为 2，否则为 1
		 * @return the balance
		 * @throws IOException
		 *             Signals that an I/O exception has occurred.
		 */

		public Response getBalance(boolean ef) throws IOException {
			byte[] cmd = { (byte) 0x80, (byte) 0x5C, (byte) 0x00,
					(byte) (ef ? 2 : 1), (byte) 0x04 };
			return new Response(transceive(cmd));
		}

		public String getCCount() throws IOException {
			String cmd = "805001020B0100000000666600000006";
			String reponse = SendAPDU(cmd);
			// Characters 8 to 12 are reply bytes 4 to 5.
			return reponse.substring(8, 12);
		}

		public String getCCount07() throws IOException {
			String cmd = "805001020B0100000000666600000007";
			String reponse = SendAPDU(cmd);
			return reponse.substring(8, 12);
		}

		/**
		 * @param SNData
		 * @return
		 */
		public String getCardMainType(byte SNData[]) {

			// Byte 16 of SNData as hex; getCardSubType reads byte 17.
			String code = Util.toHexString(Util.subBytes(SNData, 16, 1));
			return code;
		}

		/**
		 * 读取卡号
		 * 
		 * @throws IOException
		 */
		public String getCardNo() throws IOException {
			byte[] reponse = SendAPDUByte("00B0850000");
			try {
				// Bytes 8 to 15 of the 05 file. Any failure while slicing is rethrown as a bare
				// IOException.
				return Util.toHexString(Util.subBytes(reponse, 8, 8));
			} catch (Exception e) {
				throw new IOException();
			}

		}

		/**
		 * 个人信息
		 * 
		 * @param message
		 * @throws IOException
		 */
		public void getCardSaleMessage(CardMessage message) throws IOException {
			byte[] reponse = SendAPDUByte("00B0860000");
			byte[] byteTimes = new byte[4];
			// Layout used here: byte 13 is the certificate type, 14 to 45 the certificate id, 46
			// to 65 the holder name, and 66 to 69 a BCD count.
			byteTimes = Util.subBytes(reponse, 66, 4);
			int balanceTimes = Util.BCDtoInt(byteTimes);
			byte[] cert_id_one = Util.subBytes(reponse, 14, 32);
			byte[] cardHolder = Util.subBytes(reponse, 46, 20);
			int validByteNumber = 0;
			// Counts non-zero bytes, capped at 18, so the id keeps at most the first 18 non-zero
			// bytes. Zeros are dropped wherever they occur, not only at the end.
			for (byte b : cert_id_one) {
				if (b != 0) {
					if (validByteNumber < 18) {
						validByteNumber++;
					}

				}
			}
			byte[] valid_cert_id = new byte[validByteNumber];
			int vailidByteIndex = 0;
			for (byte b : cert_id_one) {
				if (b != 0 && vailidByteIndex < validByteNumber) {
					valid_cert_id[vailidByteIndex] = b;
					vailidByteIndex++;
				}
			}
			String cert_id = null;
			cert_id = new String(valid_cert_id, "ASCII");
			validByteNumber = 0;
			// The name keeps every non-zero byte, with no cap.
			for (byte b : cardHolder) {
				if (b != 0) {
					validByteNumber++;
				}

			}
			byte[] valide_cardHolder = new byte[validByteNumber];
			int validHolderIndex = 0;
			for (byte b : cardHolder) {
				if (b != 0) {
					valide_cardHolder[validHolderIndex] = b;
					validHolderIndex++;
				}
			}
			String temp = null;
			String holderName = null;
			// The bytes go to hex and back, then are decoded as GBK. An empty result means no name
			// was recorded, and the placeholder is used.
			temp = Util.toHexString(valide_cardHolder);
			if (TextUtils.isEmpty(temp)) {
				holderName = "暂未录入实名";
			} else {
				holderName = new String(Util.parseHexStr2Byte(temp), "gbk");
			}

			String inAuditDateBefore = balanceTimes + "";
			String cardCertType = String.format("%02X",
					Byte.valueOf(reponse[13])).toString();
			message.setCard_cert_type(cardCertType);
			message.setIn_audit_date_before(inAuditDateBefore);
			message.setName(holderName);
			message.setCert_id(cert_id);
		}

		/**
		 * 个人信息
		 */
		public void getCardSaleMessage(YearAuditMessage message)
				throws IOException {
			byte[] reponse = SendAPDUByte("00B0860000");
			byte[] byteTimes = new byte[4];
			byteTimes = Util.subBytes(reponse, 66, 4);
			int balanceTimes = Util.BCDtoInt(byteTimes);
			byte[] cert_id_one = Util.subBytes(reponse, 14, 32);
			byte[] cardHolder = Util.subBytes(reponse, 46, 20);
			String cert_id = null;
			cert_id = new String(cert_id_one, "ASCII");
			String temp = null;
			temp = Util.toHexString(cardHolder);
			String inAuditDateBefore = balanceTimes + "";
			message.setIn_audit_date_before(inAuditDateBefore);
			message.setName(temp);
			message.setCert_id(cert_id);
		}

		/**
		 * @param SNData
		 * @return
		 */
		public String getCardSubType(byte SNData[]) {
			String code = Util.toHexString(Util.subBytes(SNData, 17, 1));
			return code;
		}

		/**
		 * 城市代码
		 * 
		 * @param SNData
		 * @return
		 */
		public String getCityCode(byte SNData[]) {
			String code = Util.toHexString(Util.subBytes(SNData, 2, 2));
			return code;

		}

		/**
		 * 读取数据对象
		 *
		 * @param id
		 *            the id
		 * @return the response
		 * @throws IOException
		 *             Signals that an I/O exception has occurred.
		 */
		public Response getData(short id) throws IOException {
			// id is split big-endian into P1 and P2, e.g. 0x9F13 gives P1 9F and P2 13.
			byte[] cmd = { (byte) 0x80, (byte) 0xCA, (byte) (id >> 8 & 0xFF),// P1:
																				// id
																				// MSB
					(byte) (id & 0xFF),// P2: id LSB
					(byte) 0 // length of rsp
			};
			return new Response(transceive(cmd));
		}

		/**
		 * 获取流水号
		 * 
		 * @param SNData
		 * @return
		 */
		public String getHairpinCode(byte SNData[]) {
			// Bytes 0 to 1 as BCD. getIndustrycode reads bytes 4 to 5 the same way.
			int code = Util.BCDtoInt(Util.subBytes(SNData, 0, 2));
			return code + "";
		}

		/**
		 * 交易流水
		 * 
		 * @return
		 * @throws IOException
		 */
		public String getInPrintNo() throws IOException {
			String reponse = SendAPDU("00B0860000");
			String printNo = reponse.substring(0, 14);
			return printNo;
		}

		/**
		 * 行业代码
		 * 
		 * @param SNData
		 * @return
		 */
		public String getIndustrycode(byte SNData[]) {

			String code = Util.BCDtoInt(Util.subBytes(SNData, 4, 2)) + "";
			return code;

		}

		/**
		 * getLCount, getMac1 and getRandomInit each call getSendBack again, so every call reads
		 * the balance and sends a new init. Values from separate calls come from separate replies.
		 */
		public String getLCount() throws IOException {
			return getSendBack().substring(8, 12);
		}

		public String getMac1() throws IOException {

			return getSendBack().substring(24, 32);
		}

		/**
		 * 读取卡余额(int)
		 * 
		 * @return
		 * @throws IOException
		 */
		public String getMonthBalaOld() throws IOException {
			// The first 8 hex characters, i.e. 4 bytes, are converted by Util.covertToInt.
			String balances = SendAPDU("805c000204").substring(0, 8);
			int balanceTimes = Util.covertToInt(balances);
			return balanceTimes + "";
		}

		/**
		 * 卡的起始日期和结束日期
		 * 
		 * @return
		 * @throws IOException
		 */
		public String[] getOldManStartTimeAndEndTime() throws IOException {
			String[] arr = new String[2];
			String temp = SendAPDU("00B0950000");
			// Characters 4 to 10 are bytes 2 to 4, and 12 to 18 are bytes 6 to 8.
			arr[0] = temp.substring(4, 10);
			arr[1] = temp.substring(12, 18);
			return arr;
		}

		public Response getProcessingOptions(byte... data) throws IOException {
			// Lc is one byte, so data must be at most 255 bytes. Size is 4 header bytes, Lc, data
			// and a trailing Le.
			final ByteBuffer buffer = ByteBuffer.allocate(data.length + 6);
			buffer.put((byte) 0x80).put((byte) 0xA8).put((byte) 0) // rfu
					.put((byte) 0) // rfu
					.put((byte) data.length).put(data).put((byte) 0);
			return new Response(transceive(buffer.array()));
		}

		public String getRandom() throws IOException {
			return SendAPDU("0084000004").substring(0, 8);

		}

		public String getRandomInit() throws IOException {
			return getSendBack().substring(16, 24);
		}

		/**
		 * 充值命令
		 * 
		 * @throws IOException
		 */
		public String getSendBack() throws IOException {
			// 得到余额
			String balance = getMonthBalaOld();
			// 总余额减去目前的余额得到差值充值

			String data = (1040 - Integer.parseInt(balance)) + "";
			// The amount is 1040 minus the current balance, e.g. a balance of 1000 gives 40. It is
			// padded to 8 characters as in cardMessageInit.
			String date = Util.intToHex(Integer.parseInt(data));
			StringBuilder builder = new StringBuilder();
			if (date.length() < 8) {
				for (int i = 0; i < 8 - date.length(); i++) {
					builder.append("0");
				}
				builder.append(date);

			} else {
				builder.append(date);
			}
			String responseData = SendAPDU("805000020B" + "01"
					+ builder.toString() + "666600000006");
			return responseData;

		}

		/**
		 * 月卡追加时充值
		 * 
		 * @param money
		 * @throws IOException
		 */
		public MonthAddApplyMessage monthAddApplyInit(String money,
				MonthAddApplyMessage message) throws IOException {
			String date = Util.intToHex(Integer.parseInt(money));
			StringBuilder builder = new StringBuilder();
			if (date.length() < 8) {
				for (int i = 0; i < 8 - date.length(); i++) {
					builder.append("0");
				}
				builder.append(date);

			} else {
				builder.append(date);
			}

			String responseData = SendAPDU("805000020B" + "01"
					+ builder.toString() + "666600000006");
			String l_count = responseData.substring(8, 12);
			String radom = responseData.substring(16, 24);
			String mac1 = responseData.substring(24, 32);
			message.setlCount(l_count);
			message.setRadom(radom);
			message.setMac1(mac1);
			return message;

		}

		/**
		 * 充值命令
		 * 
		 * @param money
		 * @throws IOException
		 */
		public String monthAddApplyInit(String money) throws IOException {
			String date = Util.intToHex(Integer.parseInt(money));
			StringBuilder builder = new StringBuilder();
			if (date.length() < 8) {
				for (int i = 0; i < 8 - date.length(); i++) {
					builder.append("0");
				}
				builder.append(date);

			} else {
				builder.append(date);
			}

			String responseData = SendAPDU("805000020B" + "01"
					+ builder.toString() + "666600000006");
			return responseData;

		}

		/**
		 * @param sfi
		 * @return
		 * @throws IOException
		 */
		public Response readBinary(int sfi) throws IOException {
			// Setting bit 0x80 in P1 makes the low 5 bits a short file identifier; bits above
			// those are dropped.
			byte[] cmd = { (byte) 0x0, // CLA Class Byte
					(byte) 0xB0, // INS Instruction Byte
					(byte) (sfi & 0x1F | 0x80), // P1 Parameter 1
					(byte) 0, // P2 Parameter 2
					(byte) 0 // length of rsp
			};
			return new Response(transceive(cmd));
		}

		/**
		 * 读取数据对象
		 * 
		 * @param fID
		 * @return
		 * @throws IOException
		 */
		public Response readData(int fID) throws IOException {
			byte[] cmd = new byte[] { (byte) 0x80, // CLA Class
					(byte) 0xCA, // INS Instruction
					(byte) 0x00, // P1 Parameter 1
					(byte) (fID & 0x1F), // P2 Parameter 2
					(byte) 0 // Le
			};
			return new Response(transceive(cmd));
		}

		/**
		 * 读取数据对象
		 *
		 * @param id
		 *            the SFI / FileID
		 * @return the response
		 * @throws IOException
		 */
		public Response readData(short id) throws IOException {
			// Six bytes with two trailing zeros; P2 keeps only the low 5 bits of id.
			byte[] cmd = { (byte) 0x80, (byte) 0xCA, (byte) (id >> 8 & 0xFF),
					(byte) (id & 0x1F), (byte) 0, (byte) 0 };
			return new Response(transceive(cmd));
		}

		/**
		 * @param No
		 * @return
		 * @throws IOException
		 */
		public Response readRecord(int No) throws IOException {
			byte[] cmd = { (byte) 0x0, // CLA Class Byte
					(byte) 0xB2, // INS Command byte is fixed to be 'B2'
					(byte) 1, // P1 Record No
					(byte) (No << 3 | 5), // P2 Mode=5
					(byte) 0 // length of rsp
			};
			return new Response(transceive(cmd));
		}

		/**
		 * 读取记录
		 * 
		 * @param No
		 * @param sfi
		 * @return
		 * @throws IOException
		 */
		public Response readRecord(int No, int sfi) throws IOException {
			byte[] cmd = { (byte) 0x0, // CLA Class Byte
					(byte) 0xB2, // INS Instruction
					(byte) sfi, // P1 Parameter 1
					(byte) ((No << 3) | 4), // P2 Parameter 2
					(byte) 0 // length of rsp
			};
			return new Response(transceive(cmd));
		}

		/**
		 * select by ID As per ISO7816-4, select by id can be used to navigate
		 * through file structure using name or path. Select by name can be used
		 * only with ADF. It enables random access to the root file of an
		 * application installed in the card.
		 *
		 * @param id
		 *            ADF ID or file ID
		 * @return application or file status.
		 * @throws IOException
		 *             Signals that an I/O exception has occurred.
		 */
		public Response selectByID(byte... id) throws IOException {
			final ByteBuffer buffer = ByteBuffer.allocate(id.length + 6);
			buffer.put((byte) 0x00).put((byte) 0xA4).put((byte) 0x00) // Select
																		// by ID
					.put((byte) 0x00) // Current EF
					.put((byte) (id.length)) // length of id
					.put(id).put((byte) 0);
			return new Response(transceive(buffer.array()));
		}

		/**
		 * select by name Select by name can be used only with ADF. It enables
		 * random access to the root file of an application installed in the
		 * card.
		 *
		 * @param id
		 *            ADF ID or file ID
		 * @return application or file status.
		 * @throws IOException
		 */
		public Response selectByName(byte... id) throws IOException {
			final ByteBuffer buffer = ByteBuffer.allocate(id.length + 6);
			// P1 04 selects by DF name; selectByID sends P1 00.
			buffer.put((byte) 0x00).put((byte) 0xA4).put((byte) 0x04) // Select
																		// by
																		// name
					.put((byte) 0x00) // Current EF
					.put((byte) (id.length)) // length of id
					.put(id).put((byte) 0);
			return new Response(transceive(buffer.array()));
		}

		/**
		 * Chains 61xx replies with GET RESPONSE and retries 6Cxx replies with the corrected Le.
		 * Any exception is caught and 6F00 is returned, so the IOException is never actually
		 * thrown.
		 */
		public byte[] transceive(final byte[] command) throws IOException {
			byte[] backBuffer = null;
			byte[] lastCMD = command;
			try {
				while (true) {
					byte[] rspBuf = nfcTag.transceive(lastCMD);
					// A null reply ends the loop with what has been collected so far, which is
					// null on the first exchange.
					if (rspBuf == null) {
						break;
					}
					int size = rspBuf.length;
					if ((size - 2) < 0) {
						backBuffer = rspBuf;
						break;
					}
					byte sw1 = rspBuf[size - 2];
					byte sw2 = rspBuf[size - 1];
					// The first retry writes SW2 into the caller's command array itself, since
					// lastCMD still refers to it.
					if (sw1 == CH_STA_LE) {
						// 6Cxx：按卡片给出的长度重发
						lastCMD[lastCMD.length - 1] = sw2;
						continue;
					}
					if (backBuffer == null) {
						backBuffer = rspBuf;
					} else {
						// 覆盖上一段末尾的状态字，拼接新数据
						int oldSize = backBuffer.length;
						// Each later chunk overwrites the two status bytes of the previous one,
						// e.g. 10 bytes ending 6108 plus 10 bytes ending 9000 gives 18 bytes.
						size += oldSize - 2;
						backBuffer = Arrays.copyOf(backBuffer, size);
						int destPos = oldSize - 2;
						for (byte b : rspBuf) {
							backBuffer[destPos] = b;
							destPos++;
						}
					}
					if (sw1 != CH_STA_MORE) {
						break;
					}
					if (sw2 == 0) {
						backBuffer[backBuffer.length - 2] = CH_STA_OK;
						break;
					}
					// Cloned so that a 6Cxx retry writes into the copy and not into the shared
					// constant.
					lastCMD = CMD_GETRESPONSE.clone();
				}
			} catch (Exception e) {
				backBuffer = Response.ERROR;
			}
			return backBuffer;
		}
	}

	public static final class MifareDResponse extends Response {

		public MifareDResponse(byte[] data) {
			super(data);
		}
	}

	/*
	 * APDU 响应，末两字节为状态字
	 */
	public static class Response extends Iso7816 {

		/**
		 * Equals SW_UNKNOWN. It is used for null, too-short or failed replies.
		 */
		public static final byte[] ERROR = new byte[] { (byte) 0x6F, (byte) 0x00 };

		public Response(byte[] data) {
			// Anything shorter than two bytes is replaced, so getSw12 always has a status word to
			// read.
			super(data == null || data.length < 2 ? ERROR : data);
		}

		public boolean equalsSw12(short arg) {
			return getSw12() == arg;
		}

		@Override
		public byte[] getBytes() {
			// Returns a copy, unlike the base getBytes, which returns the array itself.
			return Arrays.copyOfRange(data, 0, size());
		}

		public short getSw12() {
			// SW1 is sign-extended, and the short cast drops the high bits, e.g. {0x90,0x00} gives
			// (short) 0x9000.
			int sw1 = data[data.length - 2] << 8;
			int sw2 = data[data.length - 1] & 255;
			return (short) (sw1 | sw2);
		}

		public boolean isOkey() {
			return equalsSw12(SW_NO_ERROR);
		}
	}

	public static final class ID extends Iso7816 {

		public ID(byte... data) {
			super(data);
		}

	}
}
