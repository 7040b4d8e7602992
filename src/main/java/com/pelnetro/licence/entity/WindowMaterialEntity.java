/*
 * Gson model of one certificate material: naming, numbering and issuer fields, two classifications
 * each paired with a code, an area code and a state with its key. Every field is a string, filled
 * from its own JSON key.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WindowMaterialEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("certificateName")
    public String certificateName;
    @Expose
    @SerializedName("certificateNumber")
    public String certificateNumber;
    @Expose
    @SerializedName("certificateIssuingOrganization")
    public String certificateIssuingOrganization;
    @Expose
    @SerializedName("certificateIdentifier")
    public String certificateIdentifier;
    @Expose
    @SerializedName("certificateType")
    public String certificateType;
    @Expose
    @SerializedName("certificateTypeCode")
    public String certificateTypeCode;
    /**
     * This classification and its code are separate fields from certificateType and
     * certificateTypeCode, and nothing here keeps them consistent.
     */
    @Expose
    @SerializedName("cloudCertificateType")
    public String cloudCertificateType;
    @Expose
    @SerializedName("cloudCertificateTypeCode")
    public String cloudCertificateTypeCode;
    @Expose
    @SerializedName("areaCode")
    public String areaCode;
    /**
     * state and stateKey are independent strings; no check links one to the other.
     */
    @Expose
    @SerializedName("state")
    public String state;
    @Expose
    @SerializedName("stateKey")
    public String stateKey;
}
