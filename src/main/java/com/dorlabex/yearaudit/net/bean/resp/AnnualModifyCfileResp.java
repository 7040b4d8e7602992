/*
 * Holds the payload delivered to AnnualModifyCfilePresenter on success. Gson matches JSON keys to
 * the snake_case field names, so renaming a field leaves it null; both dates arrive as unparsed
 * strings.
 */
package com.dorlabex.yearaudit.net.bean.resp;

public class AnnualModifyCfileResp {

    private String mac;
    private String annual_end_date;
    private String annual_start_date;

    public String getAnnual_end_date() {
        return annual_end_date;
    }

    public String getAnnual_start_date() {
        return annual_start_date;
    }

    public String getMac() {
        return mac;
    }

    public void setAnnual_end_date(String annual_end_date) {
        this.annual_end_date = annual_end_date;
    }

    public void setAnnual_start_date(String annual_start_date) {
        this.annual_start_date = annual_start_date;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
