/*
 * Gson model with the strings name and materialTypeValue and an int status; status stays 0 when
 * its key is absent.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaterialTypeEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("materialTypeValue")
    public String materialTypeValue;
    @Expose
    @SerializedName("status")
    public int status;
}
