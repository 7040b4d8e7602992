/*
 * Gson model with the qrCodeContent string and a serviceList of LincenseEntity items, both read
 * from keys of the same names.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class QrCodeEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("qrCodeContent")
    public String qrCodeContent;
    @Expose
    @SerializedName("serviceList")
    public List<LincenseEntity> serviceList;
}
