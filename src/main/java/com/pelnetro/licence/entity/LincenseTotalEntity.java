/*
 * Wraps a paged result for Gson: total comes from the JSON "total" key and list holds the parsed
 * LincenseEntity items.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LincenseTotalEntity implements Serializable{

    @Expose
    @SerializedName("total")
    public int total;

    @Expose
    @SerializedName("list")
    public List<LincenseEntity> list;

}
