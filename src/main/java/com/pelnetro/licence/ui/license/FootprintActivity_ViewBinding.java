/*
 * Binds FootprintActivity's tab strip and ViewPager fields from its window, and nulls them in
 * unbind.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.FixSlidingTabLayout;

/** Binds the views of FootprintActivity's layout to its fields; unbind() undoes it. */
public class FootprintActivity_ViewBinding implements Unbinder {
  private FootprintActivity target;

  @UiThread
  public FootprintActivity_ViewBinding(FootprintActivity target) {
    // Searches from the decor view, so the activity's layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootprintActivity_ViewBinding(FootprintActivity target, View source) {
    this.target = target;

    // The view at mTabLayout must be a FixSlidingTabLayout, or the lookup throws naming the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", FixSlidingTabLayout.class);
    // The pager is looked up separately and is not linked to the tab strip here.
    target.mVp = Utils.findRequiredViewAsType(source, R.id.mVp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprintActivity target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mVp = null;
  }
}
