/*
 * Wraps a response body string with a Gson instance for typed parsing: parseWith and parseAs parse
 * the stored body and let Gson errors propagate, while parseSafely and parseSafelyAs parse a
 * string passed in and return null when it fails isValidJson or when parsing throws.
 */
package com.pelnetro.licence.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.licence.entity.BaseEntity;

import java.util.List;

public class JsonResponse extends BaseEntity {


    /**
     * Leaves gson null, so it must be assigned through the public field before any parse method is
     * used.
     */
    public JsonResponse() {

    }

    public JsonResponse(Gson gson) {
        this.gson = gson;
    }

    public Gson gson;
    String code = "";
    String body = "";
    String message = "";

    private JsonParser parser = new JsonParser();


    public <T> T parseWith(TypeToken<T> type) {
        return gson.fromJson(body, type.getType());
    }

    public <T> T parseAs(Class<T> classOfT) {
        return gson.fromJson(body, classOfT);
    }

    /**
     * The parameter named body shadows the field, so this method never reads the stored body.
     */
    public <T> T parseSafely(String body, TypeToken<T> type) {

        T body1 = null;
        try {
            if(isValidJson(body)){
                body1 = gson.fromJson(body, type.getType());
            }
            return body1;
        } catch (Exception e) {
            return null;
        }

    }

    public <T> T parseSafelyAs(String body, Class<T> classOfT) {

        T body1 = null;
        try {
            if(isValidJson(body)){
                body1 = gson.fromJson(body, classOfT);
            }
            return body1;
        } catch (Exception e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public <T> T parseList() {
        return this.gson.fromJson(body, new TypeToken<List<T>>() {
        }.getType());
    }

    public boolean isValidJson(String content) {
        try {
            // The parsed tree is discarded, since only whether parsing succeeds matters; only
            // JsonParseException is caught.
            parser.parse(content);
            return true;
        } catch (JsonParseException e) {
            System.out.println("" + content);
            return false;
        }
    }

}
