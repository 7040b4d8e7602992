/*
 * Gson model with four ListBean groups under licenseList, cardList, proveList and materialList.
 * Each group carries its own count and items, so one response fills all four.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LincenseMianEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("licenseList")
    public ListBean licenseList;
    @Expose
    @SerializedName("cardList")
    public ListBean cardList;
    @Expose
    @SerializedName("proveList")
    public ListBean proveList;
    @Expose
    @SerializedName("materialList")
    public ListBean materialList;

    /**
     * Shared by all four groups; totalCount stays a string, and serviceList holds LincenseEntity
     * items.
     */
    public static class ListBean extends SerialiBaseEntity {
        @Expose
        @SerializedName("totalCount")
        public String totalCount;
        @Expose
        @SerializedName("serviceList")
        public List<LincenseEntity> serviceList;
    }
}
