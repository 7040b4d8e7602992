/*
 * Logs the method and URL before sending and the status code afterwards. If proceed throws, the
 * exception propagates and no response line is logged.
 */
package com.dorlabex.rx;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d("Network", "request>>" + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d("Network", "response<<" + response.code() + " " + request.url());
        return response;
    }
}
