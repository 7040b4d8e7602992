/*
 * Dagger module wiring the HTTP stack into singletons: one OkHttpClient, one Retrofit-made
 * ApiClientConfig built on that client and the injected Gson, and six API classes that each wrap
 * that same ApiClientConfig. Data flows client to config to APIs, so every request the APIs send
 * passes through the client built here.
 */
package modules;

import com.google.gson.Gson;

import javax.inject.Singleton;

import api2.LicenseAccountApi;
import api2.LicenseApi;
import api2.MessageFootprintApi;
import api2.ProofApi;
import api2.ServerTimeApi;
import api2.UserAccountApi;
import app.data.rx.ApiClientConfig;
import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;

@Module
public class NetworkModule {
    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        // newBuilder copies the ui NetworkModule's client settings and appends BackendSetting's
        // interceptor after any interceptors already there, leaving that base client itself
        // unchanged.
        return com.pelnetro.licence.ui.NetworkModule.createHttpClient().newBuilder()
                .addInterceptor(stubs.backend.BackendSetting.interceptor())
                .build();
    }

    @Provides
    @Singleton
    public ApiClientConfig provideApiClientConfig(OkHttpClient client, Gson gson) {
        // Retrofit is given the client above, so every call made through ApiClientConfig goes
        // through the added interceptor.
        return com.pelnetro.licence.ui.NetworkModule.createRetrofitBuilder(client, gson).build()
                .create(ApiClientConfig.class);
    }

    @Provides
    @Singleton
    public LicenseApi provideLicenseApi(ApiClientConfig config) {
        return new LicenseApi(config);
    }

    @Provides
    @Singleton
    public ProofApi provideProofApi(ApiClientConfig config) {
        return new ProofApi(config);
    }

    @Provides
    @Singleton
    public LicenseAccountApi provideLicenseAccountApi(ApiClientConfig config) {
        return new LicenseAccountApi(config);
    }

    @Provides
    @Singleton
    public MessageFootprintApi provideMessageFootprintApi(ApiClientConfig config) {
        return new MessageFootprintApi(config);
    }

    @Provides
    @Singleton
    public ServerTimeApi provideServerTimeApi(ApiClientConfig config) {
        return new ServerTimeApi(config);
    }

    @Provides
    @Singleton
    public UserAccountApi provideUserAccountApi(ApiClientConfig config) {
        return new UserAccountApi(config);
    }
}
