/*
 * Carries the login id and name, plus a type string, for a place list request.
 */
package com.dorlabex.rx.request;

public class PlaceListRequest {
	

	private String applyer_login_id;
	private String applyer_login_name;
	private String type = "PLACE";
	
	public String getApplyer_login_id() {
		return applyer_login_id;
	}

	public String getApplyer_login_name() {
		return applyer_login_name;
	}

	public String getType() {
		// Resets the field to PLACE on every read, so this getter returns PLACE whatever setType
		// stored.
		this.type = "PLACE";
		return this.type;
	}

	public void setApplyer_login_id(String applyer_login_id) {
		this.applyer_login_id = applyer_login_id;
	}

	public void setApplyer_login_name(String applyer_login_name) {
		this.applyer_login_name = applyer_login_name;
	}

	public void setType(String type) {
		this.type = type;
	}

}
