/*
 * Holds shared constants only: int codes for whether NFC is present and switched on, int codes for
 * card operations, and string keys and codes for recharge requests.
 */
package com.dorlabex.yearaudit.card;

public class libnfcConstants {
	// 启用NFC卡
	public final static int NFC_ENABLED = 0;
	// 设备不支持NFC卡
	public final static int NFC_NOTSUPPORT = 1;
	// 存在NFC，但没有开启
	public final static int NFC_DISABLED = 2;

	/**
	 * These operation codes run from 0x01 to 0x05 and reuse values of the NFC status codes above
	 * (CARD_READ equals NFC_NOTSUPPORT), so keep the two groups apart.
	 */
	public final static int CARD_READ = 0x01;
	public final static int CARD_RECHARGE = 0x02;
	public final static int CARD_RECHARGE_OTHER = 0x03;
	public final static int CARD_ADDCARD = 0x04;
	public final static int CARD_READ_RECHARGE = 0x05;


    //城市代码
    public final static String NFC_CITYCODE = "907550037";

	//充值请求URL
	public final static String URL_RECHARGEREQUEST = "URLRECHARGEREQUEST";
	//充值结束URL
	public final static String URL_RECHARGERESULT = "URLRECHARGERESULT";
	//手机来源
	public final static String SOURCE_Android = "04";
	//成功
	public static final String  success =  "00";
	//失败
	public static final String  fail =  "01";

	//交易金额
	public static final String NFC_MONEY = "NFCMONEY";
	//系统流水号
	public static final String NFC_SYSORDER = "NFCSYSORDER";
	//卡类型
	public static final String CARD_TYPE = "CARDTYPE";
	//标识
	public static final String FLAG = "FLAG";
}
