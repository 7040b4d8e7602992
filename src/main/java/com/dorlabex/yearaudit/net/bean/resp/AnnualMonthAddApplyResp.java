/*
 * Holds the payload of a successful annual month add apply call, which AnnualMonthAddApplyPresnter
 * passes straight to its view. Gson fills it by reflection, matching each JSON key to the field
 * spelled the same way. The getters and setters only read and write those fields, with no
 * validation or conversion.
 */
package com.dorlabex.yearaudit.net.bean.resp;

public class AnnualMonthAddApplyResp {

    /**
     * Every field is a String, so even numeric-looking values arrive as text that callers must
     * convert themselves; a key absent from the JSON leaves its field null.
     */
    private String charge_times;
    private String mac;
    private String system_consult;
    private String mac_auth;
    private String charge_month_times;
    private String order_no;
    /**
     * old_month_begin and old_month_end are stored independently; nothing here checks that both
     * are present or that one precedes the other.
     */
    private String old_month_begin;
    private String old_month_end;
    private String sys_time;
    private String serial_numbers;

    public String getCharge_month_times() {
        return charge_month_times;
    }

    public String getCharge_times() {
        return charge_times;
    }

    public String getMac() {
        return mac;
    }

    public String getMac_auth() {
        return mac_auth;
    }

    public String getOld_month_begin() {
        return old_month_begin;
    }

    public String getOld_month_end() {
        return old_month_end;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getSerial_numbers() {
        return serial_numbers;
    }

    public String getSys_time() {
        return sys_time;
    }

    public String getSystem_consult() {
        return system_consult;
    }

    public void setCharge_month_times(String charge_month_times) {
        this.charge_month_times = charge_month_times;
    }

    public void setCharge_times(String charge_times) {
        this.charge_times = charge_times;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMac_auth(String mac_auth) {
        this.mac_auth = mac_auth;
    }

    public void setOld_month_begin(String old_month_begin) {
        this.old_month_begin = old_month_begin;
    }

    public void setOld_month_end(String old_month_end) {
        this.old_month_end = old_month_end;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setSerial_numbers(String serial_numbers) {
        this.serial_numbers = serial_numbers;
    }

    public void setSys_time(String sys_time) {
        this.sys_time = sys_time;
    }

    public void setSystem_consult(String system_consult) {
        this.system_consult = system_consult;
    }
}
