/*
 * Dagger factory with one shared INSTANCE returned by getInstance. createModel, newInstance and
 * get each build a new CountersignSchedulePresenter with no arguments on every call.
 */
package com.pelnetro.licence.ui.multisign;

import dagger.internal.Factory;

public final class MaterialSignerModelFactory implements Factory {
    private static final MaterialSignerModelFactory INSTANCE = new MaterialSignerModelFactory();

    public static MaterialSignerModelFactory getInstance() {
        return INSTANCE;
    }

    public static CountersignSchedulePresenter createModel() {
        return new CountersignSchedulePresenter();
    }

    public CountersignSchedulePresenter newInstance() {
        return new CountersignSchedulePresenter();
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
