/*
 * Gson model with two strings, listAuthId and usedAuthId, each read from the JSON key with its own
 * name.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("listAuthId")
    public String listAuthId;
    @Expose
    @SerializedName("usedAuthId")
    public String usedAuthId;
}
