/*
 * Holds four on/off flags that switch the licence detail, certificate, card face and material
 * detail sub-packages on or off, as the class comment says. The three-argument constructor covers
 * the first three flags and always leaves material off. The four-argument constructor sets all
 * four flags. Each flag can be changed later through its setter, so the same instance can be
 * adjusted after construction.
 */
package com.pelnetro.licence.sdk.config;

import java.io.Serializable;

/**
 * 用于控制分包的配置
 *
 */

public class LicensePackageConfig implements Serializable {
    /**
     * 证照详情
     */
    private boolean licenseEnable;

    /**
     * 证照证书
     */
    private boolean certificateEnable;

    /**
     * 证照卡面
     */
    private boolean cardEnable;
    /**
     * 材料详情
     */
    private boolean materialEnable;

    /**
     * Leaves every flag at the Java default of false, so all four sub-packages start switched off.
     */
    public LicensePackageConfig() {

    }

    /**
     * Material detail is forced to false here, so new LicensePackageConfig(true, true, true)
     * enables everything except materials.
     */
    public LicensePackageConfig(boolean licenseEnable, boolean certificateEnable, boolean cardEnable) {
        this.licenseEnable = licenseEnable;
        this.certificateEnable = certificateEnable;
        this.cardEnable = cardEnable;
        this.materialEnable = false;
    }

    /**
     * Use this form when the material detail flag must be set at construction time.
     */
    public LicensePackageConfig(boolean licenseEnable, boolean certificateEnable, boolean cardEnable, boolean materialEnable) {
        this.licenseEnable = licenseEnable;
        this.certificateEnable = certificateEnable;
        this.cardEnable = cardEnable;
        this.materialEnable = materialEnable;
    }

    public void setLicenseEnable(boolean licenseEnable) {
        this.licenseEnable = licenseEnable;
    }

    public boolean isLicenseEnable() {
        return licenseEnable;
    }

    public void setCertificateEnable(boolean certificateEnable) {
        this.certificateEnable = certificateEnable;
    }

    public boolean isCertificateEnable() {
        return certificateEnable;
    }

    public void setCardEnable(boolean cardEnable) {
        this.cardEnable = cardEnable;
    }

    public boolean isCardEnable() {
        return cardEnable;
    }

    public void setMaterialEnable(boolean materialEnable) {
        this.materialEnable = materialEnable;
    }

    public boolean isMaterialEnable() {
        return materialEnable;
    }
}
