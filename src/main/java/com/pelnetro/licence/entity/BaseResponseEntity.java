/*
 * Generic response envelope in which head holds the status block and the JSON key data fills the
 * field result, typed by T.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponseEntity<T> extends SerialiBaseEntity {
    @Expose
    @SerializedName("head")
    public HeadEntity head;
    @Expose
    @SerializedName("data")
    public T result;
}
