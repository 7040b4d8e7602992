/*
 * Dagger factory for MaterialWebPresenter: get and newPresenter build a new presenter on each
 * call, taking its CachConfigDataUtil from the stored provider at that moment. The static create
 * overloads either wrap a provider in a factory or build a presenter straight from a given cache.
 */
package com.pelnetro.licence.ui.web;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialWebPresenterFactory implements Factory<MaterialWebPresenter> {
    private final Provider<CachConfigDataUtil> cacheUtilProvider;

    public MaterialWebPresenterFactory(Provider<CachConfigDataUtil> cacheUtil) {
        cacheUtilProvider = cacheUtil;
    }

    @Override
    public MaterialWebPresenter get() {
        return newPresenter();
    }

    public static MaterialWebPresenterFactory create(Provider<CachConfigDataUtil> activity) {
        return new MaterialWebPresenterFactory(activity);
    }

    public static MaterialWebPresenter create(CachConfigDataUtil cache) {
        return new MaterialWebPresenter(cache);
    }

    public MaterialWebPresenter newPresenter() {
        return new MaterialWebPresenter(cacheUtilProvider.get());
    }
}
