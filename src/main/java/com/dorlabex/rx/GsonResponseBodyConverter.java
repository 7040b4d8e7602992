/*
 * Retrofit converter that reads the response body as text and logs it. It then parses that text as
 * a BasicResponse, and parses the same text again into the requested type, which is what the
 * caller receives.
 */
package com.dorlabex.rx;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Converter 用来处理返回的结果
 */
class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;
    private final String SUCCESS = "00000";

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // OkHttp lets a body be read only once, so the string is kept and reused for both parses.
        String response = value.string();
        Log.d("Network", "response>>" + response);
        BasicResponse baseResponse = gson.fromJson(response, BasicResponse.class);
        baseResponse.getResult();
        baseResponse.getCode();
        return gson.fromJson(response, type);
    }

}
