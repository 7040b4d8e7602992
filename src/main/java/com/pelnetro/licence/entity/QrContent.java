/*
 * Gson model with the strings materialName and sourceType, plus a list of WindowMaterialEntity
 * items read from the key data.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class QrContent extends SerialiBaseEntity {
    @Expose
    @SerializedName("materialName")
    public String materialName;
    @Expose
    @SerializedName("sourceType")
    public String sourceType;
    @Expose
    @SerializedName("data")
    public List<WindowMaterialEntity> data;
}
