/*
 * Connects ProveClassifyActivity to its layout, binding a title bar, a sliding tab strip and a
 * ViewPager into its fields on construction and setting all three back to null in unbind(). The
 * fields hold usable views only between construction and unbind(), and unbind() may be called
 * once.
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
import com.pelnetro.licence.view.TitleBar;

/** Binds the views of ProveClassifyActivity's layout to its fields; unbind() undoes it. */
public class ProveClassifyActivity_ViewBinding implements Unbinder {
  private ProveClassifyActivity target;

  @UiThread
  public ProveClassifyActivity_ViewBinding(ProveClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProveClassifyActivity_ViewBinding(final ProveClassifyActivity target, View source) {
    this.target = target;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // The tab strip is typed as FixSlidingTabLayout, so a plain view with this id makes the lookup
    // throw.
    target.mTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabPageIndicator'", FixSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the member is nulled.
    ProveClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTabPageIndicator = null;
    target.mVp = null;
  }
}
