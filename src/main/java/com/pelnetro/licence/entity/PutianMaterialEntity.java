/*
 * Gson model with materialId, materialName, state and createTime, all strings taken from JSON keys
 * of the same names.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PutianMaterialEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("materialId")
    public String materialId;
    @Expose
    @SerializedName("materialName")
    public String materialName;
    @Expose
    @SerializedName("state")
    public String state;
    @Expose
    @SerializedName("createTime")
    public String createTime;
}
