/*
 * Empty presenter for CunZhengMainActivity, which the injector builds through its @Inject
 * constructor.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.base.ActivityPresenter;

import javax.inject.Inject;

public class CunZhengMainPresenter extends ActivityPresenter<CunZhengMainActivity> {
    @Inject
    public CunZhengMainPresenter() {
    }
}
