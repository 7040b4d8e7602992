package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProveApplyListEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("proveApplyId")
    public String proveApplyId;
}
