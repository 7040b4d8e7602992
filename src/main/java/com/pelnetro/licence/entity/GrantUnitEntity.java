/*
 * Gson model of four strings, catalogId, issueUnid, licenseName and deptName, each filled from the
 * JSON key with the same name; no field is converted or checked.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GrantUnitEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("catalogId")
    public String catalogId;
    @Expose
    @SerializedName("issueUnid")
    public String issueUnid;
    @Expose
    @SerializedName("licenseName")
    public String licenseName;
    @Expose
    @SerializedName("deptName")
    public String deptName;
}
