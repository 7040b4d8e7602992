/*
 * Decodes a Retrofit response body into T with a Gson TypeAdapter from
 * GsonResponseConverterFactory, closing the body on every path.
 */
package com.dorlabex.yearaudit.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseConverter<T> implements Converter<ResponseBody, T> {
    Gson mGson;
    private TypeAdapter<T> adapter;

    public GsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        mGson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) {
        JsonReader jsonReader = mGson.newJsonReader(value.charStream());
        try {
            return adapter.read(jsonReader);
        } catch (Exception e) {

            // The original exception is dropped along with its cause; Retrofit hands this
            // replacement to the call's onFailure.
            throw new RuntimeException("请尝试退出该页面,重新贴卡");
        } finally {
            value.close();
        }
    }
}
