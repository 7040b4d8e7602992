/*
 * Gson model with a catalogId, an isRouting string and a list of ProveOperaListEntity items under
 * the key list.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ProveOperaEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("catalogId")
    public String catalogId;
    /**
     * Held as text rather than a boolean, so it is compared as a string.
     */
    @Expose
    @SerializedName("isRouting")
    public String isRouting;
    @Expose
    @SerializedName("list")
    public List<ProveOperaListEntity> list;
}
