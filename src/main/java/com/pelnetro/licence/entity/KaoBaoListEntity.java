/*
 * Gson model holding the JSON key serviceList as a list of LincenseEntity items.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class KaoBaoListEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("serviceList")
    public List<LincenseEntity> serviceList;
}
