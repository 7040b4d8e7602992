/*
 * Gson model with score and verifyCode, both kept as strings exactly as the JSON keys supply them.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FaceCheckEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("score")
    public String score;
    @Expose
    @SerializedName("verifyCode")
    public String verifyCode;
}
