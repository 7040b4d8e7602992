/*
 * Gson model with a single string, content, read from the key content.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProveConditionItemEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("content")
    public String content;
}
