/*
 * Turns a value into a JSON request body for Retrofit: the value is written through its Gson
 * TypeAdapter into an in-memory okio Buffer as UTF-8, logged, and returned as an application/json
 * body. convert is the raw Converter entry point and casts its argument to T before delegating.
 */
package com.pelnetro.licence.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.pelnetro.licence.util.LogUtil;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public class GsonRequestBodyConverter<T> implements Converter {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
        LogUtil.error("ssssssssss:=====>requestBodyConverter，DecodeRequestBodyConverter");
    }

    public RequestBody toRequestBody(T value) throws IOException {
        LogUtil.error("ssssssssss:=====>requestBodyConverter，convert");
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        // gson.newJsonWriter applies the Gson instance's writer settings to the output.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter also flushes and closes the OutputStreamWriter; without it,
        // characters still held in the writer would be missing from the buffer.
        jsonWriter.close();
        // snapshot() logs the content without consuming the buffer
        LogUtil.error(""+buffer.snapshot());
        // readByteString drains the buffer into an immutable ByteString, so the body keeps its own
        // bytes.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object convert(Object value) throws IOException {
        return toRequestBody((T) value);
    }
}
