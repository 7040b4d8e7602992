/*
 * Serializable set of three flags choosing which picker tabs appear, so it can be passed in an
 * Intent extra.
 */
package com.pelnetro.licence.sdk.config;

import java.io.Serializable;

/**
 * Which tabs the licence picker shows: licences, proofs, agent licences.
 */
public class LincenseTabConfig implements Serializable {
    public boolean licenseEnable;
    public boolean certificateEnable;
    public boolean agencyEnable;

    /**
     * Leaves all three flags false, because Java initialises boolean fields to false.
     */
    public LincenseTabConfig() {
    }

    public LincenseTabConfig(boolean licenseEnable, boolean certificateEnable, boolean agencyEnable) {
        this.licenseEnable = licenseEnable;
        this.certificateEnable = certificateEnable;
        this.agencyEnable = agencyEnable;
    }
}
