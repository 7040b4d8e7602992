/*
 * Gson model of a material row: six strings from JSON keys of the same names, plus an
 * isCheckEntity flag.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaterialEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("materialId")
    public String materialId;
    @Expose
    @SerializedName("materialName")
    public String materialName;
    @Expose
    @SerializedName("materialType")
    public String materialType;
    @Expose
    @SerializedName("state")
    public String state;
    @Expose
    @SerializedName("stateKey")
    public String stateKey;
    @Expose
    @SerializedName("updateTime")
    public String updateTime;
    /**
     * Filled from the key isCheckEntity when it is present. It stays false otherwise and is
     * changed through setCheckEntity.
     */
    @Expose
    @SerializedName("isCheckEntity")
    public boolean isCheckEntity;

    /**
     * Accessor pair for the flag; the setter's name drops the is prefix.
     */
    public boolean isCheckEntity() {
        return isCheckEntity;
    }

    public void setCheckEntity(boolean checkEntity) {
        isCheckEntity = checkEntity;
    }
}
