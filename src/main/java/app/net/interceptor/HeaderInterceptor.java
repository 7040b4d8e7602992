/*
 * Adds JSON Accept, osType 0 and the build's version name to every request. header() overwrites
 * earlier values of the same name.
 */
package app.net.interceptor;

import com.pelnetro.licence.BuildConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述：okhttp公共请求头
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("osType", "0")
                .header("sdkVersion", BuildConfig.VERSION_NAME)
                .build();
        return chain.proceed(request);
    }
}
