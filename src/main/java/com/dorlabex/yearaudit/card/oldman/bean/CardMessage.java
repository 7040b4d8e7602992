/*
 * Serializable holder for card data gathered by the read tasks and handed to IReadCardCallback.
 * ReadTask sets the logic, physical and print numbers, and passes the object to
 * getCardSaleMessage. RechargeReadTask also sets the types, issuer, city and trade codes, the old
 * monthly balance, the C counter and the key version. Every field is a String and stays null until
 * its setter runs. toString reports only the five in_ identifiers, under the label "CardOldMan"
 * rather than the class name.
 */
package com.dorlabex.yearaudit.card.oldman.bean;

import java.io.Serializable;

public class CardMessage implements Serializable {
	/**
	 * Keeps serialized instances readable as long as this value is unchanged, even if fields are
	 * added later.
	 */
	private static final long serialVersionUID = 3178070975281825278L;
	private String in_terminal_no; // //终端序列号
	private String in_logic_no; // //逻辑关联码
	private String in_phy_no; // //物理关联码
	private String in_print_no; // //表面号码
	private String in_audit_date_before; // //最近一次年审时间

	/**
	 * RechargeReadTask sets this from std.getCardMainType, parsing the bytes read from file 05.
	 */
	private String card_main_type; // //卡片主类型
	private String card_sub_type; // 卡片子类型
	private String card_cert_type; // //证件类型
	private String cert_id; // //证件号码
	private String name; // //姓名
	/**
	 * RechargeReadTask always sets the fixed value "4500" here and never reads it from the card.
	 */
	private String city_code; // //城市标识：城市代码
	/**
	 * RechargeReadTask always sets the fixed value "0000" here.
	 */
	private String trade_code; // //交易发生运营商代码
	/**
	 * Set from std.getHairpinCode(file05), so it holds the same value that YearAuditMessage names
	 * hairpinCode.
	 */
	private String issueCode;// 发卡运营商

	/**
	 * Holds the monthly-ticket balance read after PIN verification, kept as the card helper's
	 * string with no number parsing.
	 */
	private String balance_before; // //交易前余额
	/**
	 * Filled from std.getCCount07, not from the getCCount used by the recharge-init tasks.
	 */
	private String c_ount; // //C计数器
	private String l_count; // //L计数器
	/**
	 * RechargeReadTask writes "01" here after cardMessageInit, so any earlier value set during
	 * that call is replaced.
	 */
	private String key_version; // //密钥版本号
	private String radom; // //随机数
	private String mac1; // //MAC1

	public CardMessage() {
	}

	public String getBalance_before() {
		return balance_before;
	}

	public String getC_ount() {
		return c_ount;
	}

	public String getCard_cert_type() {
		return card_cert_type;
	}

	public String getCard_main_type() {
		return card_main_type;
	}

	public String getCard_sub_type() {
		return card_sub_type;
	}

	public String getCert_id() {
		return cert_id;
	}

	public String getCity_code() {
		return city_code;
	}

	public String getIn_audit_date_before() {
		return in_audit_date_before;
	}

	public String getIn_logic_no() {
		return in_logic_no;
	}

	public String getIn_phy_no() {
		return in_phy_no;
	}

	public String getIn_print_no() {
		return in_print_no;
	}

	public String getIn_terminal_no() {
		return in_terminal_no;
	}

	public String getIssueCode() {
		return issueCode;
	}

	public String getKey_version() {
		return key_version;
	}

	public String getL_count() {
		return l_count;
	}

	public String getMac1() {
		return mac1;
	}

	public String getName() {
		return name;
	}

	public String getRadom() {
		return radom;
	}

	public String getTrade_code() {
		return trade_code;
	}

	public void setBalance_before(String balance_before) {
		this.balance_before = balance_before;
	}

	public void setC_ount(String c_ount) {
		this.c_ount = c_ount;
	}

	public void setCard_cert_type(String card_cert_type) {
		this.card_cert_type = card_cert_type;
	}

	public void setCard_main_type(String card_main_type) {
		this.card_main_type = card_main_type;
	}

	public void setCard_sub_type(String card_sub_type) {
		this.card_sub_type = card_sub_type;
	}

	public void setCert_id(String cert_id) {
		this.cert_id = cert_id;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public void setIn_audit_date_before(String in_audit_date_before) {
		this.in_audit_date_before = in_audit_date_before;
	}

	public void setIn_logic_no(String in_logic_no) {
		this.in_logic_no = in_logic_no;
	}

	public void setIn_phy_no(String in_phy_no) {
		this.in_phy_no = in_phy_no;
	}

	public void setIn_print_no(String in_print_no) {
		this.in_print_no = in_print_no;
	}

	public void setIn_terminal_no(String in_terminal_no) {
		this.in_terminal_no = in_terminal_no;
	}

	public void setIssueCode(String issueCode) {
		this.issueCode = issueCode;
	}

	public void setKey_version(String key_version) {
		this.key_version = key_version;
	}

	public void setL_count(String l_count) {
		this.l_count = l_count;
	}

	public void setMac1(String mac1) {
		this.mac1 = mac1;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRadom(String radom) {
		this.radom = radom;
	}

	public void setTrade_code(String trade_code) {
		this.trade_code = trade_code;
	}

	@Override
	public String toString() {
		// Leaves out every other field, including balance, counters, name and cert_id, so the log
		// line in RechargeReadTask shows only identifiers.
		return "CardOldMan{" + "in_terminal_no='" + in_terminal_no + '\''
				+ ", in_logic_no='" + in_logic_no + '\'' + ", in_phy_no='"
				+ in_phy_no + '\'' + ", in_print_no='" + in_print_no + '\''
				+ ", in_audit_date_before='" + in_audit_date_before + '\'' + '}';
	}
}
