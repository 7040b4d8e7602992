/*
 * Presenter for CountersignScheduleActivity with no logic of its own; the @Inject constructor lets
 * the injector build it.
 */
package com.pelnetro.licence.ui.multisign;

import com.pelnetro.licence.base.ActivityPresenter;

import javax.inject.Inject;

public class CountersignSchedulePresenter extends ActivityPresenter<CountersignScheduleActivity> {
    @Inject
    public CountersignSchedulePresenter() {
    }
}
