/*
 * Holds a recharge-confirm reply's order_no and logic_no on top of BasicResponse, both plain
 * strings.
 */
package com.dorlabex.rx.reponse;

import com.dorlabex.rx.BasicResponse;

public class RechargeConfirmResponse extends BasicResponse {

	private String order_no;
	private String logic_no;
	
	public String getLogic_no() {
		return logic_no;
	}
	public String getOrder_no() {
		return order_no;
	}
	public void setLogic_no(String logic_no) {
		this.logic_no = logic_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	@Override
	public String toString() {
		// Prints only these two fields and nothing from BasicResponse, since super is not called;
		// null shows as 'null'.
		return "RechargeConfirmResponse{" +
				"order_no='" + order_no + '\'' +
				", logic_no='" + logic_no + '\'' +
				'}';
	}
}
