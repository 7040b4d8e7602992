/*
 * Holds the payload GetWaterNoPresenter hands to its view, including a nested AppPay object read
 * from the app_pay_request key. Gson fills both levels by matching JSON keys to field names.
 * AppPay can then rebuild parts of itself by hand as JSON text: toAliParams emits only qrCode, and
 * toWXParams emits nine string fields.
 */
package com.dorlabex.yearaudit.net.bean.resp;

import com.google.gson.annotations.SerializedName;

public class WaterNoResp {

    private String fee;
    private String sign;
    private String mer_order_no;
    private String water_no;
    private String pay_type;
    /**
     * Typed as the inner AppPay class, so Gson builds it from the nested app_pay_request object;
     * it stays null when that key is absent.
     */
    private AppPay app_pay_request;
    private String order_status;

    public AppPay getApp_pay_request() {
        return app_pay_request;
    }

    public String getFee() {
        return fee;
    }

    public String getMer_order_no() {
        return mer_order_no;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getSign() {
        return sign;
    }

    public String getWater_no() {
        return water_no;
    }

    public void setApp_pay_request(AppPay app_pay_request) {
        this.app_pay_request = app_pay_request;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setMer_order_no(String mer_order_no) {
        this.mer_order_no = mer_order_no;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setWater_no(String water_no) {
        this.water_no = water_no;
    }

    /**
     * Lists every field except app_pay_request, so the nested AppPay values never appear in this
     * text, including in GetWaterNoPresenter's printed output.
     */
    @Override
    public String toString() {
        return "WaterNoResp{" +
                "fee='" + fee + '\'' +
                ", sign='" + sign + '\'' +
                ", mer_order_no='" + mer_order_no + '\'' +
                ", water_no='" + water_no + '\'' +
                ", pay_type='" + pay_type + '\'' +
                ", order_status='" + order_status + '\'' +
                '}';
    }

    /**
     * Inner class for the nested object; besides plain accessors, its two Params methods build
     * JSON text by string concatenation rather than through Gson.
     */
    public class AppPay {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packages, and this annotation maps it
         * to the JSON key package when Gson reads it.
         */
        @SerializedName("package")
        String packages;
        private String noncestr;
        private String timestamp;
        private String sign;
        private String qrCode;
        /**
         * miniuser and minipath have no accessors; Gson sets them by reflection, and only
         * toWXParams reads them.
         */
        private String miniuser;
        private String minipath ;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackages() {
            return packages;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getQrCode() {
            return qrCode;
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

        public void setPackages(String packages) {
            this.packages = packages;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * Returns a one-key JSON object: for qrCode abc it yields {"qrCode":"abc"}, and a null
         * qrCode becomes the quoted text null.
         */
        public String toAliParams(){
            return "{\"qrCode\":\""  + qrCode + "\"" + "}";
        }

        /**
         * Writes nine keys, each value quoted as a string. The package value goes out under the
         * key packages rather than package, and any null field is written as the quoted text null.
         */
        public String toWXParams(){
            return  "{\"sign\":" + "\""+sign +"\""+"," +
                    "\"timestamp\":" + "\""+timestamp +"\""+"," +
                    "\"partnerid\":"+ "\""+ partnerid +"\""+"," +
                    "\"noncestr\":"+ "\""+ noncestr +"\""+"," +
                    "\"prepayid\":"+ "\""+ prepayid +"\""+"," +
                    "\"packages\":"+ "\""+ packages +"\""+"," +
                    "\"appid\":"+ "\""+ appid +"\""+"," +
                    "\"miniuser\":"+ "\""+ miniuser +"\""+"," +
                    "\"minipath\":"+ "\""+ minipath +"\""+"}";
        }
    }
}
