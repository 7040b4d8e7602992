/*
 * Builds MessageAlertPresenter instances for Dagger. An instance holds providers for
 * LicenseAccountApi and CachConfigDataUtil, and each get pulls one value from each provider to
 * construct a new presenter. The static create overloads either build a presenter from ready
 * dependencies or wrap the two providers in a new factory.
 */
package com.pelnetro.licence.ui.settings;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api2.LicenseAccountApi;

public final class MessageAlertPresenterFactory implements Factory {
    private final Provider<LicenseAccountApi> repositoryProvider;
    private final Provider<CachConfigDataUtil> cacheUtilProvider;

    /**
     * 构造函数创建
     * @param repositoryProvider repositoryProvider
     * @param cacheUtilProvider cacheUtilProvider
     */
    public MessageAlertPresenterFactory(
            Provider<LicenseAccountApi> repositoryProvider,
            Provider<CachConfigDataUtil> cacheUtilProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cacheUtilProvider = cacheUtilProvider;
    }

    /**
     * 创建MessageAlertPresenter
     * @param repository repository
     * @param cacheUtilProvider cacheUtilProvider
     * @return m
     */
    public static MessageAlertPresenter create(LicenseAccountApi repository, CachConfigDataUtil cacheUtilProvider) {
        return new MessageAlertPresenter(repository, cacheUtilProvider);
    }

    /**
     * 创建Provider
     * @param repositoryProvider repositoryProvider
     * @param cacheUtilProvider cacheUtilProvider
     * @return pf
     */
    public static MessageAlertPresenterFactory create(
            Provider<LicenseAccountApi> repositoryProvider,
            Provider<CachConfigDataUtil> cacheUtilProvider) {
        return new MessageAlertPresenterFactory(repositoryProvider, cacheUtilProvider);
    }

    /**
     * 生成对象
     * @return new
     */
    public MessageAlertPresenter newInstance() {
        // Both providers are queried on every call and nothing is kept, so each call returns a
        // separate presenter with whatever dependencies the providers yield then.
        return new MessageAlertPresenter(repositoryProvider.get(), cacheUtilProvider.get());
    }

    /**
     * get
     * @return obj
     */
    @Override
    public Object get() {
        // get is typed Object because the raw Factory interface is implemented; it delegates to
        // newInstance, so callers receive a MessageAlertPresenter and cast it.
        return newInstance();
    }
}
