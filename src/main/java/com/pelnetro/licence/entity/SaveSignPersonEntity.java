/*
 * Gson model with a single boolean, result, which stays false when its key is absent.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveSignPersonEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("result")
    public boolean result;
}
