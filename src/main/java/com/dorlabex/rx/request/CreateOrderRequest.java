/*
 * Collects the six string inputs for creating an order: login id and name, fee, order time, pay
 * type and projid. It has no constructor, checks or toString, so a caller must set every value it
 * needs before passing the object on.
 */
package com.dorlabex.rx.request;

public class CreateOrderRequest {
    private String applyer_login_id;
    private String applyer_login_name;
    /**
     * The fee is a string, so this class never parses, rounds or validates the amount.
     */
    private String fee;
    private String order_time;
    private String pay_type;
    private String projid;

    public String getApplyer_login_id() {
        return applyer_login_id;
    }

    public String getApplyer_login_name() {
        return applyer_login_name;
    }

    public String getFee() {
        return fee;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getProjid() {
        return projid;
    }

    public void setApplyer_login_id(String applyer_login_id) {
        this.applyer_login_id = applyer_login_id;
    }

    public void setApplyer_login_name(String applyer_login_name) {
        this.applyer_login_name = applyer_login_name;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setProjid(String projid) {
        this.projid = projid;
    }
}
