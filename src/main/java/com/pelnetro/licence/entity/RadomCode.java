/*
 * Gson model with a string value and an int expireTime, read from keys of the same names.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RadomCode extends SerialiBaseEntity {
    @Expose
    @SerializedName("value")
    public String value;
    @Expose
    @SerializedName("expireTime")
    public int expireTime;
}
