/*
 * Gson model with one exposed string, themeLicenseType, which starts as "0" until JSON sets it.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("themeLicenseType")
    public String themeLicenseType = "0";
}
