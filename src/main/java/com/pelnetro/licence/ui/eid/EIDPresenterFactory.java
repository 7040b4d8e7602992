/*
 * Builds EIDPresenter objects for the injection framework from a CachConfigDataUtil provider.
 * create wraps the provider, and get or providePresenter takes a config object from it and builds
 * a new presenter on every call. The static createPresenter does the same with a config object
 * passed in directly.
 */
package com.pelnetro.licence.ui.eid;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EIDPresenterFactory implements Factory{
    private final Provider<CachConfigDataUtil> provider;

    public EIDPresenterFactory(Provider<CachConfigDataUtil> provider) {
        this.provider = provider;
    }

    public static EIDPresenter createPresenter(CachConfigDataUtil cachConfigDataUtil) {
        return new EIDPresenter(cachConfigDataUtil);
    }

    public static EIDPresenterFactory create(Provider<CachConfigDataUtil> provider){
       return new EIDPresenterFactory(provider);
    }

    public EIDPresenter providePresenter (){
        return new EIDPresenter (provider.get());
    }

    @Override
    public Object get() {
        return providePresenter();
    }
}
