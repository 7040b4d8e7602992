/*
 * Gson model of window authorisation data: three strings plus a list of QrContent items that Gson
 * fills from an array.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WindowAuthEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("applyWindowInfo")
    public String applyWindowInfo;
    @Expose
    @SerializedName("serviceName")
    public String serviceName;
    @Expose
    @SerializedName("qrcodeEncryptContent")
    public String qrcodeEncryptContent;
    /**
     * Stays null, not empty, when the JSON has no qrContents key, so check before iterating.
     */
    @Expose
    @SerializedName("qrContents")
    public List<QrContent> qrContents;
}
