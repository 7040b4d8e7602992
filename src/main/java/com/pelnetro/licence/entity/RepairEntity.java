/*
 * Gson model of one record with identifiers, certificate and proof names, the departments, the
 * application time and status, a licenseFile string and an auditRecord.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RepairEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("certificateName")
    public String certificateName;
    @Expose
    @SerializedName("certificateNumber")
    public String certificateNumber;
    @Expose
    @SerializedName("proveName")
    public String proveName;
    /**
     * The key Dept keeps its capital D, and the field name matches it.
     */
    @Expose
    @SerializedName("Dept")
    public String Dept;
    @Expose
    @SerializedName("handleUnitName")
    public String handleUnitName;
    @Expose
    @SerializedName("applyTime")
    public String applyTime;
    @Expose
    @SerializedName("applyStatus")
    public String applyStatus;
    @Expose
    @SerializedName("applyStatusCn")
    public String applyStatusCn;
    @Expose
    @SerializedName("licenseFile")
    public String licenseFile;
    /**
     * Typed as the AuditRecordBean nested in ErrorRecoveryProgressEntity, so this object is parsed
     * with that class's fields.
     */
    @Expose
    @SerializedName("auditRecord")
    public ErrorRecoveryProgressEntity.AuditRecordBean auditRecord;
}
