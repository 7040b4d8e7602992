/*
 * Wires the three modules' provide methods into memoized providers in the constructor, which
 * itself creates nothing. Dependencies run from Context to CachConfigDataUtil, and from
 * OkHttpClient plus Gson to ApiClientConfig and on to each api2 client. Each accessor either reads
 * a provider or, for an alias name, calls a primary accessor. Components come from builder(),
 * which requires an ApplicationModule and creates the other two modules if they are not given.
 */
package app.injection;

import android.content.Context;

import com.google.gson.Gson;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseAccountApi;
import api2.LicenseApi;
import api2.MessageFootprintApi;
import api2.ProofApi;
import api2.ServerTimeApi;
import api2.UserAccountApi;
import app.data.rx.ApiClientConfig;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import modules.ApplicationModule;
import modules.JsonModule;
import modules.NetworkModule;
import okhttp3.OkHttpClient;

/**
 * The SDK's AppComponent. Every binding is a singleton of this component, built on first use.
 */
public final class ComponentBuilder implements AppComponent {
  /**
   * Each provider is assigned once in the constructor and never replaced, so its memoized object
   * lasts as long as this component.
   */
  private Provider<Context> contextProvider;

  private Provider<CachConfigDataUtil> cachConfigDataUtilProvider;

  private Provider<Gson> gsonProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<ApiClientConfig> apiClientConfigProvider;

  private Provider<LicenseApi> licenseApiProvider;

  private Provider<ProofApi> proofApiProvider;

  private Provider<LicenseAccountApi> licenseAccountApiProvider;

  private Provider<MessageFootprintApi> messageFootprintApiProvider;

  private Provider<ServerTimeApi> serverTimeApiProvider;

  private Provider<UserAccountApi> userAccountApiProvider;

  private ComponentBuilder(final ApplicationModule applicationModule,
      final NetworkModule networkModule, final JsonModule jsonModule) {
    // DoubleCheck stores the first get() result and returns it from then on. The first call is
    // synchronised, so concurrent callers still get one instance.
    this.contextProvider = DoubleCheck.provider(new Provider<Context>() {
      @Override
      public Context get() {
        return applicationModule.provideContext();
      }
    });
    this.cachConfigDataUtilProvider = DoubleCheck.provider(new Provider<CachConfigDataUtil>() {
      @Override
      public CachConfigDataUtil get() {
        // Calls contextProvider inside get(), so the Context is produced lazily, at the first
        // request for either object.
        return applicationModule.provideCachConfigDataUtil(contextProvider.get());
      }
    });
    this.gsonProvider = DoubleCheck.provider(new Provider<Gson>() {
      @Override
      public Gson get() {
        return jsonModule.provideGson();
      }
    });
    this.okHttpClientProvider = DoubleCheck.provider(new Provider<OkHttpClient>() {
      @Override
      public OkHttpClient get() {
        return networkModule.provideOkHttpClient();
      }
    });
    this.apiClientConfigProvider = DoubleCheck.provider(new Provider<ApiClientConfig>() {
      @Override
      public ApiClientConfig get() {
        // Both arguments come from memoized providers, so this ApiClientConfig uses the same Gson
        // instance that gson() returns.
        return networkModule.provideApiClientConfig(okHttpClientProvider.get(), gsonProvider.get());
      }
    });
    this.licenseApiProvider = DoubleCheck.provider(new Provider<LicenseApi>() {
      @Override
      public LicenseApi get() {
        // Each of the six api2 providers receives the one shared ApiClientConfig. The first api2
        // request of any kind therefore also builds OkHttpClient, Gson and ApiClientConfig.
        return networkModule.provideLicenseApi(apiClientConfigProvider.get());
      }
    });
    this.proofApiProvider = DoubleCheck.provider(new Provider<ProofApi>() {
      @Override
      public ProofApi get() {
        return networkModule.provideProofApi(apiClientConfigProvider.get());
      }
    });
    this.licenseAccountApiProvider = DoubleCheck.provider(new Provider<LicenseAccountApi>() {
      @Override
      public LicenseAccountApi get() {
        return networkModule.provideLicenseAccountApi(apiClientConfigProvider.get());
      }
    });
    this.messageFootprintApiProvider = DoubleCheck.provider(new Provider<MessageFootprintApi>() {
      @Override
      public MessageFootprintApi get() {
        return networkModule.provideMessageFootprintApi(apiClientConfigProvider.get());
      }
    });
    this.serverTimeApiProvider = DoubleCheck.provider(new Provider<ServerTimeApi>() {
      @Override
      public ServerTimeApi get() {
        return networkModule.provideServerTimeApi(apiClientConfigProvider.get());
      }
    });
    this.userAccountApiProvider = DoubleCheck.provider(new Provider<UserAccountApi>() {
      @Override
      public UserAccountApi get() {
        return networkModule.provideUserAccountApi(apiClientConfigProvider.get());
      }
    });
  }

  /**
   * A fresh Builder per call; build() there decides which modules are required.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public LicenseApi licenseApi() {
    // The first call builds OkHttpClient and Gson, then ApiClientConfig, then LicenseApi. Later
    // calls return the cached LicenseApi.
    return licenseApiProvider.get();
  }

  @Override
  public ProofApi provinceApi() {
    return proofApiProvider.get();
  }

  @Override
  public LicenseAccountApi service() {
    return licenseAccountApiProvider.get();
  }

  @Override
  public MessageFootprintApi repository() {
    return messageFootprintApiProvider.get();
  }

  @Override
  public UserAccountApi authApi() {
    return userAccountApiProvider.get();
  }

  @Override
  public ServerTimeApi serverTimeApi() {
    return serverTimeApiProvider.get();
  }

  @Override
  public ApiClientConfig apiClientConfig() {
    return apiClientConfigProvider.get();
  }

  @Override
  public CachConfigDataUtil cachConfigDataUtil() {
    return cachConfigDataUtilProvider.get();
  }

  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public CachConfigDataUtil userPreferences() {
    // This accessor and the nine after it delegate to cachConfigDataUtil(), so all eleven
    // CachConfigDataUtil accessors share one object.
    return cachConfigDataUtil();
  }

  @Override
  public CachConfigDataUtil getConfigCache() {
    return cachConfigDataUtil();
  }

  @Override
  public CachConfigDataUtil getConfigDataUtil() {
    return cachConfigDataUtil();
  }

  @Override
  public CachConfigDataUtil getCachConfigDataUtil() {
    return cachConfigDataUtil();
  }

  @Override
  public CachConfigDataUtil getCacheConfigData() {
    return cachConfigDataUtil();
  }

  @Override
  public CachConfigDataUtil getCacheUtil() {
    return cachConfigDataUtil();
  }

  @Override
  public CachConfigDataUtil getAppDataManager() {
    return cachConfigDataUtil();
  }

  @Override
  public CachConfigDataUtil getDataManager() {
    return cachConfigDataUtil();
  }

  @Override
  public CachConfigDataUtil getAppConfig() {
    return cachConfigDataUtil();
  }

  @Override
  public CachConfigDataUtil getCallback() {
    return cachConfigDataUtil();
  }

  @Override
  public LicenseApi getLicenseApi() {
    // From here down, the api2 and Gson aliases call the primary accessors rather than the
    // providers, so they share the same cached objects.
    return licenseApi();
  }

  @Override
  public LicenseAccountApi getUserApi() {
    return service();
  }

  @Override
  public LicenseAccountApi getAppApi() {
    return service();
  }

  @Override
  public UserAccountApi getLoginApi() {
    return authApi();
  }

  @Override
  public ServerTimeApi getPublicApi() {
    return serverTimeApi();
  }

  @Override
  public ProofApi getHomeApi() {
    return provinceApi();
  }

  @Override
  public MessageFootprintApi getFootprintApi() {
    return repository();
  }

  @Override
  public Gson getGson() {
    return gson();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private JsonModule jsonModule;

    private Builder() {
    }

    public AppComponent build() {
      // ApplicationModule has no default: build() throws IllegalStateException if
      // applicationModule(...) was never called. The network and JSON modules are created here if
      // missing.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (jsonModule == null) {
        this.jsonModule = new JsonModule();
      }
      // Defaulted modules are stored in the builder, so a second build() reuses those module
      // objects. Each build() still makes a separate component with its own cached instances.
      return new ComponentBuilder(applicationModule, networkModule, jsonModule);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // CheckNotNull throws NullPointerException on null, so a null module fails at this call
      // rather than at build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      // Takes effect only if called before build(), because build() creates a default only while
      // this field is still null.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder jsonModule(JsonModule jsonModule) {
      this.jsonModule = Preconditions.checkNotNull(jsonModule);
      return this;
    }
  }
}
