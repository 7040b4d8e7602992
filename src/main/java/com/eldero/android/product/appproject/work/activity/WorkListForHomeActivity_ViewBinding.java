/*
 * Binds WorkListForHomeActivity's top bar, refresh layout and list to views found by id, and
 * clears the same three fields on unbind. The one-argument constructor searches the window's decor
 * view, and the other searches a given root. A second unbind throws IllegalStateException.
 */
package com.eldero.android.product.appproject.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkListForHomeActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private WorkListForHomeActivity target;

  @UiThread
  public WorkListForHomeActivity_ViewBinding(WorkListForHomeActivity target) {
    // The search root is the decor view, so the layout must be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkListForHomeActivity_ViewBinding(WorkListForHomeActivity target, View source) {
    this.target = target;

    // Required lookup: a missing id or wrong view class throws and names the quoted field.
    target.jmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'jmTopBar'", JmTopBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkListForHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the null check above.
    this.target = null;

    target.jmTopBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
