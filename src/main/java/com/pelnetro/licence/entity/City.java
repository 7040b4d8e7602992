/*
 * Gson model pairing an areaCode with a cityName, both strings read from keys of those names.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class City extends SerialiBaseEntity {
    @Expose
    @SerializedName("areaCode")
    public String areaCode;
    @Expose
    @SerializedName("cityName")
    public String cityName;
}
