/*
 * Envelope for a server response: head is bound to HeadEntity, while data lands in the untyped
 * result field. The getData methods turn result into a caller-chosen type by writing it back to
 * JSON and parsing that again with the Gson from NetworkModule.createGson. getDataJson returns
 * that intermediate JSON itself.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.licence.ui.NetworkModule;
import com.pelnetro.licence.util.Logger;

public class BaseResponseEntity2 extends SerialiBaseEntity {

    @Expose
    @SerializedName("head")
    public HeadEntity head;

    @Expose
    @SerializedName("data")
    public Object result;

    /**
     * Failures are logged and yield null, so callers must null-check; the cast to T is unchecked.
     */
    public <T> T getData(TypeToken<T> token) {
        Object d = null;
        try {
            d = NetworkModule.createGson().fromJson(NetworkModule.createGson().toJson(result), token.getType());
        } catch (Exception e) {
            Logger.error("BaseResponseEntity2=====> 解析异常 list" + e.getMessage());
        }
        return (T) d;
    }

    public <T> T getData(Class<T> classOfT) {
        Object d = null;
        try {
            d = NetworkModule.createGson().fromJson(NetworkModule.createGson().toJson(result), classOfT);
        } catch (Exception e) {
            Logger.error("BaseResponseEntity2=====> 解析异常 obj" + e.getMessage());
        }
        return (T) d;
    }

    public String getDataJson() {
        String json = "";
        try {
            json = NetworkModule.createGson().toJson(result);
        } catch (Exception e) {
            Logger.error("BaseResponseEntity2=====> 解析异常 obj" + e.getMessage());
        }
        return json;
    }
}
