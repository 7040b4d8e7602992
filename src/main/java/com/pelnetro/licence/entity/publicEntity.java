/*
 * Gson target for a few service-level values. score is a float, so a JSON number maps straight to
 * it and a missing key leaves 0.0, while the String fields stay null.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class publicEntity {
    @Expose
    @SerializedName("isSpecialLicense")
    public String isSpecialLicense;


    @Expose
    @SerializedName("applySystemInfo")
    public String applySystemInfo;

    @Expose
    @SerializedName("score")
    public float score;

    @Expose
    @SerializedName("serviceName")
    public String serviceName;

    @Expose
    @SerializedName("serverTime")
    public String serverTime;
}
