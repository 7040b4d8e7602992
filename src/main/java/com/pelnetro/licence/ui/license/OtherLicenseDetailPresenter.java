/*
 * Presenter for OtherLicenseDetailActivity that answers the view's questions about the current
 * time and the user, both read from the injected config cache.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.util.DateUtil;

import javax.inject.Inject;

public class OtherLicenseDetailPresenter extends ActivityPresenter<OtherLicenseDetailActivity> {

    private CachConfigDataUtil configDataUtil;

    @Inject
    public OtherLicenseDetailPresenter(CachConfigDataUtil configDataUtil) {
        this.configDataUtil = configDataUtil;
    }

    public String getCurrentTime() {
        // Falls back to DateUtil.now() when the cache holds no time, so callers always receive a
        // time value.
        return configDataUtil.getTime() != null ? configDataUtil.getTime() : DateUtil.now();
    }

    public User getUser() {
        // Returns null when no user is cached, so callers must check.
        return configDataUtil.getUser() != null ? configDataUtil.getUser() : null;
    }
}
