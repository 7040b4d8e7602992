/*
 * Gson model wrapping resultList, a list of RelevancMaterial items that stays null when the JSON
 * lacks that key.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class relevanceLicenseEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("resultList")
    public ArrayList<RelevancMaterial> resultList;
}
