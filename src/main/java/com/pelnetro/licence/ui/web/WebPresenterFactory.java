/*
 * Stateless factory kept as one shared instance; since WebPresenter takes no dependencies, each
 * get, newPresenter or create call returns a new presenter.
 */
package com.pelnetro.licence.ui.web;

import dagger.internal.Factory;

public final class WebPresenterFactory implements Factory<WebPresenter> {
    private static final WebPresenterFactory INSTANCE = new WebPresenterFactory();

    @Override
    public WebPresenter get() {
        return newPresenter();
    }

    public static WebPresenterFactory getInstance() {
        return INSTANCE;
    }

    public static WebPresenter create() {
        return new WebPresenter();
    }

    public WebPresenter newPresenter() {
        return new WebPresenter();
    }
}
