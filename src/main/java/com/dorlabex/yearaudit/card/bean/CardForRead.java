/*
 * Serializable holder for one card read result: a flag, two number strings, a balance string and
 * two lists of CardTransactionRecord. Each value is set and read through its own accessor with no
 * checks or conversion. Balance and numbers stay strings, so any parsing falls to the caller.
 */
package com.dorlabex.yearaudit.card.bean;

import java.io.Serializable;
import java.util.List;

public class CardForRead implements Serializable {
	/**
	 * Fixed at 1 so that serialized forms stay compatible as long as the field layout does not
	 * change.
	 */
	private static final long serialVersionUID = 1L;
	/** 返回标识 */
	private String flag;
	/** 面单打印号（16） */
	private String suffacePrintNum16;
	/** 逻辑卡号（16） */
	private String logicCardNumber16;
	/** 票卡余额（8） */
	private String ticketCardBalance8;	
	/** 交易记录 */
	private List<CardTransactionRecord> tradeRecord;
	/** 充值记录 */
	private List<CardTransactionRecord> rechargeRecord;
	public String getFlag() {
		return flag;
	}
	public String getLogicCardNumber16() {
		return logicCardNumber16;
	}
	public List<CardTransactionRecord> getRechargeRecord() {
		return rechargeRecord;
	}
	public String getSuffacePrintNum16() {
		return suffacePrintNum16;
	}
	public String getTicketCardBalance8() {
		return ticketCardBalance8;
	}
	public List<CardTransactionRecord> getTradeRecord() {
		return tradeRecord;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setLogicCardNumber16(String logicCardNumber16) {
		this.logicCardNumber16 = logicCardNumber16;
	}
	/**
	 * Both record lists are stored and returned by reference, not copied, so later changes made
	 * through the caller's list show up here.
	 */
	public void setRechargeRecord(List<CardTransactionRecord> rechargeRecord) {
		this.rechargeRecord = rechargeRecord;
	}
	public void setSuffacePrintNum16(String suffacePrintNum16) {
		this.suffacePrintNum16 = suffacePrintNum16;
	}
	public void setTicketCardBalance8(String ticketCardBalance8) {
		this.ticketCardBalance8 = ticketCardBalance8;
	}
	public void setTradeRecord(List<CardTransactionRecord> tradeRecord) {
		this.tradeRecord = tradeRecord;
	}
	@Override
	public String toString() {
		// Either record list may be unset; a null list prints as "null".
		return "CardForRead [flag=" + flag + ", suffacePrintNum16="
				+ suffacePrintNum16 + ", logicCardNumber16="
				+ logicCardNumber16 + ", ticketCardBalance8="
				+ ticketCardBalance8 + ", tradeRecord=" + tradeRecord
				+ ", rechargeRecord=" + rechargeRecord + "]";
	}
	
}
