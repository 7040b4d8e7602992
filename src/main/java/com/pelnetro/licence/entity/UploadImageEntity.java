/*
 * Gson model of an image-upload reply: four strings, each read from and written to the JSON key
 * named in its @SerializedName.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadImageEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("materialId")
    public String materialId;
    @Expose
    @SerializedName("docSignUrl")
    public String docSignUrl;
    @Expose
    @SerializedName("signType")
    public String signType;
    @Expose
    @SerializedName("signModel")
    public String signModel;
}
