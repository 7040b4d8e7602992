/*
 * Retrofit converter factory that routes every response type to GsonResponseBodyConverter. It uses
 * a plain Gson with no custom adapters registered. Instances come only from create().
 */
package com.dorlabex.rx;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class ResponseConvertFactory extends Converter.Factory {
    private final Gson gson;

    private ResponseConvertFactory(Gson gson) {
        this.gson = gson;
    }

    public static ResponseConvertFactory create() {
        return new ResponseConvertFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Accepts every type and never returns null, so later factories registered on Retrofit
        // never see a response body.
        return new GsonResponseBodyConverter<>(gson, type);
    }
}
