/*
 * Gson model of one material with materialName, materialPath and state, all strings taken from
 * keys of the same names.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaterialDetailEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("materialName")
    public String materialName;
    @Expose
    @SerializedName("materialPath")
    public String materialPath;
    @Expose
    @SerializedName("state")
    public String state;
}
