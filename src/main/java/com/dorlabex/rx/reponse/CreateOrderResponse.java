/*
 * Holds the reply to an order-creation call on top of BasicResponse as ten string fields with
 * plain accessors. With Gson's default field naming, the fields bind to JSON keys spelled exactly
 * as written, underscores included. The one key that cannot be a Java name is remapped by
 * annotation. No field is checked or derived: each getter returns what was stored, or null when
 * the key was absent.
 */
package com.dorlabex.rx.reponse;

import com.google.gson.annotations.SerializedName;
import com.dorlabex.rx.BasicResponse;

public class CreateOrderResponse extends BasicResponse {
    private String appid;
    private String noncestr;
    private String order_no;
    // "package" is a Java keyword, so the JSON key is mapped explicitly
    @SerializedName("package")
    String packages;
    private String partnerid;
    private String prepayid;
    private String projid;
    private String qr_code;
    private String sign;
    /**
     * Kept as a String, so the value stays text and is never parsed as a time here.
     */
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrder_no() {
        return order_no;
    }

    /**
     * Reads the field bound to the JSON key "package". That field has no private modifier, so code
     * in this package can also read it directly.
     */
    public String getPackages() {
        return packages;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getProjid() {
        return projid;
    }

    public String getQr_code() {
        return qr_code;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setProjid(String projid) {
        this.projid = projid;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
