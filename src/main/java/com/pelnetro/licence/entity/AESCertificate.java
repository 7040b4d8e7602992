/*
 * Plain holder for a signature value string and a user id string, each read and written only
 * through its own getter and setter.
 */
package com.pelnetro.licence.entity;

public class AESCertificate {
    private String signatureValue;
    private String userId;

    public String getSignatureValue() {
        return signatureValue;
    }

    public String getUserId() {
        return userId;
    }

    public void setSignatureValue(String signatureValue) {
        this.signatureValue = signatureValue;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
