/*
 * Result of the monthly-ticket recharge initialization, delivered through IMonthAddApplyCallback.
 * MonthAddApplyTask and RechargeInitTask each pass one instance to std.monthAddApplyInit. They
 * then set the old balance, recharge number, C counter and key version themselves, all as strings.
 */
package com.dorlabex.yearaudit.card.oldman.bean;

public class MonthAddApplyMessage {
	private String monthBalaOld;//旧月票余额
	private String cCount;//C计数器
	private String lCount;//L计数器
	/**
	 * Both init tasks write a fixed "01" here and never read it from the card.
	 */
	private String keyVersion;//密钥版本号
	private String radom;//随机数
	/**
	 * Decimal text of 1040 minus the old balance. It can be negative, for example "-60" when the
	 * balance is 1100.
	 */
	private String rechargeNumber;//充值数
	private String mac1;//mac1

	public String getKeyVersion() {
		return keyVersion;
	}

	public String getMac1() {
		return mac1;
	}

	public String getMonthBalaOld() {
		return monthBalaOld;
	}

	public String getRadom() {
		return radom;
	}

	public String getRechargeNumber() {
		return rechargeNumber;
	}

	public String getcCount() {
		return cCount;
	}

	public String getlCount() {
		return lCount;
	}

	public void setKeyVersion(String keyVersion) {
		this.keyVersion = keyVersion;
	}

	public void setMac1(String mac1) {
		this.mac1 = mac1;
	}

	public void setMonthBalaOld(String monthBalaOld) {
		this.monthBalaOld = monthBalaOld;
	}

	public void setRadom(String radom) {
		this.radom = radom;
	}

	public void setRechargeNumber(String rechargeNumber) {
		this.rechargeNumber = rechargeNumber;
	}

	public void setcCount(String cCount) {
		this.cCount = cCount;
	}

	public void setlCount(String lCount) {
		this.lCount = lCount;
	}
}
