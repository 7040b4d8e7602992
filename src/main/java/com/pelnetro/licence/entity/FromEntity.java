/*
 * Gson model with a single string, url, read from the JSON key url.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FromEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("url")
    public String url;
}
