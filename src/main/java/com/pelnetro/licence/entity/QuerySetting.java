/*
 * Gson model of settings. expiredDay and annualInspectionDay are ints that stay 0 when absent,
 * while isInvalidNotice and isSmsNotice stay strings rather than booleans.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuerySetting extends SerialiBaseEntity {
    @Expose
    @SerializedName("expiredDay")
    public int expiredDay;
    @Expose
    @SerializedName("annualInspectionDay")
    public int annualInspectionDay;
    @Expose
    @SerializedName("isInvalidNotice")
    public String isInvalidNotice;
    @Expose
    @SerializedName("isSmsNotice")
    public String isSmsNotice;
}
