/*
 * Supplies a MultiLicenseListActivity with its presenter. The create method wraps a presenter
 * provider. injectMembers passes each activity to injectActivity, which takes one presenter from
 * that provider and hands it, together with the activity, to
 * ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.collect;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiLicenseListMembersInjector implements MembersInjector<MultiLicenseListActivity> {

    private final Provider<MultiLicensePresenter> presenterProvider;

    public MultiLicenseListMembersInjector(Provider<MultiLicensePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;

    }

    public static MembersInjector<MultiLicenseListActivity> create(Provider<MultiLicensePresenter> presenterProvider) {
        return new MultiLicenseListMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MultiLicenseListActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(MultiLicenseListActivity instance) {
        // get is called once for each injected activity, so whether activities share a presenter
        // depends on the provider given at construction.
        ActivityMembersInjector.injectPresenter(instance,presenterProvider.get());
    }


}
