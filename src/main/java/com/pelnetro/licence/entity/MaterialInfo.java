/*
 * Gson model with materialName, userName, createTime and state, all strings from keys of the same
 * names; createTime stays text and is not parsed into a date.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaterialInfo extends SerialiBaseEntity {
    @Expose
    @SerializedName("materialName")
    public String materialName;
    @Expose
    @SerializedName("userName")
    public String userName;
    @Expose
    @SerializedName("createTime")
    public String createTime;
    @Expose
    @SerializedName("state")
    public String state;
}
