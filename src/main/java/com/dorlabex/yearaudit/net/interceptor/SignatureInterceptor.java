package com.dorlabex.yearaudit.net.interceptor;

import com.dorlabex.yearaudit.utils.SignatureUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Signs every request: query, form and flat JSON parameters go through SignatureUtils.getSignature
 * and the result is sent in the "sign" header. The secret is read at run time from the system
 * property "dorlabex.sign.secret" (empty when unset); none is kept in the code.
 */
public class SignatureInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, Object> params = new HashMap<>();
        HttpUrl url = request.url();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        RequestBody body = request.body();
        if (body instanceof FormBody) {
            FormBody form = (FormBody) body;
            for (int i = 0; i < form.size(); i++) {
                params.put(form.name(i), form.value(i));
            }
        } else if (body != null) {
            MediaType type = body.contentType();
            if (type != null && "json".equals(type.subtype())) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                JsonElement json = new JsonParser().parse(buffer.readUtf8());
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) {
                        if (entry.getValue().isJsonPrimitive()) {
                            params.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            }
        }
        String sign = SignatureUtils.getSignature(params, System.getProperty("dorlabex.sign.secret", ""));
        return chain.proceed(request.newBuilder().header("sign", sign).build());
    }
}
