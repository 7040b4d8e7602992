/*
 * Gson model of one field description with chName, enName, remark, value, require and type. All
 * six are strings, so require is text here and not a boolean.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProveOperaListEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("chName")
    public String chName;
    @Expose
    @SerializedName("remark")
    public String remark;
    @Expose
    @SerializedName("value")
    public String value;
    @Expose
    @SerializedName("enName")
    public String enName;
    @Expose
    @SerializedName("require")
    public String require;
    @Expose
    @SerializedName("type")
    public String type;
}
