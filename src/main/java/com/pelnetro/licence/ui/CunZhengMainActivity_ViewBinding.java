/*
 * Binds CunZhengMainActivity's tab strip and ViewPager fields from its layout, and nulls them in
 * unbind.
 */
package com.pelnetro.licence.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.FixSlidingTabLayout;

/** Binds the views of CunZhengMainActivity's layout to its fields; unbind() undoes it. */
public class CunZhengMainActivity_ViewBinding implements Unbinder {
  private CunZhengMainActivity target;

  @UiThread
  public CunZhengMainActivity_ViewBinding(CunZhengMainActivity target) {
    // Searches from the decor view, so the activity's layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CunZhengMainActivity_ViewBinding(final CunZhengMainActivity target, View source) {
    this.target = target;

    // The view at this id must be a FixSlidingTabLayout; a plain tab view or any other type makes
    // the lookup throw.
    target.mTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.tab_page_indicator, "field 'mTabPageIndicator'", FixSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CunZhengMainActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that a later binding may
    // own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabPageIndicator = null;
    target.mVp = null;
  }
}
