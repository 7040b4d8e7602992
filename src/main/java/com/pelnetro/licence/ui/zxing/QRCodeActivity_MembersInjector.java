/*
 * Gives a QRCodeActivity its presenter once Dagger has built the activity. Each injectMembers call
 * asks the provider for a QRCodePresenter and passes it, with the activity, to
 * ActivityMembersInjector.injectPresenter. Whether that presenter is new or shared depends on how
 * the provider is bound.
 */
package com.pelnetro.licence.ui.zxing;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QRCodeActivity_MembersInjector implements MembersInjector<QRCodeActivity> {
    private final Provider<QRCodePresenter> presenterProvider;

    public QRCodeActivity_MembersInjector(
            Provider<QRCodePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<QRCodeActivity> create(
            Provider<QRCodePresenter> presenterProvider) {
        return new QRCodeActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(QRCodeActivity instance) {
        ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
