package com.pelnetro.licence.ui.license.repository;

import com.pelnetro.licence.entity.LincenseEntity;

import java.util.List;

import rx.Observable;

/**
 * The user's own licence records: agent licences and error reports; served by {@link api2.LicenseApi}.
 */
public interface UserLicenseRepository {
    Observable<List<LincenseEntity>> selectAgentLicense(String userId);

    Observable<String> submitCorrectApply(String licenseId, String holder, String holderCode, String phone, String licenseName, String licenseNumber, String sourceLicenseTypeCode, String imgBase64, String remark);
}
