/*
 * Supplies Retrofit with Gson-backed converters for response bodies of any declared type; create()
 * uses a default Gson, while the constructor accepts a configured one.
 */
package com.dorlabex.yearaudit.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonResponseConverterFactory extends Converter.Factory {
    Gson mGson;

    public GsonResponseConverterFactory(Gson mGson) {
        this.mGson = mGson;
    }

    public static GsonResponseConverterFactory create() {
        return new GsonResponseConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Never returns null, so this factory claims every response type; for BaseResult<X>, the
        // adapter Gson builds from the full type also decodes the nested X data.
        TypeAdapter<?> adapter = mGson.getAdapter(TypeToken.get(type));
        return new GsonResponseConverter<>(mGson, adapter);
    }
}
