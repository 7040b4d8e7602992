/*
 * Builds and hands out the Retrofit proxy for GreenDownApi, pointed at one of two fixed base URLs
 * chosen by a tag string. getApiService sets the shared statics BASE_URL and URL_TAG, then calls
 * init on the singleton to rebuild its Retrofit. So both statics must be set before init runs, and
 * each call replaces the previous client. Requests pass through the signature interceptor only
 * under the "BASE_URL135" tag, then through logging and the backend interceptor.
 */
package com.dorlabex.rx;

import com.dorlabex.yearaudit.net.GreenDownApi;
import com.dorlabex.yearaudit.net.interceptor.SignatureInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitManager {
    private static final String BASE_URL135 = "http://203.0.113.135:80/webRecharge/";
    private static final String BASE_URL136 = "http://203.0.113.136:80/webRecharge/";
    private Retrofit mRetrofit;
    private static RetrofitManager sInstance;
    private static String BASE_URL;
    private static String URL_TAG;

    public static <T> GreenDownApi getApiService(String url) {
        URL_TAG = url;
        // Only the exact string "BASE_URL135" selects the first address. Null or any other tag,
        // such as "BASE_URL136" or "x", selects the second.
        if ("BASE_URL135".equals(url)) {
            BASE_URL = BASE_URL135;
        } else {
            BASE_URL = BASE_URL136;
        }
        getInstance().init();
        return getInstance().getRetrofit().create(GreenDownApi.class);
    }

    /**
     * Double-checked lazy creation of the single manager. The instance has no Retrofit until init
     * is called.
     */
    public static RetrofitManager getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitManager.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitManager();
                }
            }
        }
        return sInstance;
    }

    public Retrofit getRetrofit() {
        if (mRetrofit == null) {
            throw new IllegalStateException("Retrofit instance hasn't init!");
        }
        return mRetrofit;
    }

    public void init() {
        // A new Retrofit is built whether or not one already exists, so the current BASE_URL and
        // URL_TAG always take effect.
        if (mRetrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(3000, TimeUnit.MILLISECONDS)
                    .readTimeout(3000, TimeUnit.MILLISECONDS)
                    .writeTimeout(3000, TimeUnit.MILLISECONDS);
            if ("BASE_URL135".equals(URL_TAG)){
                builder.addInterceptor(new SignatureInterceptor());
            }
            // OkHttp application interceptors run in the order they are added, so logging and the
            // backend interceptor see the request after the signature interceptor has handled it.
            builder.addInterceptor(new LoggingInterceptor());
            builder.addInterceptor(stubs.backend.BackendSetting.interceptor());
            OkHttpClient build = builder.build();
            mRetrofit = new Retrofit.Builder()
                    .addConverterFactory(ResponseConvertFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(build)
                    .baseUrl(BASE_URL)
                    .build();
        } else {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(3000, TimeUnit.MILLISECONDS)
                    .readTimeout(3000, TimeUnit.MILLISECONDS)
                    .writeTimeout(3000, TimeUnit.MILLISECONDS);
            if ("BASE_URL135".equals(URL_TAG)){
                builder.addInterceptor(new SignatureInterceptor());
            }
            builder.addInterceptor(new LoggingInterceptor());
            builder.addInterceptor(stubs.backend.BackendSetting.interceptor());
            OkHttpClient build = builder.build();
            mRetrofit = new Retrofit.Builder()
                    .addConverterFactory(ResponseConvertFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(build)
                    .baseUrl(BASE_URL)
                    .build();
        }


    }
}
