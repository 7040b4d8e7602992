/*
 * Gives subclasses getJsonString, which serializes the runtime object with a fresh default Gson.
 */
package com.pelnetro.licence.entity;

import com.google.gson.Gson;

public class BaseEntity {

    /**
     * 将对象转为json
     */
    public String getJsonString(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
