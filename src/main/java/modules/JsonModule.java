/*
 * Dagger module giving the component one shared Gson, built by createGson of the ui package's
 * NetworkModule.
 */
package modules;

import com.google.gson.Gson;
import com.pelnetro.licence.ui.NetworkModule;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class JsonModule {
    @Provides
    @Singleton
    public Gson provideGson() {
        return NetworkModule.createGson();
    }
}
