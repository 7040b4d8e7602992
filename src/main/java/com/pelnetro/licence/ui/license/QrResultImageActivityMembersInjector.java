/*
 * Sets the presenter field of a QrResultImageActivity. create stores a presenter provider, and
 * each injectMembers call takes a presenter from it and hands the activity and that presenter to
 * ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrResultImageActivityMembersInjector implements MembersInjector<QrResultImageActivity> {
    private final Provider<QrResultImagePresenter> presenterProvider;

    public QrResultImageActivityMembersInjector(Provider<QrResultImagePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<QrResultImageActivity> create(Provider<QrResultImagePresenter> presenterProvider) {
        return new QrResultImageActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(QrResultImageActivity instance) {
        // The presenter is obtained per injection, so two activities injected through this object
        // each get what the provider returns at their own injection time.
        ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
