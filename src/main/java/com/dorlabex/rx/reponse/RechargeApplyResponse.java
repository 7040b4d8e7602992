/*
 * Holds five string fields of a recharge-apply reply on top of BasicResponse, set and read through
 * plain accessors with no checks. It is Serializable, and toString prints every field for logging.
 */
package com.dorlabex.rx.reponse;

import com.dorlabex.rx.BasicResponse;

import java.io.Serializable;

public class RechargeApplyResponse extends BasicResponse implements Serializable {

    /**
     * Fixed stream version id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 3155250581379624592L;
	
	private String order_no;
	private String water_no;
	private String logic_no;
	private String mac;
	private String sys_time;
	
	public String getLogic_no() {
		return logic_no;
	}
	public String getMac() {
		return mac;
	}
	public String getOrder_no() {
		return order_no;
	}
	public String getSys_time() {
		return sys_time;
	}
	public String getWater_no() {
		return water_no;
	}
	public void setLogic_no(String logic_no) {
		this.logic_no = logic_no;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public void setSys_time(String sys_time) {
		this.sys_time = sys_time;
	}
	public void setWater_no(String water_no) {
		this.water_no = water_no;
	}
	@Override
	public String toString() {
		// A null field prints as 'null' inside the quotes, e.g. mac='null'.
		return "RechargeApplyResponse{" +
				"order_no='" + order_no + '\'' +
				", water_no='" + water_no + '\'' +
				", logic_no='" + logic_no + '\'' +
				", mac='" + mac + '\'' +
				", sys_time='" + sys_time + '\'' +
				'}';
	}
}
