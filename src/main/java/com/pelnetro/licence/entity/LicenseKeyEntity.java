/*
 * Gson model with the strings licenseCondition and licenseName, filled from JSON keys of the same
 * names.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LicenseKeyEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("licenseCondition")
    public String licenseCondition;
    @Expose
    @SerializedName("licenseName")
    public String licenseName;
}
