/*
 * Builds MaterialChoosePresenter instances: get pulls a LicenseApi, a ProofApi and a
 * CachConfigDataUtil from the three providers and calls the presenter's constructor. create wraps
 * providers in a new factory, and newInstance takes the three values directly.
 */
package com.pelnetro.licence.ui.license.material;

import api2.LicenseApi;
import api2.ProofApi;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialChoosePresenter_Factory implements Factory<MaterialChoosePresenter> {
    /**
     * Despite the field names, repositoryProvider supplies the LicenseApi and provinceApiProvider
     * the ProofApi; the constructor names these licenseApi and repository.
     */
    private final Provider<LicenseApi> repositoryProvider;

    private final Provider<ProofApi> provinceApiProvider;

    private final Provider<CachConfigDataUtil> cacheUtilProvider;

    public MaterialChoosePresenter_Factory(
            Provider<LicenseApi> repositoryProvider,
            Provider<ProofApi> provinceApiProvider,
            Provider<CachConfigDataUtil> cacheUtilProvider) {
        this.repositoryProvider = repositoryProvider;
        this.provinceApiProvider = provinceApiProvider;
        this.cacheUtilProvider = cacheUtilProvider;
    }

    @Override
    public MaterialChoosePresenter get() {
        // Arguments must stay in constructor order: LicenseApi, then ProofApi, then
        // CachConfigDataUtil. Each get asks every provider again.
        MaterialChoosePresenter instance =
                new MaterialChoosePresenter(
                        repositoryProvider.get(), provinceApiProvider.get(), cacheUtilProvider.get());
        return instance;
    }

    public static MaterialChoosePresenter_Factory create(
            Provider<LicenseApi> repositoryProvider,
            Provider<ProofApi> provinceApiProvider,
            Provider<CachConfigDataUtil> cacheUtilProvider) {
        return new MaterialChoosePresenter_Factory(
                repositoryProvider,
                provinceApiProvider,
                cacheUtilProvider);
    }

    public static MaterialChoosePresenter newInstance(LicenseApi repository, ProofApi repository2, CachConfigDataUtil cacheUtil) {
        return new MaterialChoosePresenter(repository, repository2, cacheUtil);
    }
}
