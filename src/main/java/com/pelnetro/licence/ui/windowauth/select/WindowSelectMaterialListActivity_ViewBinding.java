/*
 * Fills WindowSelectMaterialListActivity's tab layout, menu layout, view pager and title bar
 * fields from its layout, and makes a tap on the more view call more(). unbind() nulls those four
 * fields, removes the click listener and throws if it is called twice.
 */
package com.pelnetro.licence.ui.windowauth.select;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;

public class WindowSelectMaterialListActivity_ViewBinding implements Unbinder {
  private WindowSelectMaterialListActivity target;
  private View viewmore;

  public WindowSelectMaterialListActivity_ViewBinding(WindowSelectMaterialListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WindowSelectMaterialListActivity_ViewBinding(final WindowSelectMaterialListActivity target, View source) {
    this.target = target;
    // The tabs come from R.id.Tl and the title bar from R.id.titleLayout; renaming either id in
    // the layout makes this lookup throw at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.Tl, "field 'mTabLayout'", FixSlidingTabLayout.class);
    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.materialMenu, "field 'mMenuLayout'", LinearLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleBar'", TitleBar.class);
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
    WindowSelectMaterialListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTabLayout = null;
    target.mMenuLayout = null;
    target.mVp = null;
    target.mTitleBar = null;
    // Removing the listener drops the hold that the anonymous listener keeps on the activity
    // through the more view.
    viewmore.setOnClickListener(null);
    viewmore = null;
  }
}
