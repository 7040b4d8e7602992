/*
 * Dagger module that exposes the Application as the singleton Context and builds one
 * CachConfigDataUtil from that same Context, so every injection in the component shares both
 * instances.
 */
package modules;

import android.app.Application;
import android.content.Context;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return application;
    }

    @Provides
    @Singleton
    public CachConfigDataUtil provideCachConfigDataUtil(Context context) {
        return new CachConfigDataUtil(context);
    }
}
