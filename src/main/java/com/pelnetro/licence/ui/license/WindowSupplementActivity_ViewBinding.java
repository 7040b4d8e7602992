/*
 * Connects WindowSupplementActivity to its layout: its title bar, tab strip and ViewPager fields
 * are set from the view tree on construction and reset to null by unbind().
 */
package com.pelnetro.licence.ui.license;

import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;

/**
 * Any failed lookup in the constructor throws, so a layout missing one of the three views fails at
 * bind time rather than on first use.
 */
public class WindowSupplementActivity_ViewBinding implements Unbinder {
  private WindowSupplementActivity target;

  public WindowSupplementActivity_ViewBinding(WindowSupplementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WindowSupplementActivity_ViewBinding(final WindowSupplementActivity target, View source) {
    this.target = target;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTabPageIndicator = Utils.findRequiredViewAsType(source, R.style.Infolist_Title_TextView, "field 'mTabPageIndicator'", FixSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // A null member means this binding was already unbound, which makes the check throw.
    WindowSupplementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTitleBar = null;
    target.mTabPageIndicator = null;
    target.mVp = null;
  }
}
