/*
 * Dagger singleton component over ApplicationModule, NetworkModule and JsonModule, with provision
 * methods only and no inject methods. ComponentBuilder routes each same-typed alias to one primary
 * accessor, so all of them yield the component's single instance of that type.
 */
package app.injection;

import android.content.Context;

import com.google.gson.Gson;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import javax.inject.Singleton;

import api2.LicenseAccountApi;
import api2.LicenseApi;
import api2.MessageFootprintApi;
import api2.ProofApi;
import api2.ServerTimeApi;
import api2.UserAccountApi;
import app.data.rx.ApiClientConfig;
import dagger.Component;
import modules.ApplicationModule;
import modules.JsonModule;
import modules.NetworkModule;

/**
 * SDK-wide component. The getter-style accessors are the names the SDK's callers use for the same
 * objects: every cache/config getter is the one CachConfigDataUtil, every api getter one of the
 * api2 clients.
 */
@Singleton
@Component(modules = {ApplicationModule.class, NetworkModule.class, JsonModule.class})
public interface AppComponent {
    LicenseApi licenseApi();

    // The ProofApi accessor; getHomeApi below returns this same object.
    ProofApi provinceApi();

    LicenseAccountApi service();

    MessageFootprintApi repository();

    UserAccountApi authApi();

    ServerTimeApi serverTimeApi();

    ApiClientConfig apiClientConfig();

    CachConfigDataUtil cachConfigDataUtil();

    Gson gson();

    // ApplicationModule supplies this Context, and the CachConfigDataUtil is built from it.
    Context getContext();

    CachConfigDataUtil userPreferences();

    CachConfigDataUtil getConfigCache();

    CachConfigDataUtil getConfigDataUtil();

    CachConfigDataUtil getCachConfigDataUtil();

    CachConfigDataUtil getCacheConfigData();

    CachConfigDataUtil getCacheUtil();

    CachConfigDataUtil getAppDataManager();

    CachConfigDataUtil getDataManager();

    CachConfigDataUtil getAppConfig();

    CachConfigDataUtil getCallback();

    // GetUserApi and getAppApi below both return the one LicenseAccountApi.
    LicenseApi getLicenseApi();

    LicenseAccountApi getUserApi();

    LicenseAccountApi getAppApi();

    UserAccountApi getLoginApi();

    ServerTimeApi getPublicApi();

    ProofApi getHomeApi();

    MessageFootprintApi getFootprintApi();

    Gson getGson();
}
