/*
 * Data class for one error-correction application and its progress, filled by Gson from JSON keys
 * that equal the field names. Most fields are plain Strings; auditRecord is a nested object parsed
 * into the static AuditRecordBean. Every field is public and also has a getter and setter that
 * only read or assign it, so direct access and the accessors touch the same state.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorRecoveryProgressEntity extends SerialiBaseEntity{

    @Expose
    @SerializedName("applicationNumber")
    public String applicationNumber;
    @Expose
    @SerializedName("sourceCertificateTypeCode")
    public String sourceCertificateTypeCode;
    @Expose
    @SerializedName("telphone")
    public String telphone;
    @Expose
    @SerializedName("certificateIdentifier")
    public String certificateIdentifier;
    @Expose
    @SerializedName("applyTime")
    public String applyTime;
    @Expose
    @SerializedName("pushStatus")
    public String pushStatus;
    @Expose
    @SerializedName("userName")
    public String userName;
    /**
     * Kept as received; nothing in this class checks or computes the sign value.
     */
    @Expose
    @SerializedName("sign")
    public String sign;
    @Expose
    @SerializedName("sourceCertificateType")
    public String sourceCertificateType;
    @Expose
    @SerializedName("datasourceId")
    public String datasourceId;
    @Expose
    @SerializedName("handleUnitName")
    public String handleUnitName;
    /**
     * A single String as delivered; this class does not decode or load it.
     */
    @Expose
    @SerializedName("licenseFile")
    public String licenseFile;
    @Expose
    @SerializedName("certificateName")
    public String certificateName;
    /**
     * Bound from a nested JSON object; stays null when the response has no auditRecord key.
     */
    @Expose
    @SerializedName("auditRecord")
    public AuditRecordBean auditRecord;
    @Expose
    @SerializedName("updateInfo")
    public String updateInfo;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("certificateNumber")
    public String certificateNumber;
    /**
     * applyStatus and applyStatusCn appear both here and inside AuditRecordBean; the two copies
     * are separate fields, and nothing here keeps them equal.
     */
    @Expose
    @SerializedName("applyStatus")
    public String applyStatus ;
    /**
     * Stored separately from certificateNumber and certificateIdentifier; none of the three is
     * derived from another.
     */
    @Expose
    @SerializedName("cardId")
    public String cardId ;
    @Expose
    @SerializedName("applyStatusCn")
    public String applyStatusCn;

    /**
     * The accessors below do no validation or conversion: getters return the field as stored, null
     * included, and setters overwrite it unconditionally.
     */
    public String getApplicationNumber() {
        return applicationNumber;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getApplyStatusCn() {
        return applyStatusCn;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public AuditRecordBean getAuditRecord() {
        return auditRecord;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCertificateIdentifier() {
        return certificateIdentifier;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public String getDatasourceId() {
        return datasourceId;
    }

    public String getHandleUnitName() {
        return handleUnitName;
    }

    public String getId() {
        return id;
    }

    public String getLicenseFile() {
        return licenseFile;
    }

    public String getPushStatus() {
        return pushStatus;
    }

    public String getSign() {
        return sign;
    }

    public String getSourceCertificateType() {
        return sourceCertificateType;
    }

    public String getSourceCertificateTypeCode() {
        return sourceCertificateTypeCode;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getUserName() {
        return userName;
    }

    public void setApplicationNumber(String applicationNumber) {
        this.applicationNumber = applicationNumber;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplyStatusCn(String applyStatusCn) {
        this.applyStatusCn = applyStatusCn;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * Stores the given reference itself, so later changes made through that AuditRecordBean show
     * up here too.
     */
    public void setAuditRecord(AuditRecordBean auditRecord) {
        this.auditRecord = auditRecord;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCertificateIdentifier(String certificateIdentifier) {
        this.certificateIdentifier = certificateIdentifier;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public void setDatasourceId(String datasourceId) {
        this.datasourceId = datasourceId;
    }

    public void setHandleUnitName(String handleUnitName) {
        this.handleUnitName = handleUnitName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLicenseFile(String licenseFile) {
        this.licenseFile = licenseFile;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSourceCertificateType(String sourceCertificateType) {
        this.sourceCertificateType = sourceCertificateType;
    }

    public void setSourceCertificateTypeCode(String sourceCertificateTypeCode) {
        this.sourceCertificateTypeCode = sourceCertificateTypeCode;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Audit status snapshot nested inside the parent record. Because it is static, it needs no
     * enclosing ErrorRecoveryProgressEntity and can be created on its own during parsing. Like the
     * parent, its fields are public, keyed by their own names, and wrapped by plain getters and
     * setters.
     */
    public static class AuditRecordBean extends SerialiBaseEntity {

        @Expose
        @SerializedName("applyStatus")
        public String applyStatus;
        @Expose
        @SerializedName("auditTime")
        public String auditTime;
        @Expose
        @SerializedName("applyStatusCn")
        public String applyStatusCn;
        @Expose
        @SerializedName("auditMsg")
        public String auditMsg;
        @Expose
        @SerializedName("applyTime")
        public String applyTime;
        /**
         * Each getter returns the raw string, which is null when the JSON lacked that key.
         */
        public String getApplyStatus() {
            return applyStatus;
        }

        public String getApplyStatusCn() {
            return applyStatusCn;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getAuditMsg() {
            return auditMsg;
        }

        public String getAuditTime() {
            return auditTime;
        }
        /**
         * Setters assign without checks; passing null clears a value.
         */
        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        public void setApplyStatusCn(String applyStatusCn) {
            this.applyStatusCn = applyStatusCn;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setAuditMsg(String auditMsg) {
            this.auditMsg = auditMsg;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }
    }
}
