/*
 * Builds MultiLicensePresenter objects for the injection framework through one shared factory
 * instance. The get, createPresenter and static providePresenter methods each return a new
 * presenter built with no arguments.
 */
package com.pelnetro.licence.ui.collect;

import dagger.internal.Factory;

public final class MultiLicensePresenterFactory  implements Factory {
    /**
     * The factory holds no state, so one shared instance can serve every caller.
     */
    private static final MultiLicensePresenterFactory INSTANCE =
            new MultiLicensePresenterFactory();

    public  MultiLicensePresenter createPresenter() {
        return new MultiLicensePresenter();
    }

    public static MultiLicensePresenterFactory getInstance() {
        return INSTANCE;
    }


    public static MultiLicensePresenter providePresenter (){
        return new MultiLicensePresenter ();
    }

    @Override
    public Object get() {
        return createPresenter();
    }
}
