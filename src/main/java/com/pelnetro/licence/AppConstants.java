/*
 * Holds static configuration that callers read directly: gateway URL getters built from
 * BuildConfig.API_GATEWAY_URL, request parameter names, a mutable theme colour, licence state
 * codes and one mutable flag. The URL getters build a fresh string on every call. The base is used
 * as given, with paths appended and no separator added, so it has to end with one.
 */
package com.pelnetro.licence;

/**
 * SDK-wide constants: request keys, theme, licence state codes and gateway addresses.
 */
public final class AppConstants {
    /** Set while a material is being created from the licence package screen. */
    public static boolean faceCheckEnabled;

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private AppConstants() {
    }

    /**
     * Returns the gateway base exactly as configured, with nothing appended.
     */
    public static String getApiBaseUrl() {
        return BuildConfig.API_GATEWAY_URL;
    }

    public static String getImageUrl() {
        // Appends license/image straight onto the base, so a base B yields B followed by
        // license/image.
        return BuildConfig.API_GATEWAY_URL + "license/image";
    }

    public static String getCertificateImageUrl() {
        // Same pattern as getImageUrl, with license/certificate/image appended.
        return BuildConfig.API_GATEWAY_URL + "license/certificate/image";
    }

    /** Request parameter names. */
    public static final class ParamKey {
        public static final String licenseIdParam = "licenseId";
        public static final String licenseIdsParam = "licenseIds";
        public static final String licenseNamesParam = "licenseNames";
        public static final String qrContentParam = "qrContent";
        /**
         * The field name and the sent key differ: requests carry regionCode.
         */
        public static final String areaCodeAltParam = "regionCode";
        public static final String operatorIdParam = "operatorId";
        public static final String operatorNameParam = "operatorName";
        public static final String operatorDeviceModelParam = "operatorDeviceModel";
        public static final String operatorMacIpParam = "operatorMacIp";
        public static final String signatureValueParam = "signatureValue";
        public static final String appIdParam = "appId";
        public static final String appKeyParam = "appKey";
        public static final String appMacParam = "appMac";
        public static final String protocolCodeParam = "protocolCode";
        public static final String jsonParamsParam = "jsonParams";
        public static final String isRealNameParam = "isRealName";
    }

    /** Theme colour as "#RRGGBB"; Dzzz.setThemeColor replaces it. */
    public static final class ThemeConfig {
        public static String themeColorValue = "#167ADE";
        /**
         * Copies themeColorValue once, when the class initialises; assigning either field later
         * leaves the other unchanged.
         */
        public static String themeColor = themeColorValue;
    }

    /** Licence states that are not valid. */
    public static final class ErrorCode {
        /**
         * Each field name spells out its own negative value, so a comparison against it reads as
         * the literal code.
         */
        public static final int errorMinusTwo = -2;
        public static final int errorMinusThree = -3;
        public static final int errorMinusFour = -4;
        public static final int errorMinusFive = -5;
        public static final int errorMinusSix = -6;
        public static final int errorMinusEight = -8;
    }
}
