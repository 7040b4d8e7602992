/*
 * Gson model with licenceTypeUnid and licenseType. The two keys spell the word differently, and
 * each field must keep its key's spelling to be filled.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KaoBaoHeadEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("licenceTypeUnid")
    public String licenceTypeUnid;
    @Expose
    @SerializedName("licenseType")
    public String licenseType;
}
