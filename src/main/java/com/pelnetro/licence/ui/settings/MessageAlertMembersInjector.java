/*
 * Dagger injects a MessageAlertPresenter into a MessageAlertActivity through this class. The
 * static create wraps a presenter provider in a new injector. injectMembers forwards to
 * injectActivity, which passes the activity and a presenter from that provider to
 * ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.settings;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageAlertMembersInjector implements MembersInjector<MessageAlertActivity> {

    private final Provider<MessageAlertPresenter> presenterProvider;

    /**
     * 生成注入器
     * @param presenterProvider presenterProvider
     */
    public MessageAlertMembersInjector(Provider<MessageAlertPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * 生成provider
     * @param presenterProvider presenterProvider
     * @return m
     */
    public static MembersInjector<MessageAlertActivity> create(Provider<MessageAlertPresenter> presenterProvider) {
        return new MessageAlertMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MessageAlertActivity instance) {
        injectActivity(instance);
    }

    /**
     * injectActivity
     * @param instance instance
     */
    public void injectActivity(MessageAlertActivity instance) {
        // The provider is asked on every injection, so two activities share a presenter only if
        // the provider returns the same one.
        ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
