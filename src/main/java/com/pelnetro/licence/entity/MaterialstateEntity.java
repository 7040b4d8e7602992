/*
 * Gson model pairing a materialId with its state, both strings from keys of the same names.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaterialstateEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("materialId")
    public String materialId;
    @Expose
    @SerializedName("state")
    public String state;
}
