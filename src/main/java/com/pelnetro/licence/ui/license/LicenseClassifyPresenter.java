/*
 * Presenter for LicenseClassifyActivity that adds no behaviour to ActivityPresenter and only
 * defines the CHECK and UN_CHECK string constants.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityPresenter;

import javax.inject.Inject;

public class LicenseClassifyPresenter extends ActivityPresenter<LicenseClassifyActivity> {

    public static final String CHECK = "check";
    public static final String UN_CHECK = "unCheck";

    @Inject
    public LicenseClassifyPresenter() {
    }
}
