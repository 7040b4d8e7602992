/*
 * Holds the shared HTTP setup: a static request template carrying a cache policy and fixed
 * headers, plus a per-instance Gson, disk cache and OkHttpClient wired together. Instance fields
 * are initialised in textual order, so gson exists before the JsonResponse that wraps it, and the
 * cache directory and Cache exist before the client is built with them. Every instance gets its
 * own Gson, Cache and client, while all instances share the one static Request.Builder.
 */
package com.pelnetro.licence.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnetro.licence.util.StorageUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.json.adapter.DoubleTypeAdapter;
import app.json.adapter.IntegerTypeAdapter;
import app.json.adapter.LongTypeAdapter;
import app.json.adapter.NullToEmptyStringAdapter;
import app.json.adapter.StringTypeAdapter;
import app.net.interceptor.ApiInterceptor;
import app.net.interceptor.CacheInterceptor;
import app.net.interceptor.LoggingInterceptor;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ApiConfig {

    public static Request.Builder requestBuilder = new Request.Builder();
    /**
     * Sent as the request's Cache-Control: a cached response is accepted up to 30 seconds old, or
     * up to 5 days (432,000 seconds) past its expiry.
     */
    public static  CacheControl cacheControl = new CacheControl.Builder()
            .maxAge(30, TimeUnit.SECONDS)
            .maxStale(5, TimeUnit.DAYS)
            .build();

    static {
        // Runs once at class load, after the static field initialisers above, so cacheControl is
        // already built here; each header added then applies to every request built from this
        // shared builder.
        requestBuilder.cacheControl(cacheControl);
        requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        requestBuilder.addHeader("Connection", "keep-alive");
        requestBuilder.addHeader("Accept", "*/*");
    }

    public Gson gson = new GsonBuilder()
            .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
            .registerTypeAdapter(int.class, new IntegerTypeAdapter())
            .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
            .registerTypeAdapter(double.class, new DoubleTypeAdapter())
            .registerTypeAdapter(Long.class, new LongTypeAdapter())
            .registerTypeAdapter(long.class, new LongTypeAdapter())
            .registerTypeAdapter(String.class, new StringTypeAdapter())
            .registerTypeAdapter(String.class, new NullToEmptyStringAdapter())
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    public File cacheDir = new File(StorageUtil.getRootPath()+"/Android_hy");
    /**
     * 15 * 1024 * 1024 = 15,728,640 bytes, the most the disk cache may hold.
     */
    public int cacheSize = 15 * 1024 * 1024;
    public Cache cache = new Cache(cacheDir, cacheSize);
    public JsonResponse response = new JsonResponse(gson);

    /**
     * Application interceptors run in the order added: logging, then the API interceptor, then the
     * cache interceptor, before the network call.
     */
    public OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
            .addInterceptor(new LoggingInterceptor())
            .addInterceptor(new ApiInterceptor())
            .addInterceptor(new CacheInterceptor());
    public OkHttpClient client =  clientBuilder.retryOnConnectionFailure(true).cache(cache).build();




}
