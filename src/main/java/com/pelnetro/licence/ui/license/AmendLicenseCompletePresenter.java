/*
 * Empty presenter for AmendLicenseCompleteActivity, which the injector builds through its @Inject
 * constructor.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityPresenter;

import javax.inject.Inject;

public class AmendLicenseCompletePresenter extends ActivityPresenter<AmendLicenseCompleteActivity> {
    @Inject
    public AmendLicenseCompletePresenter() {
    }
}
