/*
 * Gson model of progress with currStatus and licenseId, plus three fixed steps, step1 to step3,
 * each a Step object.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProveProgressEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("currStatus")
    public String currStatus;
    @Expose
    @SerializedName("licenseId")
    public String licenseId;
    @Expose
    @SerializedName("step1")
    public Step step1;
    @Expose
    @SerializedName("step2")
    public Step step2;
    @Expose
    @SerializedName("step3")
    public Step step3;

    /**
     * Used by all three steps; result and detail are strings, and a missing step key leaves its
     * field null.
     */
    public static class Step extends SerialiBaseEntity {
        @Expose
        @SerializedName("result")
        public String result;
        @Expose
        @SerializedName("detail")
        public String detail;
    }
}
