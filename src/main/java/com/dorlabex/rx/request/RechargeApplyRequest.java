/*
 * Gathers the twenty string values of a recharge-apply request: applye_no, pay_order_no and the
 * card numbers, then balance fields, counters, card types, codes and the caller's login id and
 * name. It is a flat bean with no constructor or logic, so every field starts null and holds
 * exactly the text its setter received. Accessors run in alphabetical order, not field order, and
 * toString prints every field.
 */
package com.dorlabex.rx.request;

public class RechargeApplyRequest {
	
	private String applye_no;
	private String pay_order_no;
	private String logic_no;
	private String phy_no;
	private String print_no;
	/**
	 * balance_before, add_fee and balance_after are independent strings. Nothing here computes one
	 * from the others or checks that they agree, and none is parsed as a number.
	 */
	private String balance_before;
	private String add_fee;
	private String balance_after;
	/**
	 * l_count and c_ount are strings too, so any counter value passes through as text.
	 */
	private String l_count;
	private String c_ount;
	/**
	 * card_main_type and card_sub_type are kept as two separate strings, with no link checked
	 * between them.
	 */
	private String card_main_type;
	private String card_sub_type;
	private String radom;
	private String mac1;
	/**
	 * issueCode is the only camelCase name, so any name-based mapping reads or writes it as
	 * issueCode, not in underscore form.
	 */
	private String issueCode;
	private String city_code;
	private String trade_code;
	private String key_version;
	/**
	 * The same two login fields appear in the other request types here, and each object needs them
	 * set separately.
	 */
	private String applyer_login_id;
	private String applyer_login_name;
	
	
	public String getAdd_fee() {
		return add_fee;
	}
	public String getApplye_no() {
		return applye_no;
	}
	public String getApplyer_login_id() {
		return applyer_login_id;
	}
	public String getApplyer_login_name() {
		return applyer_login_name;
	}
	public String getBalance_after() {
		return balance_after;
	}
	public String getBalance_before() {
		return balance_before;
	}
	public String getC_ount() {
		return c_ount;
	}
	public String getCard_main_type() {
		return card_main_type;
	}
	public String getCard_sub_type() {
		return card_sub_type;
	}
	public String getCity_code() {
		return city_code;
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
	public String getLogic_no() {
		return logic_no;
	}
	public String getMac1() {
		return mac1;
	}
	public String getPay_order_no() {
		return pay_order_no;
	}
	public String getPhy_no() {
		return phy_no;
	}
	public String getPrint_no() {
		return print_no;
	}
	public String getRadom() {
		return radom;
	}
	public String getTrade_code() {
		return trade_code;
	}
	public void setAdd_fee(String add_fee) {
		this.add_fee = add_fee;
	}
	public void setApplye_no(String applye_no) {
		this.applye_no = applye_no;
	}
	public void setApplyer_login_id(String applyer_login_id) {
		this.applyer_login_id = applyer_login_id;
	}
	public void setApplyer_login_name(String applyer_login_name) {
		this.applyer_login_name = applyer_login_name;
	}
	public void setBalance_after(String balance_after) {
		this.balance_after = balance_after;
	}
	public void setBalance_before(String balance_before) {
		this.balance_before = balance_before;
	}
	public void setC_ount(String c_ount) {
		this.c_ount = c_ount;
	}
	public void setCard_main_type(String card_main_type) {
		this.card_main_type = card_main_type;
	}
	public void setCard_sub_type(String card_sub_type) {
		this.card_sub_type = card_sub_type;
	}
	public void setCity_code(String city_code) {
		this.city_code = city_code;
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
	public void setLogic_no(String logic_no) {
		this.logic_no = logic_no;
	}
	public void setMac1(String mac1) {
		this.mac1 = mac1;
	}
	public void setPay_order_no(String pay_order_no) {
		this.pay_order_no = pay_order_no;
	}
	public void setPhy_no(String phy_no) {
		this.phy_no = phy_no;
	}
	public void setPrint_no(String print_no) {
		this.print_no = print_no;
	}
	public void setRadom(String radom) {
		this.radom = radom;
	}
	public void setTrade_code(String trade_code) {
		this.trade_code = trade_code;
	}
	@Override
	public String toString() {
		// Prints all twenty fields in declaration order, one quoted value each; a null field shows
		// as 'null', e.g. radom='null'.
		return "RechargeApplyRequest{" +
				"applye_no='" + applye_no + '\'' +
				", pay_order_no='" + pay_order_no + '\'' +
				", logic_no='" + logic_no + '\'' +
				", phy_no='" + phy_no + '\'' +
				", print_no='" + print_no + '\'' +
				", balance_before='" + balance_before + '\'' +
				", add_fee='" + add_fee + '\'' +
				", balance_after='" + balance_after + '\'' +
				", l_count='" + l_count + '\'' +
				", c_ount='" + c_ount + '\'' +
				", card_main_type='" + card_main_type + '\'' +
				", card_sub_type='" + card_sub_type + '\'' +
				", radom='" + radom + '\'' +
				", mac1='" + mac1 + '\'' +
				", issueCode='" + issueCode + '\'' +
				", city_code='" + city_code + '\'' +
				", trade_code='" + trade_code + '\'' +
				", key_version='" + key_version + '\'' +
				", applyer_login_id='" + applyer_login_id + '\'' +
				", applyer_login_name='" + applyer_login_name + '\'' +
				'}';
	}
}
