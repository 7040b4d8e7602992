/*
 * Supplies QrResultImagePresenter objects through the Factory interface. Each get call goes
 * through createPresenter, which reads a LicenseApi and a CachConfigDataUtil from the stored
 * providers and constructs a new presenter. newInstance does the same with values the caller
 * already holds.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrResultImagePresenterFactory implements Factory<QrResultImagePresenter> {
    private final Provider<LicenseApi> serviceProvider;
    private final Provider<CachConfigDataUtil> cacheProvider;

    public QrResultImagePresenterFactory(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheProvider) {
        this.serviceProvider = serviceProvider;
        this.cacheProvider = cacheProvider;
    }

    public static QrResultImagePresenter newInstance(LicenseApi service, CachConfigDataUtil cacheUtil) {
        return new QrResultImagePresenter(service, cacheUtil);
    }

    /**
     * Only stores the two providers. They are first read when get is called.
     */
    public static QrResultImagePresenterFactory create(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheProvider) {
        return new QrResultImagePresenterFactory(serviceProvider, cacheProvider);
    }

    public QrResultImagePresenter createPresenter() {
        return new QrResultImagePresenter(serviceProvider.get(), cacheProvider.get());
    }

    @Override
    public QrResultImagePresenter get() {
        return createPresenter();
    }
}
