/*
 * Carries the WeChat payment parameters as a plain bean of string fields with getters and setters,
 * and holds no logic of its own.
 */
package com.dorlabex.yearaudit.net.bean;

/**
 * WeChat pay parameters taken from CreateOrderResponse.
 */
public class WeiXinBody {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Named packages rather than package because package is a Java keyword and cannot be used as a
     * field name.
     */
    private String packages;
    private String noncestr;
    /**
     * Kept as a String like the other fields, so the value passes through without any numeric
     * conversion.
     */
    private String timestamp;
    private String sign;
    /**
     * miniuser and minipath have setters but no getters, so other code can write these two fields
     * but cannot read them back through accessors.
     */
    private String miniuser;
    private String minipath;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setMiniuser(String miniuser) {
        this.miniuser = miniuser;
    }

    public void setMinipath(String minipath) {
        this.minipath = minipath;
    }
}
