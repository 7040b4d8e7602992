/*
 * Serializable carrier of sixteen string fields of card state, the type
 * IlctCallBack.rechargeCardResult delivers: identity numbers, type and code fields,
 * last-transaction terminal and date, offline and online counters, balance, a recharge random
 * number and mac1_8. Every field is set and read through a plain accessor with no validation,
 * trimming or conversion, so each string keeps whatever form its producer gave it. toString lists
 * every field for logging.
 */
package com.dorlabex.yearaudit.card.bean;

import java.io.Serializable;

public class CardForRecharge implements Serializable {
	/**
	 * Fixed at 1 so that serialized forms stay compatible as long as the field layout does not
	 * change.
	 */
	private static final long serialVersionUID = 1L;
	private String flag;
	private String ticketCardPhysicalCardNumber8;
	private String suffacePrintNum16;
	private String mainTypeOfTicketCard2;
	private String subTypeOfTicketCard2;
	private String cityCode4;
	private String industrycode4;
	private String hairpinCode4;
	private String logicCardNumber16;
	private String lastTransactionTerminalNumber16;
	private String dateOfLastTransaction14;
	/**
	 * Counters, balance and date are strings, not numbers, so comparing them or doing arithmetic
	 * on them needs parsing first. An empty or null value is stored exactly as given.
	 */
	private String ticketCardOfflineTransactionCount4;
	private String ticketCardBalance8;
	private String ticketCardOnlineTransactionCount4;
	/**
	 * cardRechargeRandomNum8 and mac1_8 are held only as opaque strings; nothing in this class
	 * computes, checks or clears them.
	 */
	private String cardRechargeRandomNum8;
	private String mac1_8;
	/**
	 * Getters and then setters run in alphabetical order of field name, not declaration order.
	 * Adding a field means adding its getter, its setter and its toString entry separately,
	 * because nothing generates them.
	 */
	public String getCardRechargeRandomNum8() {
		return cardRechargeRandomNum8;
	}
	public String getCityCode4() {
		return cityCode4;
	}
	public String getDateOfLastTransaction14() {
		return dateOfLastTransaction14;
	}
	public String getFlag() {
		return flag;
	}
	public String getHairpinCode4() {
		return hairpinCode4;
	}
	public String getIndustrycode4() {
		return industrycode4;
	}
	public String getLastTransactionTerminalNumber16() {
		return lastTransactionTerminalNumber16;
	}
	public String getLogicCardNumber16() {
		return logicCardNumber16;
	}
	public String getMac1_8() {
		return mac1_8;
	}
	public String getMainTypeOfTicketCard2() {
		return mainTypeOfTicketCard2;
	}
	public String getSubTypeOfTicketCard2() {
		return subTypeOfTicketCard2;
	}
	public String getSuffacePrintNum16() {
		return suffacePrintNum16;
	}
	public String getTicketCardBalance8() {
		return ticketCardBalance8;
	}
	public String getTicketCardOfflineTransactionCount4() {
		return ticketCardOfflineTransactionCount4;
	}
	public String getTicketCardOnlineTransactionCount4() {
		return ticketCardOnlineTransactionCount4;
	}
	public String getTicketCardPhysicalCardNumber8() {
		return ticketCardPhysicalCardNumber8;
	}
	public void setCardRechargeRandomNum8(String cardRechargeRandomNum8) {
		this.cardRechargeRandomNum8 = cardRechargeRandomNum8;
	}
	public void setCityCode4(String cityCode4) {
		this.cityCode4 = cityCode4;
	}
	public void setDateOfLastTransaction14(String dateOfLastTransaction14) {
		this.dateOfLastTransaction14 = dateOfLastTransaction14;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setHairpinCode4(String hairpinCode4) {
		this.hairpinCode4 = hairpinCode4;
	}
	public void setIndustrycode4(String industrycode4) {
		this.industrycode4 = industrycode4;
	}
	public void setLastTransactionTerminalNumber16(
			String lastTransactionTerminalNumber16) {
		this.lastTransactionTerminalNumber16 = lastTransactionTerminalNumber16;
	}
	public void setLogicCardNumber16(String logicCardNumber16) {
		this.logicCardNumber16 = logicCardNumber16;
	}
	public void setMac1_8(String mac1_8) {
		this.mac1_8 = mac1_8;
	}
	public void setMainTypeOfTicketCard2(String mainTypeOfTicketCard2) {
		this.mainTypeOfTicketCard2 = mainTypeOfTicketCard2;
	}
	public void setSubTypeOfTicketCard2(String subTypeOfTicketCard2) {
		this.subTypeOfTicketCard2 = subTypeOfTicketCard2;
	}
	public void setSuffacePrintNum16(String suffacePrintNum16) {
		this.suffacePrintNum16 = suffacePrintNum16;
	}
	public void setTicketCardBalance8(String ticketCardBalance8) {
		this.ticketCardBalance8 = ticketCardBalance8;
	}
	public void setTicketCardOfflineTransactionCount4(
			String ticketCardOfflineTransactionCount4) {
		this.ticketCardOfflineTransactionCount4 = ticketCardOfflineTransactionCount4;
	}
	public void setTicketCardOnlineTransactionCount4(
			String ticketCardOnlineTransactionCount4) {
		this.ticketCardOnlineTransactionCount4 = ticketCardOnlineTransactionCount4;
	}
	public void setTicketCardPhysicalCardNumber8(
			String ticketCardPhysicalCardNumber8) {
		this.ticketCardPhysicalCardNumber8 = ticketCardPhysicalCardNumber8;
	}

	@Override
	public String toString() {
		// Concatenates every field as name=value in declaration order, so a null field prints as
		// "null". Values print unchanged, so any log that prints this object shows mac1_8 and the
		// random number in full.
		return "CardForRecharge [flag=" + flag
				+ ", ticketCardPhysicalCardNumber8="
				+ ticketCardPhysicalCardNumber8 + ", suffacePrintNum16="
				+ suffacePrintNum16 + ", mainTypeOfTicketCard2="
				+ mainTypeOfTicketCard2 + ", subTypeOfTicketCard2="
				+ subTypeOfTicketCard2 + ", cityCode4=" + cityCode4
				+ ", industrycode4=" + industrycode4 + ", hairpinCode4="
				+ hairpinCode4 + ", logicCardNumber16=" + logicCardNumber16
				+ ", lastTransactionTerminalNumber16="
				+ lastTransactionTerminalNumber16 + ", dateOfLastTransaction14="
				+ dateOfLastTransaction14 + ", ticketCardOfflineTransactionCount4="
				+ ticketCardOfflineTransactionCount4 + ", ticketCardBalance8="
				+ ticketCardBalance8 + ", ticketCardOnlineTransactionCount4="
				+ ticketCardOnlineTransactionCount4 + ", cardRechargeRandomNum8="
				+ cardRechargeRandomNum8 + ", mac1_8=" + mac1_8 + "]";
	}
}
