/*
 * Butter Knife binding for WrapFragmentActivity. The constructor looks up the JmTopBar with id
 * R.id.top_toolbar in the window's decor view and assigns it to mTopToolBar, and unbind clears
 * that field. unbind works once; a second call throws.
 */
package com.eldero.android.product.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.izhengzhou.android.R;

public class WrapFragmentActivity_ViewBinding implements Unbinder {
  private WrapFragmentActivity target;

  @UiThread
  public WrapFragmentActivity_ViewBinding(WrapFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrapFragmentActivity_ViewBinding(WrapFragmentActivity target, View source) {
    this.target = target;

    // Throws an exception naming mTopToolBar if the view is missing or is not a JmTopBar.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrapFragmentActivity target = this.target;
    // target is nulled below, so a second unbind call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
  }
}
