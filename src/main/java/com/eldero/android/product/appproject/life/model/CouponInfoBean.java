/*
 * Pairs one coupon's descriptive data with one fetch record for it. Each part is a nested static
 * holder class with a getter and setter per field. CouponInfoBean itself has no logic: callers
 * reach coupon data through getCoupon() and the fetch data through getFetchRecord(), and both
 * return null until their setters run. The fields follow the nested shape shown in the existing
 * sample comment.
 */
package com.eldero.android.product.appproject.life.model;

public class CouponInfoBean {


    /**
     * coupon : {"amount":1,"brandId":2,"brandLogo":"string","brandName":"string","enableEndTime":1,"enableTime":1,"id":1,"minPoint":"string","name":"string","note":"string","productCategoryId":1,"productCategoryName":"string","publishCount":1,"receiveCount":1,"receivedRatio":1,"referPicUrl":"string","remainCount":1,"status":1,"type":"string"}
     * fetchRecord : {"couponId":"string","historyId":"string","orderSN":"string","useStatus":"string"}
     */

    private CouponBean coupon;
    /**
     * Nothing here checks that fetchRecord belongs to coupon. FetchRecordBean.couponId is a String
     * while CouponBean.id is an int, so comparing the two needs a conversion.
     */
    private FetchRecordBean fetchRecord;

    /**
     * Returns the stored reference itself, so a change made through the returned CouponBean also
     * shows in this object.
     */
    public CouponBean getCoupon() {
        return coupon;
    }

    public FetchRecordBean getFetchRecord() {
        return fetchRecord;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public void setFetchRecord(FetchRecordBean fetchRecord) {
        this.fetchRecord = fetchRecord;
    }

    /**
     * Static, so it can be created without an enclosing CouponInfoBean. Each field keeps its
     * default of 0, 0.0 or null until it is set.
     */
    public static class CouponBean {
        /**
         * amount : 1
         * brandId : 2
         * brandLogo : string
         * brandName : string
         * enableEndTime : 1
         * enableTime : 1
         * id : 1
         * minPoint : string
         * name : string
         * note : string
         * productCategoryId : 1
         * productCategoryName : string
         * publishCount : 1
         * receiveCount : 1
         * receivedRatio : 1.0
         * referPicUrl : string
         * remainCount : 1
         * status : 1
         * type : string
         */

        private int amount;
        private int brandId;
        private String brandLogo;
        private String brandName;
        /**
         * enableEndTime and enableTime are long, so values beyond int range fit. Nothing checks
         * that enableTime comes before enableEndTime.
         */
        private long enableEndTime;
        private long enableTime;
        private int id;
        /**
         * minPoint is a String while amount is an int, so any numeric comparison between the two
         * has to parse minPoint first.
         */
        private String minPoint;
        private String name;
        private String note;
        private int productCategoryId;
        private String productCategoryName;
        private int publishCount;
        private int receiveCount;
        /**
         * The only floating-point field. It is stored as given and never worked out from
         * receiveCount and publishCount, so the three values can disagree; for example, 1.0 can
         * sit beside 1 received out of 2 published.
         */
        private double receivedRatio;
        private String referPicUrl;
        /**
         * Stored on its own as well: setting receiveCount or publishCount does not change
         * remainCount.
         */
        private int remainCount;
        private int status;
        private String type;

        public int getAmount() {
            return amount;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public String getBrandName() {
            return brandName;
        }

        public long getEnableEndTime() {
            return enableEndTime;
        }

        public long getEnableTime() {
            return enableTime;
        }

        public int getId() {
            return id;
        }

        public String getMinPoint() {
            return minPoint;
        }

        public String getName() {
            return name;
        }

        public String getNote() {
            return note;
        }

        public int getProductCategoryId() {
            return productCategoryId;
        }

        public String getProductCategoryName() {
            return productCategoryName;
        }

        public int getPublishCount() {
            return publishCount;
        }

        public int getReceiveCount() {
            return receiveCount;
        }

        public double getReceivedRatio() {
            return receivedRatio;
        }

        public String getReferPicUrl() {
            return referPicUrl;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public int getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setEnableEndTime(long enableEndTime) {
            this.enableEndTime = enableEndTime;
        }

        public void setEnableTime(long enableTime) {
            this.enableTime = enableTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMinPoint(String minPoint) {
            this.minPoint = minPoint;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setProductCategoryId(int productCategoryId) {
            this.productCategoryId = productCategoryId;
        }

        public void setProductCategoryName(String productCategoryName) {
            this.productCategoryName = productCategoryName;
        }

        public void setPublishCount(int publishCount) {
            this.publishCount = publishCount;
        }

        public void setReceiveCount(int receiveCount) {
            this.receiveCount = receiveCount;
        }

        /**
         * Accepts any double, including NaN or values above 1, with no range check.
         */
        public void setReceivedRatio(double receivedRatio) {
            this.receivedRatio = receivedRatio;
        }

        public void setReferPicUrl(String referPicUrl) {
            this.referPicUrl = referPicUrl;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Every field is a String, ids included, so empty or non-numeric values pass through
     * unchanged.
     */
    public static class FetchRecordBean {
        /**
         * couponId : string
         * historyId : string
         * orderSN : string
         * useStatus : string
         */

        private String couponId;
        private String historyId;
        private String orderSN;
        /**
         * useStatus is text, so callers compare strings rather than numbers.
         */
        private String useStatus;

        public String getCouponId() {
            return couponId;
        }

        public String getHistoryId() {
            return historyId;
        }

        public String getOrderSN() {
            return orderSN;
        }

        public String getUseStatus() {
            return useStatus;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setHistoryId(String historyId) {
            this.historyId = historyId;
        }

        public void setOrderSN(String orderSN) {
            this.orderSN = orderSN;
        }

        public void setUseStatus(String useStatus) {
            this.useStatus = useStatus;
        }
    }
}
