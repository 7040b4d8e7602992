/*
 * Presenter for ProveClassifyActivity with no dependencies and no behaviour beyond its
 * ActivityPresenter base.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityPresenter;

import javax.inject.Inject;

public class ProveClassifyPresenter extends ActivityPresenter<ProveClassifyActivity> {

    @Inject
    public ProveClassifyPresenter() {
    }
}
