/*
 * Collects request parameters into four independent containers: a multipart builder, a URL-encoded
 * form builder, a query-string buffer and a map of extra attributes. Each add method returns this
 * for chaining and writes to one container only, so the caller must build with the matching
 * method: fields from addFormField or addEncodedField appear only in buildForm, and parts from
 * addJsonPart, addFilePart and addFormPart appear only in buildMultipart. toJsonBody stands apart
 * and uses none of this state.
 */
package com.pelnetro.licence.http;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class FormRequestBuilder {

    /**
     * Set to FORM so the built body is sent as multipart/form-data.
     */
    MultipartBody.Builder multipartBuilder =
            new MultipartBody.Builder().setType(MultipartBody.FORM);

    FormBody.Builder formBuilder = new FormBody.Builder();

    StringBuffer queryBuilder = new StringBuffer();

    HashMap<String, Object> attributes = new HashMap<>();

    /**
     * 表单基本参数
     */
    private FormRequestBuilder addParams(Map<String, String> params) {
        // A null map is treated as empty; each entry goes through addFormField, so entries with
        // null values are dropped.
        if (params == null) {
            params = new HashMap<>();
        }

        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                addFormField(entry.getKey(), entry.getValue());
            }
        }

        return this;
    }

    /**
     * part2 - json
     *
     * @param body
     * @return
     */
    public FormRequestBuilder addJsonPart(Serializable body) {
        // The part carries no form-field name; its content is whatever body.toString() returns,
        // typed as UTF-8 JSON.
        multipartBuilder.addPart(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())
        );
        return this;
    }

    /**
     * part2 - file
     *
     * @param fileKey
     * @param file
     * @return
     */
    public FormRequestBuilder addFilePart(String fileKey, File file) {
        multipartBuilder.addFormDataPart(
                fileKey,
                file.getName(),
                RequestBody.create(MediaType.parse("image/*; charset=utf-8"), file)
        );
        return this;
    }

    /**
     * part1 - 表单
     *
     * @param key
     * @param value
     * @return
     */
    public FormRequestBuilder addFormField(String key, Object value) {
        // Null values are skipped rather than sent as empty fields; FormBody.Builder.add
        // percent-encodes key and value, whereas addEncodedField expects them already encoded.
        if (value != null) {
            formBuilder.add(key, value.toString());
        }
        return this;
    }

    /**
     * part1 - 表单
     *
     * @param key
     * @param value
     * @return
     */
    public FormRequestBuilder addFormPart(String key, String value) {

        multipartBuilder.addFormDataPart(key, value);

        return this;
    }

    /**
     * multipart 请求体构建
     *
     * @return
     */
    public RequestBody buildMultipart() {
        // OkHttp throws IllegalStateException here if no part has been added.
        return multipartBuilder.build();
    }

    /**
     * part3 - 原始json字符串
     *
     * @param body
     * @return
     */
    public RequestBody toJsonBody(final byte[] body) {
        final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
        // The anonymous body writes the same array on every writeTo call and does not override
        // contentLength, so its length is reported as unknown (-1).
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return jsonType;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(body);
            }
        };
    }

    public FormRequestBuilder addEncodedField(String key, Object value) {
        if (value != null) {
            formBuilder.addEncoded(key, value.toString());
        }
        return this;
    }

    /**
     * path 请求地址后query
     *
     * @param key
     * @param value
     * @return
     */
    public FormRequestBuilder appendQuery(String key, String value) {
        if (value != null) {
            queryBuilder.append(key).append("=").append(value);
        }
        return this;
    }

    /**
     * 表单构建
     *
     * @return
     */
    public RequestBody buildForm() {
        return formBuilder.build();
    }

    /**
     * 请求参数附加属性
     *
     * @param key
     * @param value
     * @return
     */
    public FormRequestBuilder addAttribute(String key, Object value) {
        // A null value stores nothing and leaves any earlier value for the key in place; a
        // non-null value replaces it.
        if (value != null) {
            attributes.put(key, value);
        }
        return this;
    }

    /**
     * 获取附加属性集
     *
     * @return
     */
    public HashMap getAttributes() {
        // Returns the live map, so changes made by the caller alter this builder's attributes.
        return attributes;
    }

    public String getQueryString() {
        return queryBuilder.toString();
    }

}
