/*
 * Builds the Retrofit-based API layer for each factory: an OkHttpClient with a disk cache and
 * three interceptors, a Gson with custom number and string adapters, a Retrofit proxy for
 * ApiClientConfig, and five API wrapper objects that each receive that proxy. The constructor runs
 * these steps in dependency order, getInstance creates the shared factory lazily, and the getters
 * return the wrappers the constructor built. All wrappers share one client, one Gson and one
 * proxy, so settings made here apply to every call they make.
 */
package com.pelnetro.licence.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.util.StorageUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import api2.LicenseAccountApi;
import api2.LicenseApi;
import api2.MessageFootprintApi;
import api2.ProofApi;
import api2.ServerTimeApi;

import app.data.rx.ApiClientConfig;
import app.json.adapter.DoubleTypeAdapter;
import app.json.adapter.IntegerTypeAdapter;
import app.json.adapter.LongTypeAdapter;
import app.json.adapter.NullToEmptyStringAdapter;
import app.json.adapter.StringTypeAdapter;
import app.net.interceptor.CacheInterceptor;
import app.net.interceptor.HeaderInterceptor;
import app.net.interceptor.LoggingInterceptor;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ServiceFactory2 {
    private ProofApi userService;
    private LicenseAccountApi fileService;
    private LicenseApi orderService;
    private ServerTimeApi tokenService;
    private MessageFootprintApi configService;
    private ApiClientConfig apiService;
    private static ServiceFactory2 instance;

    /**
     * Instance field initialisers run before the constructor body, so cache is ready when
     * createOkHttpClient attaches it.
     */
    public File cacheDir = new File(StorageUtil.getRootPath() + "/Android_hy");
    /**
     * 15 * 1024 * 1024 = 15,728,640 bytes, the disk cache's upper limit.
     */
    public int cacheSize = 15 * 1024 * 1024;
    public Cache cache = new Cache(cacheDir, cacheSize);


    /**
     * Order matters: the client and Gson feed the Retrofit builder, which yields the single
     * ApiClientConfig proxy handed to every wrapper.
     */
    private ServiceFactory2() {
        OkHttpClient createOkHttpClient = createOkHttpClient();
        Gson gson = createGson();
        Retrofit.Builder builder = createRetrofitBuilder(createOkHttpClient, gson);
        ApiClientConfig api = createApi(builder);
        userService = createUserService(api);
        orderService = createOrderService(api);
        fileService = createFileService(api);
        tokenService = createTokenService(api);
        configService = createConfigService(api);
    }

    /**
     * The first null check avoids locking once an instance exists; the second, inside the class
     * lock, stops two threads that both saw null from each creating one.
     */
    public static ServiceFactory2 getInstance() {
        if (instance == null) {
            synchronized (ServiceFactory2.class) {
                if (instance == null) {
                    instance = new ServiceFactory2();
                }
            }
        }
        return instance;
    }

    private ApiClientConfig createApi(Retrofit.Builder builder) {
        Retrofit retrofit = builder.build();
        // Retrofit.create returns a dynamic proxy whose methods, declared on the ApiClientConfig
        // interface, perform the HTTP calls.
        return retrofit.create(ApiClientConfig.class);
    }

    private LicenseAccountApi createFileService(ApiClientConfig apiService) {
        return new LicenseAccountApi(apiService);
    }

    private Retrofit.Builder createRetrofitBuilder(OkHttpClient client, Gson gson) {


        // Relative paths in the API interface resolve against AppConstants.getApiBaseUrl();
        // RxJavaCallAdapterFactory lets interface methods return RxJava types such as Observable,
        // and GsonConverterFactory here is this package's class, fed the Gson from createGson.
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.getApiBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        return retrofit;
    }


    private ProofApi createUserService(ApiClientConfig retrofit) {
        return new ProofApi(retrofit);
    }

    private ServerTimeApi createTokenService(ApiClientConfig retrofit) {
        return new ServerTimeApi(retrofit);
    }

    private LicenseApi createOrderService(ApiClientConfig retrofit) {
        return new LicenseApi(retrofit);
    }

    private MessageFootprintApi createConfigService(ApiClientConfig retrofit) {
        return new MessageFootprintApi(retrofit);
    }


    private HttpLoggingInterceptor createLoggingInterceptor() {
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    private OkHttpClient createOkHttpClient() {
        // Allows up to 100 seconds to open a connection; interceptors run in the order added,
        // header first, then logging, then cache, and responses may be stored in the shared disk
        // cache.
        OkHttpClient client = new OkHttpClient
                .Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(new CacheInterceptor())
                .cache(cache)
                .build();
        return client;
    }

    private Gson createGson() {
        // Only @Expose-marked fields are serialised or deserialised, and numbers and strings
        // decode through the custom adapters.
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

    public ProofApi getUserService() {
        if (userService == null) {
            new ServiceFactory2();
        }

        return userService;
    }

    public LicenseAccountApi getFileService() {
        if (fileService == null) {
            new ServiceFactory2();
        }
        return fileService;
    }

    public LicenseApi getOrderService() {
        if (orderService == null) {
            new ServiceFactory2();
        }
        return orderService;
    }

    public ServerTimeApi getTokenService() {
        if (tokenService == null) {
            new ServiceFactory2();
        }
        return tokenService;
    }

    public MessageFootprintApi getConfigService() {
        if (configService == null) {
            new ServiceFactory2();
        }
        return configService;
    }

}
