/*
 * Base presenter for fragments: it keeps the attached view, collects Rx subscriptions and
 * registers with the default EventBus only when its runtime class carries SetEventBus. detachView
 * cancels the subscriptions, unregisters under the same test and drops the view, so it must follow
 * onCreate for each presenter. Hooks for view creation, activity creation and fragment destruction
 * are empty here for subclasses to fill.
 */
package com.pelnetro.licence.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.util.Logger;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class FragmentPresenter<V> implements Presenter<V> {

    protected V view;

    /**
     * After unsubscribe has run, RxJava unsubscribes anything added later at once, so no new work
     * can be collected after detachView.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public void clearSubscriptions(){
        subscriptions.unsubscribe();
    }

    public FragmentPresenter() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 注册eventBus
        if (this.getClass().isAnnotationPresent(SetEventBus.class)) {
            Logger.error("FragmentPresenter EventBus ======> 注册");
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    public void onViewCreated(@Nullable Bundle savedInstanceState) {

    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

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
            EventBus.getDefault().unregister(this);
        }
        view = null;
    }

    public void onFragmentDestroyed(){

    }
}
