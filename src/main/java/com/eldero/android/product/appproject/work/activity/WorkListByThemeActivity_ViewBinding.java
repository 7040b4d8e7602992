/*
 * Binds WorkListByThemeActivity's top bar, refresh layout, list and status view to views found by
 * id, and clears them when unbind runs. The one-argument constructor searches the window's decor
 * view; the two-argument one searches the given root. Because unbind nulls the target first, only
 * the first call succeeds and any later call throws.
 */
package com.eldero.android.product.appproject.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkListByThemeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between binding and unbind; unbind uses null to spot a repeated call.
   */
  private WorkListByThemeActivity target;

  @UiThread
  public WorkListByThemeActivity_ViewBinding(WorkListByThemeActivity target) {
    // Delegates with the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkListByThemeActivity_ViewBinding(WorkListByThemeActivity target, View source) {
    this.target = target;

    // ButterKnife's Utils throws if the id is missing or the view has another type, using the
    // quoted field name in the message.
    target.jmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'jmTopBar'", JmTopBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.workRv = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'workRv'", RecyclerView.class);
    target.mJmStatusView = Utils.findRequiredViewAsType(source, R.id.general_status_view, "field 'mJmStatusView'", JmStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkListByThemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared.
    this.target = null;

    // Clears every field bound in the constructor.
    target.jmTopBar = null;
    target.refreshLayout = null;
    target.workRv = null;
    target.mJmStatusView = null;
  }
}
