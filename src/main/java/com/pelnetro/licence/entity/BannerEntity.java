package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An activity of the area, as the gateway's activity list carries it: its name, the page it links to and its picture.
 */
public class BannerEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("link")
    public String link;
    @Expose
    @SerializedName("picture")
    public String picture;
}
