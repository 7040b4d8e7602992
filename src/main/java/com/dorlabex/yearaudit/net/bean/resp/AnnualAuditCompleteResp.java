/*
 * Holds the data payload of a successful annual audit complete call; Gson fills order_status and
 * water_no from JSON keys spelled exactly like the fields.
 */
package com.dorlabex.yearaudit.net.bean.resp;

public class AnnualAuditCompleteResp {

    private String order_status;
    private String water_no;

    public String getOrder_status() {
        return order_status;
    }

    public String getWater_no() {
        return water_no;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setWater_no(String water_no) {
        this.water_no = water_no;
    }
}
