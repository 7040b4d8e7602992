/*
 * Mutable, all-String holder for year-audit details passed to IYearAuditCallback.yearAudit. It
 * carries the same five in_ identifiers as CardMessage, plus card types, issuer and city codes, a
 * start and end time, a random value, and the holder's name and ID number. Unlike CardMessage it
 * does not implement Serializable and has no toString. It therefore cannot go into an Intent as a
 * Serializable extra, and logging it prints the default object text.
 */
package com.dorlabex.yearaudit.card.oldman.bean;

public class YearAuditMessage {
	private String in_terminal_no; //终端序列号
	private String in_logic_no; //逻辑关联码
	private String in_phy_no; //物理关联码
	private String in_print_no; //表面号码
	/**
	 * Kept as plain text; no date format is parsed or checked here.
	 */
	private String in_audit_date_before; //最近一次年审日期

	private String mainType; //卡片主类型
	private String subType; //卡片子类型
	/**
	 * Separate from hairpinCode below; the two setters are independent, and nothing keeps them
	 * consistent.
	 */
	private String industrycode; //发卡运营商
	private String cityCode; //地市代码
	/**
	 * Start and end of the time window are free-form strings; nothing here checks that start
	 * precedes end.
	 */
	private String startTime; //开始时间
	private String endTime;  //结束时间
	/**
	 * Named random here, while CardMessage uses radom and getRadom, so code copying between the
	 * two beans must map the names by hand.
	 */
	private String random; //随机数
	/**
	 * RechargeReadTask gets the same code from std.getHairpinCode(file05) and stores it as
	 * CardMessage.issueCode.
	 */
	private String hairpinCode; //发卡机构代码

	private String name; //姓名
	private String cert_id; //证件号码

	public String getCert_id() {
		return cert_id;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getHairpinCode() {
		return hairpinCode;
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

	public String getIndustrycode() {
		return industrycode;
	}

	public String getMainType() {
		return mainType;
	}

	public String getName() {
		return name;
	}

	public String getRandom() {
		return random;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getSubType() {
		return subType;
	}

	public void setCert_id(String cert_id) {
		this.cert_id = cert_id;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setHairpinCode(String hairpinCode) {
		this.hairpinCode = hairpinCode;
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

	public void setIndustrycode(String industrycode) {
		this.industrycode = industrycode;
	}

	public void setMainType(String mainType) {
		this.mainType = mainType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}
}
