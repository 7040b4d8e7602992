/*
 * Gson model of one record with id, title, content and authorizedTime, all strings read from keys
 * of the same names; authorizedTime is not parsed into a date.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FootprintEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("authorizedTime")
    public String authorizedTime;
}
