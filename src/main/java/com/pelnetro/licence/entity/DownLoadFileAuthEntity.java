/*
 * Plain bean holding a certificate identifier, a certificate name and a category, set either
 * through the three-argument constructor or the setters.
 */
package com.pelnetro.licence.entity;

public class DownLoadFileAuthEntity {
    private String certificateIdentifier;//证照编码
    private String certificateName;//证照名称
    private String category;//所属事项
    /**
     * Leaves all three fields null until setters are called.
     */
    public DownLoadFileAuthEntity() {
    }

    /**
     * Arguments are stored as given, in the order identifier, name, category; nothing is checked,
     * so null is kept.
     */
    public DownLoadFileAuthEntity(String certificateIdentifier , String certificateName , String category){
        this.certificateIdentifier = certificateIdentifier;
        this.certificateName = certificateName;
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public String getCertificateIdentifier() {
        return certificateIdentifier;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCertificateIdentifier(String certificateIdentifier) {
        this.certificateIdentifier = certificateIdentifier;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }
}
