/*
 * Supplies RepairLicensePresenter objects through the Factory interface. get delegates to
 * createPresenter, which reads a LicenseApi, a ProofApi and a CachConfigDataUtil from the three
 * stored providers and constructs a new presenter on each call. newInstance does the same with
 * instances the caller already holds.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.LicenseApi;
import api2.ProofApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepairLicensePresenterFactory implements Factory<RepairLicensePresenter> {
    private final Provider<LicenseApi> serviceProvider;
    private final Provider<ProofApi> areaServiceProvider;
    private final Provider<CachConfigDataUtil> cacheProvider;

    public RepairLicensePresenterFactory(Provider<LicenseApi> serviceProvider, Provider<ProofApi> areaServiceProvider, Provider<CachConfigDataUtil> cacheProvider) {
        this.serviceProvider = serviceProvider;
        this.areaServiceProvider = areaServiceProvider;
        this.cacheProvider = cacheProvider;
    }

    public static RepairLicensePresenter newInstance(LicenseApi service, ProofApi areaService, CachConfigDataUtil cacheUtil) {
        // The argument order matters: LicenseApi first, then the ProofApi used for the area list,
        // then the cache. This matches the presenter's constructor.
        return new RepairLicensePresenter(service, areaService, cacheUtil);
    }

    public static RepairLicensePresenterFactory create(Provider<LicenseApi> serviceProvider, Provider<ProofApi> areaServiceProvider, Provider<CachConfigDataUtil> cacheProvider) {
        // Only stores the three providers. None of them is read until get is called.
        return new RepairLicensePresenterFactory(serviceProvider, areaServiceProvider, cacheProvider);
    }

    public RepairLicensePresenter createPresenter() {
        return new RepairLicensePresenter(serviceProvider.get(), areaServiceProvider.get(), cacheProvider.get());
    }

    @Override
    public RepairLicensePresenter get() {
        return createPresenter();
    }
}
