/*
 * Presenter with no loading logic: both page hooks do nothing, and MultiLicenseListActivity fills
 * its list from the static handoff instead.
 */
package com.pelnetro.licence.ui.collect;

import com.pelnetro.licence.base.RefreshActivityPresenter;

import javax.inject.Inject;

public class MultiLicensePresenter extends RefreshActivityPresenter<MultiLicenseListActivity> {
    @Inject
    public MultiLicensePresenter() {
    }

    @Override
    public void loadPage(int pageIndex) {

    }

    @Override
    public void loadFirstPage() {

    }
}
