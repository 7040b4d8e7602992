/*
 * Model built in code through its constructor, holding an int icon and the strings remak and
 * title; it also carries Gson key annotations.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LincenseMianHeadEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("icon")
    public int icon;
    @Expose
    @SerializedName("remak")
    public String remak;
    @Expose
    @SerializedName("title")
    public String title;

    /**
     * Arguments come in field order: icon, then remak, then title.
     */
    public LincenseMianHeadEntity(int icon, String remak, String title) {
        this.icon = icon;
        this.remak = remak;
        this.title = title;
    }
}
