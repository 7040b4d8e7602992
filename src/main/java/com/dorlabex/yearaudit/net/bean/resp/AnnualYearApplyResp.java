/*
 * Holds the payload of a successful annual year apply call, which AnnualYearApplyPresenter
 * forwards unchanged to its view. Gson maps each JSON key onto the field with the same snake_case
 * name; the accessors add no logic.
 */
package com.dorlabex.yearaudit.net.bean.resp;

public class AnnualYearApplyResp {

    /**
     * All six values are kept as raw Strings, so year_audit and sys_time are not parsed here, and
     * a missing key yields null.
     */
    private String year_audit;
    private String mac;
    private String system_consult;
    private String water_no;
    private String order_no;
    private String sys_time;

    public String getMac() {
        return mac;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getSys_time() {
        return sys_time;
    }

    public String getSystem_consult() {
        return system_consult;
    }

    public String getWater_no() {
        return water_no;
    }

    public String getYear_audit() {
        return year_audit;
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

    public void setSystem_consult(String system_consult) {
        this.system_consult = system_consult;
    }

    public void setWater_no(String water_no) {
        this.water_no = water_no;
    }

    public void setYear_audit(String year_audit) {
        this.year_audit = year_audit;
    }
}
