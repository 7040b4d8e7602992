/*
 * Builds the HTTP stack and the API wrappers. createHttpClient and createGson feed
 * createRetrofitBuilder, and the resulting Retrofit creates the ApiClientConfig that each
 * create*Repository method wraps in its API class. Every repository call builds a new client, Gson
 * and Retrofit, but all clients share the static disk cache. The RxJava call adapter lets API
 * methods return Observables, and responses are decoded through the custom Gson.
 */
package com.pelnetro.licence.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.http.GsonConverterFactory;
import com.pelnetro.licence.util.StorageUtil;

import app.data.rx.ApiClientConfig;
import app.json.adapter.DoubleTypeAdapter;
import app.json.adapter.IntegerTypeAdapter;
import app.json.adapter.LongTypeAdapter;
import app.json.adapter.NullToEmptyStringAdapter;
import app.json.adapter.StringTypeAdapter;
import app.net.interceptor.CacheInterceptor;
import app.net.interceptor.HeaderInterceptor;
import app.net.interceptor.LoggingInterceptor;

import api2.LicenseAccountApi;
import api2.LicenseApi;
import api2.MessageFootprintApi;
import api2.ProofApi;
import api2.ServerTimeApi;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class NetworkModule {
    /**
     * The cache folder sits under the path StorageUtil reports and is fixed once, when the class
     * loads.
     */
    public static File cacheDirectory = new File(StorageUtil.getStoragePath() + "/Android_hy");
    /**
     * 15 * 1024 * 1024 = 15,728,640 bytes, the size limit of the shared HTTP cache.
     */
    public static int cacheSize = 15 * 1024 * 1024;

    /**
     * Static, so every client from createHttpClient uses this one cache instance instead of
     * opening its own.
     */
    public static Cache httpCache = new Cache(cacheDirectory, cacheSize);

    public static HttpLoggingInterceptor createLoggingInterceptor(){

        // BODY level logs request and response lines, headers and bodies.
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    public static Retrofit.Builder createRetrofitBuilder(OkHttpClient okHttpClient, Gson gson){
        // The base URL is read from AppConstants on each call, so a changed value affects only
        // Retrofit instances built afterwards.
        return new Retrofit.Builder()
                .baseUrl(AppConstants.getApiBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
    }

    public static OkHttpClient createHttpClient(){
        // Interceptors run in the order they are added: header, then logging, then cache. Only the
        // connect timeout is raised, to 100 seconds; read and write timeouts keep the OkHttp
        // defaults.
        return new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(new CacheInterceptor())
                .cache(httpCache).build();
    }

    public static Gson createGson(){
        // Adapters are registered for both boxed and primitive types because registerTypeAdapter
        // matches the exact type; without that, an int field would not use the Integer adapter.
        // Only fields marked @Expose are read or written.
        return new GsonBuilder()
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
    }

    /**
     * Each call returns a new ApiClientConfig backed by its own client, Gson and Retrofit.
     */
    public static ApiClientConfig createLicenseApi(){
        return createRetrofitBuilder(
                createHttpClient(),
                createGson())
                .build()
                .create(ApiClientConfig.class);
    }

    public static LicenseAccountApi createCertificateRepository(){
        return new LicenseAccountApi(createLicenseApi());
    }

    public static ProofApi createProveConditionRepository(){
        return new ProofApi(createLicenseApi());
    }

    public static ServerTimeApi createCollectRepository(){
        return new ServerTimeApi(createLicenseApi());
    }

    public static LicenseApi createLicenseRepository(){
        return new LicenseApi(createLicenseApi());
    }

    public static MessageFootprintApi createProfileRepository(){ return new MessageFootprintApi(createLicenseApi()); }
}
