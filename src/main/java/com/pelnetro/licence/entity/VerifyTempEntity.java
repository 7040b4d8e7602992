/*
 * Gson model carrying a url and a fileId, both strings taken from the JSON keys of the same names.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyTempEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("fileId")
    public String fileId;
}
