/*
 * Presenter for WindowSupplementActivity with no state or behavior beyond what ActivityPresenter
 * provides.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.ActivityPresenter;

import javax.inject.Inject;

public class WindowSupplementPresenter extends ActivityPresenter<WindowSupplementActivity> {
  @Inject
  public WindowSupplementPresenter(){}
}
