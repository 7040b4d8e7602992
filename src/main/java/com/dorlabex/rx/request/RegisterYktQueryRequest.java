/*
 * Collects four string inputs for querying an application: the caller's login id and name,
 * applyer_cert_no and service_no. It has no constructor, checks or toString.
 */
package com.dorlabex.rx.request;

public class RegisterYktQueryRequest {
    private  String  applyer_login_id;
    private  String  applyer_login_name;
    /**
     * Uses the same field name as RegisterYktResponse, but nothing here copies it, so a caller
     * must set it from whatever value it holds.
     */
    private  String  applyer_cert_no;
    private  String  service_no;

    public String getApplyer_cert_no() {
        return applyer_cert_no;
    }

    public String getApplyer_login_id() {
        return applyer_login_id;
    }

    public String getApplyer_login_name() {
        return applyer_login_name;
    }

    public String getService_no() {
        return service_no;
    }

    public void setApplyer_cert_no(String applyer_cert_no) {
        this.applyer_cert_no = applyer_cert_no;
    }

    public void setApplyer_login_id(String applyer_login_id) {
        this.applyer_login_id = applyer_login_id;
    }

    public void setApplyer_login_name(String applyer_login_name) {
        this.applyer_login_name = applyer_login_name;
    }

    public void setService_no(String service_no) {
        this.service_no = service_no;
    }
}
