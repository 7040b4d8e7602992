/*
 * Gson model of one applied proof, with proveApplyId, proveName, Dept and applyTime, and the
 * status held both as applyStatus and as applyStatusCn.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProveApplyListEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("proveApplyId")
    public String proveApplyId;
    @Expose
    @SerializedName("proveName")
    public String proveName;
    /**
     * The key Dept starts with a capital letter, and the field keeps that case.
     */
    @Expose
    @SerializedName("Dept")
    public String Dept;
    @Expose
    @SerializedName("applyTime")
    public String applyTime;
    @Expose
    @SerializedName("applyStatus")
    public String applyStatus;
    @Expose
    @SerializedName("applyStatusCn")
    public String applyStatusCn;
}
