/*
 * Gson model of six strings, each filled from the JSON key with the same name, pairing an Apply
 * value with an AreaCode value for each of the Bz, Cl and Zm prefixes.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AcrossRegion extends SerialiBaseEntity {
    @Expose
    @SerializedName("kBzApply")
    public String kBzApply;
    @Expose
    @SerializedName("kBzAreaCode")
    public String kBzAreaCode;
    @Expose
    @SerializedName("kClApply")
    public String kClApply;
    @Expose
    @SerializedName("kClAreaCode")
    public String kClAreaCode;
    @Expose
    @SerializedName("kZmApply")
    public String kZmApply;
    @Expose
    @SerializedName("kZmAreaCode")
    public String kZmAreaCode;
}
