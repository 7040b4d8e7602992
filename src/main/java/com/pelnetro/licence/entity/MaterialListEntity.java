/*
 * Gson model of MaterialEntity items under the key list, with total kept as a string.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MaterialListEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("list")
    public List<MaterialEntity> list;
    @Expose
    @SerializedName("total")
    public String total;
}
