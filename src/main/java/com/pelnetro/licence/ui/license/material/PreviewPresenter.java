/*
 * Presenter for PreviewActivity with no logic of its own. The injector builds it through its empty
 * constructor.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.ActivityPresenter;

import javax.inject.Inject;

public class PreviewPresenter extends ActivityPresenter<PreviewActivity> {
    @Inject
    public PreviewPresenter() {
    }
}
