/*
 * Gathers the seventeen string values of a recharge-confirm request as a flat bean with no
 * constructor or logic. Each field is null until set and then keeps exactly what its setter
 * received. Many field names match RechargeApplyRequest, but nothing here copies them across, so a
 * caller must set each one. toString prints every field for logging.
 */
package com.dorlabex.rx.request;

public class RechargeConfirmRequest {
	private String applye_no;
	private String pay_order_no;
	/**
	 * order_no sits beside applye_no and pay_order_no as a third, separate number; none is derived
	 * from another.
	 */
	private String order_no;
	/**
	 * write_card_result is free text; no set of allowed values is enforced here.
	 */
	private String write_card_result;
	/**
	 * Held as a string, so the balance is neither parsed nor compared with any other field.
	 */
	private String recharge_after_balance;
	/**
	 * success_time and c_time are both strings with no format applied, and each is set on its own.
	 */
	private String success_time;
	private String l_count;
	private String system_consult;
	/**
	 * card_main_type, card_sub_type and issueCode match the fields of the same names in
	 * RechargeApplyRequest; issueCode keeps its camelCase spelling for any name-based mapping.
	 */
	private String card_main_type;
	private String card_sub_type;
	private String issueCode;
	private String c_ount;
	private String c_time;
	/**
	 * Stored as given; this class neither computes nor checks it.
	 */
	private String tac;
	private String logic_no;
	private String applyer_login_id;
	private String applyer_login_name;
	
	/**
	 * Accessors run in alphabetical order, not field order, so look up a field by name rather than
	 * by position.
	 */
	public String getApplye_no() {
		return applye_no;
	}
	public String getApplyer_login_id() {
		return applyer_login_id;
	}
	public String getApplyer_login_name() {
		return applyer_login_name;
	}
	public String getC_ount() {
		return c_ount;
	}
	public String getC_time() {
		return c_time;
	}
	public String getCard_main_type() {
		return card_main_type;
	}
	public String getCard_sub_type() {
		return card_sub_type;
	}
	public String getIssueCode() {
		return issueCode;
	}
	public String getL_count() {
		return l_count;
	}
	public String getLogic_no() {
		return logic_no;
	}
	public String getOrder_no() {
		return order_no;
	}
	public String getPay_order_no() {
		return pay_order_no;
	}
	public String getRecharge_after_balance() {
		return recharge_after_balance;
	}
	public String getSuccess_time() {
		return success_time;
	}
	public String getSystem_consult() {
		return system_consult;
	}
	public String getTac() {
		return tac;
	}
	public String getWrite_card_result() {
		return write_card_result;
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
	public void setC_ount(String c_ount) {
		this.c_ount = c_ount;
	}
	public void setC_time(String c_time) {
		this.c_time = c_time;
	}
	public void setCard_main_type(String card_main_type) {
		this.card_main_type = card_main_type;
	}
	public void setCard_sub_type(String card_sub_type) {
		this.card_sub_type = card_sub_type;
	}
	public void setIssueCode(String issueCode) {
		this.issueCode = issueCode;
	}
	public void setL_count(String l_count) {
		this.l_count = l_count;
	}
	public void setLogic_no(String logic_no) {
		this.logic_no = logic_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public void setPay_order_no(String pay_order_no) {
		this.pay_order_no = pay_order_no;
	}
	public void setRecharge_after_balance(String recharge_after_balance) {
		this.recharge_after_balance = recharge_after_balance;
	}
	public void setSuccess_time(String success_time) {
		this.success_time = success_time;
	}
	public void setSystem_consult(String system_consult) {
		this.system_consult = system_consult;
	}
	public void setTac(String tac) {
		this.tac = tac;
	}
	public void setWrite_card_result(String write_card_result) {
		this.write_card_result = write_card_result;
	}

	@Override
	public String toString() {
		// Prints all seventeen fields in declaration order; null values show as 'null', e.g.
		// tac='null' before it is set.
		return "RechargeConfirmRequest{" +
				"applye_no='" + applye_no + '\'' +
				", pay_order_no='" + pay_order_no + '\'' +
				", order_no='" + order_no + '\'' +
				", write_card_result='" + write_card_result + '\'' +
				", recharge_after_balance='" + recharge_after_balance + '\'' +
				", success_time='" + success_time + '\'' +
				", l_count='" + l_count + '\'' +
				", system_consult='" + system_consult + '\'' +
				", card_main_type='" + card_main_type + '\'' +
				", card_sub_type='" + card_sub_type + '\'' +
				", issueCode='" + issueCode + '\'' +
				", c_ount='" + c_ount + '\'' +
				", c_time='" + c_time + '\'' +
				", tac='" + tac + '\'' +
				", logic_no='" + logic_no + '\'' +
				", applyer_login_id='" + applyer_login_id + '\'' +
				", applyer_login_name='" + applyer_login_name + '\'' +
				'}';
	}
}
