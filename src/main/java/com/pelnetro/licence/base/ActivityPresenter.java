/*
 * Base presenter for activities: it keeps the attached view and gathers Rx subscriptions so they
 * can all be cancelled together. It registers itself with the default EventBus in onCreate only
 * when its runtime class carries SetEventBus. detachView cancels the subscriptions, unregisters
 * under the same test and drops the view, so every onCreate needs a matching detachView.
 */
package com.pelnetro.licence.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.util.Logger;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class ActivityPresenter<V> implements Presenter<V> {

    protected V view;

    /**
     * In RxJava once unsubscribe has run, anything added later is unsubscribed at once, so after
     * detachView this presenter cannot start new work.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public void clearSubscriptions(){
        subscriptions.unsubscribe();
    }

    public ActivityPresenter() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 注册eventBus
        if (this.getClass().isAnnotationPresent(SetEventBus.class)) {
            Logger.error("ActivityPresenter EventBus ======> 注册");
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void detachView() {
        clearSubscriptions();
        // 解除eventBus
        if (this.getClass().isAnnotationPresent(SetEventBus.class)) {
            // The same annotation test as onCreate keeps registration and unregistration paired.
            EventBus.getDefault().unregister(this);
        }
        view = null;
    }
}
