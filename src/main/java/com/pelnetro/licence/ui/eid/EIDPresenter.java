/*
 * Presenter for EIDActivity that wraps the injected CachConfigDataUtil. It gives the screen the
 * cached user and the config object from which it reads the theme colour.
 */
package com.pelnetro.licence.ui.eid;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.User;

import javax.inject.Inject;

public class EIDPresenter extends ActivityPresenter<EIDActivity> {

    private CachConfigDataUtil cachConfigDataUtil;

    @Inject
    public EIDPresenter(CachConfigDataUtil cachConfigDataUtil) {
        this.cachConfigDataUtil = cachConfigDataUtil;
    }

    /**
     * 获取用户信息
     */
    public User getCurrentUser(){
        // EIDActivity treats a null result as no user and leaves the name and ID fields as they
        // are.
        return cachConfigDataUtil.getUser();
    }

    /**
     * 配置信息
     */
    public CachConfigDataUtil getCachConfigDataUtil() {
        return cachConfigDataUtil;
    }
}
