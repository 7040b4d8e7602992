/*
 * Connects LicenseClassifyActivity to its layout: the constructor looks up the title bar, the tab
 * strip and the ViewPager and stores them in the activity's fields, and unbind() later sets those
 * same three fields back to null. Constructing the binding is the only binding step. unbind() must
 * come after it, and only once, because a second call throws.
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

/** Binds the views of LicenseClassifyActivity's layout to its fields; unbind() undoes it. */
public class LicenseClassifyActivity_ViewBinding implements Unbinder {
  private LicenseClassifyActivity target;

  @UiThread
  public LicenseClassifyActivity_ViewBinding(LicenseClassifyActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LicenseClassifyActivity_ViewBinding(final LicenseClassifyActivity target, View source) {
    this.target = target;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.mTabPageIndicator, "field 'mTabPageIndicator'", FixSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.mVp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenseClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTabPageIndicator = null;
    target.mVp = null;
  }
}
