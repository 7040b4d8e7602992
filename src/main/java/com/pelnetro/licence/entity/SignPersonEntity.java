/*
 * Model of a person with a name and a phone, built in code and serialisable through its Gson key
 * annotations.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignPersonEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("phone")
    public String phone;

    /**
     * Takes phone before name, which is the reverse of the field order.
     */
    public SignPersonEntity(String phone, String name) {
        this.phone = phone;
        this.name = name;
    }
}
