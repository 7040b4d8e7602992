/*
 * Serializes any object to JSON with a new Gson and wraps it as a UTF-8 JSON request body.
 */
package com.dorlabex.rx;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConvertRequestBody {
    public static RequestBody getRequestBody(Object object){
        String strJson = new Gson().toJson(object);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson);
    }
}
