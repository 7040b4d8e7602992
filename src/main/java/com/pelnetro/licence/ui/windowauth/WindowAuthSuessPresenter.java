/*
 * Presenter for WindowAuthSuessActivity that only holds the injected CachConfigDataUtil and
 * returns it from getCacheUtil.
 */
package com.pelnetro.licence.ui.windowauth;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import javax.inject.Inject;

public class WindowAuthSuessPresenter extends ActivityPresenter<WindowAuthSuessActivity> {
    private CachConfigDataUtil cacheUtil;

    //依赖注入
    @Inject
    public WindowAuthSuessPresenter(CachConfigDataUtil cacheUtil) {
        this.cacheUtil = cacheUtil;
    }

    public CachConfigDataUtil getCacheUtil() {
        return cacheUtil;
    }
}
