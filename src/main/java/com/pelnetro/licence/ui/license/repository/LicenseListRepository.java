package com.pelnetro.licence.ui.license.repository;

import com.pelnetro.licence.entity.LincenseTotalEntity;

import rx.Observable;

/**
 * Pages of the user's licences or proofs; served by {@link api2.LicenseAccountApi}.
 */
public interface LicenseListRepository {
    Observable<LincenseTotalEntity> listLicenses(String holderCode, String areaCode, String category, String page, int pageSize, String stateType);
}
