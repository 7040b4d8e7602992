/*
 * Adds Accept and Connection headers and the shared ApiConfig cache policy to each request.
 * header() replaces any value of the same name already set.
 */
package app.net.interceptor;

import com.pelnetro.licence.http.ApiConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述：okhttp接口请求头及缓存策略
 */
public class ApiInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Accept", "*/*")
                .header("Connection", "keep-alive")
                .cacheControl(ApiConfig.cacheControl)
                .build();
        return chain.proceed(request);
    }
}
