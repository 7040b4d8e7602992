/*
 * Carries an order lookup reply on top of BasicResponse: the order number, projid and a status
 * string, each stored as given with no checking, so an absent value stays null.
 */
package com.dorlabex.rx.reponse;

import com.dorlabex.rx.BasicResponse;

public class OrderQueryResponse extends BasicResponse {
    private String order_no;
    private String projid;
    private String status;

    public String getOrder_no() {
        return order_no;
    }

    public String getProjid() {
        return projid;
    }

    public String getStatus() {
        return status;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setProjid(String projid) {
        this.projid = projid;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
