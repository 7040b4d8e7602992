/*
 * Four views plus the submit button are stored in WelbeNiaMainActivity's fields. The button also
 * gets a debounced listener that calls submit(). The button is found once and serves both roles.
 * unbind() clears the fields before the listener and fails if it has already run.
 */
package com.pelnetro.licence.ui.license.print;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;

/** Binds the views of WelbeNiaMainActivity's layout to its fields and the submit click; unbind() undoes it. */
public class WelbeNiaMainActivity_ViewBinding implements Unbinder {
  private WelbeNiaMainActivity target;

  /**
   * The submit button again, kept here so unbind() can remove its listener after the activity's
   * field is nulled.
   */
  private View submitView;

  @UiThread
  public WelbeNiaMainActivity_ViewBinding(WelbeNiaMainActivity target) {
    // Binding searches the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelbeNiaMainActivity_ViewBinding(final WelbeNiaMainActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.tabpageindicator, "field 'mTabPageIndicator'", FixSlidingTabLayout.class);
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.index, "field 'mIndex'", TextView.class);
    // Found once as a plain view, then cast to Button for the field. castView throws if the view
    // is not a Button.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // Debouncing makes a double tap call submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelbeNiaMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mVp = null;
    target.mTabPageIndicator = null;
    target.mIndex = null;
    target.submit = null;

    // Drops the listener, which captures the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
