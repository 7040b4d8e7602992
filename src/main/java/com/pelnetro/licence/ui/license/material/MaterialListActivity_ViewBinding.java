/*
 * Connects MaterialListActivity to its layout. Four views are looked up and stored in the
 * activity's fields, and clicks on the menu layout call more(). unbind() clears them once.
 */
package com.pelnetro.licence.ui.license.material;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;

public class MaterialListActivity_ViewBinding implements Unbinder {
  private MaterialListActivity target;
  /**
   * The same view as mMenuLayout, kept separately so unbind() can detach the click listener.
   */
  private View viewmenuLayout;

  public MaterialListActivity_ViewBinding(MaterialListActivity target) {
    // Uses the window's decor view as the search root, so call it after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialListActivity_ViewBinding(final MaterialListActivity target, View source) {
    this.target = target;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", FixSlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'mMenuLayout'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    // menuLayout is both a field and a click target. The debounced listener turns a rapid double
    // tap into a single more() call.
    viewmenuLayout = Utils.findRequiredView(source, R.id.menuLayout, "method 'more'");
    viewmenuLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  @Override
  public void unbind() {
    MaterialListActivity target = this.target;
    // Throws on a second unbind rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTabLayout = null;
    target.mVp = null;
    target.mMenuLayout = null;
    target.mTitleBar = null;
    viewmenuLayout.setOnClickListener(null);
    viewmenuLayout = null;
  }
}
