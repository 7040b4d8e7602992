/*
 * Maps order status codes to display messages for five payment states. getMessage scans the
 * constants in declaration order and returns the message of the first one whose code equals the
 * argument.
 */
package com.dorlabex.yearaudit.pay;

public enum AliPayResultEnum {

	WATING_PAY("6", "待支付"),
	PAYING("7", "正在支付支付"),
	HAVE_PAY("8", "支付支付完成"),
	PAYED("0", "已支付"),
	REFUND("A", "已经退款");

	AliPayResultEnum(String orderStatus, String message) {
		this.orderStatus = orderStatus;
		this.message = message;
	}

	private String orderStatus;
	private String message;

	public String getOrderStatus() {
		return orderStatus;
	}

	/**
	 * This changes the enum constant itself, which is shared, so later getMessage lookups match
	 * against the new code.
	 */
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setMessage(String message) {
		this.message = message;
	}


	/**
	 * For example, getMessage("8") returns the message of HAVE_PAY. An unknown code or a null
	 * argument gives an empty string, because equals is called on the stored code, never on the
	 * argument.
	 */
	public static String getMessage(String orderStatus){
		for(AliPayResultEnum tradeStatus : values()){
			if(tradeStatus.getOrderStatus().equals(orderStatus)){
				return tradeStatus.message;
			}
		}

		return "";
	}


}
