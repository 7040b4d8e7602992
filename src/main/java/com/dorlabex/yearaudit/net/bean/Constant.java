/*
 * Holds the string codes used for the receive_flag, pay_type and service_no fields and for the
 * discount card type, as plain constants with no logic; a changed value changes what every user of
 * that constant sends or compares against.
 */
package com.dorlabex.yearaudit.net.bean;

public class Constant {
    /** receive_flag: 1 柜台(网点)领取, 2 无须领取 (挂失), 3 邮寄 */
    public static final String RECEIVE_SITE = "1";
    /**
     * Code 2 from the list above has no constant here; only site pickup (1) and post (3) have one.
     */
    public static final String RECEIVE_POST = "3";
    /** pay_type */
    public static final String PAY_WAY_WECHAT = "01";
    public static final String PAY_WAY_ALI = "02";
    /** 优惠卡类型 */
    public static final String CARD_GREEN = "GREEN";
    public static final String CARD_YELLOW = "YELLOW";
    /** service_no */
    public static final String BUY_CARD = "BUY_CARD";
    public static final String BUY_CARD_REAL_NAME = "BUY_CARD_REAL_NAME";
    public static final String GET_CARD_STUDENT = "GET_CARD_STUDENT";
    public static final String GET_CARD_OLD = "GET_CARD_OLD";
    public static final String RECHARGE_CARD = "RECHARGE_CARD";
    public static final String LOSS_CARD_REAL_NAME = "LOSS_CARD_REAL_NAME";
    public static final String UNLOSS_CARD_REAL_NAME = "UNLOSS_CARD_REAL_NAME";
    public static final String REPAIR_CARD_REAL_NAME = "REPAIR_CARD_REAL_NAME";
}
