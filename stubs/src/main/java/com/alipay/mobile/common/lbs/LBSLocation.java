// Stand-in for the mPaaS LBS location result.
package com.alipay.mobile.common.lbs;

public class LBSLocation {
    public double latitude, longitude;
    public String province, city, district, street, address;
}
