/*
 * Decodes a Retrofit response body into T with the Gson TypeAdapter it was built with.
 */
package com.pelnetro.licence.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.pelnetro.licence.util.LogUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public T readBody(ResponseBody responseBody) throws IOException {
        LogUtil.error("");
        // charStream decodes with the charset named in the response's Content-Type, or UTF-8 when
        // none is given.
        JsonReader reader = gson.newJsonReader(responseBody.charStream());
        try {
            return adapter.read(reader);
        } finally {
            responseBody.close();
        }
    }

    @Override
    public Object convert(Object o) throws IOException {
        // An argument that is not a ResponseBody fails here with ClassCastException.
        return readBody((ResponseBody) o);
    }
}
