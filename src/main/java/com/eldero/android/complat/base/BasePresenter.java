package com.eldero.android.complat.base;

import android.arch.lifecycle.Lifecycle;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Holds the attached view (null once detached) and the lifecycle that requests are bound to.
 */
public class BasePresenter<V extends IView> {

    private V view;
    private LifecycleProvider<Lifecycle.Event> lifecycle;

    public void attachView(V view) {
        this.view = view;
    }

    public void attachLifecycle(LifecycleProvider<Lifecycle.Event> lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public LifecycleProvider<Lifecycle.Event> getLifecycle() {
        return lifecycle;
    }
}
