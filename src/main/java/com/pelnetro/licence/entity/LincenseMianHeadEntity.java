package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LincenseMianHeadEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("icon")
    public String icon;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("remak")
    public String remak;
}
