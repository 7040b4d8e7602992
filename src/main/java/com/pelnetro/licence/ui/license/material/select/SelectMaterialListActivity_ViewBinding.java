/*
 * Connects SelectMaterialListActivity to its layout. The menu layout, title bar, tab layout and
 * pager go into the activity's fields, and taps on the more view call more(). unbind() clears the
 * fields and the listener once.
 */
package com.pelnetro.licence.ui.license.material.select;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;

public class SelectMaterialListActivity_ViewBinding implements Unbinder {
  private SelectMaterialListActivity target;
  /**
   * Held only so unbind() can remove the listener on the more view.
   */
  private View viewmore;

  public SelectMaterialListActivity_ViewBinding(SelectMaterialListActivity target) {
    // The decor view is searched, so bind after the content view is set, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public SelectMaterialListActivity_ViewBinding(final SelectMaterialListActivity target, View source) {
    this.target = target;
    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.mMenuLayout, "field 'mMenuLayout'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", FixSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.mVp, "field 'mVp'", ViewPager.class);
    // more is a separate id from mMenuLayout here, and only more carries a click handler.
    viewmore = Utils.findRequiredView(source, R.id.more, "method 'more'");
    viewmore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  @Override
  public void unbind() {
    SelectMaterialListActivity target = this.target;
    // A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mMenuLayout = null;
    target.mTitleBar = null;
    target.mTabLayout = null;
    target.mVp = null;
    viewmore.setOnClickListener(null);
    viewmore = null;
  }
}
