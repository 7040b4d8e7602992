/*
 * Links ServiceZoneActivity's top bar, refresh layout and recycler view to their layout ids
 * through butterknife Utils, and clears them again in unbind.
 */
package com.eldero.android.product.appproject.servicezone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceZoneActivity_ViewBinding implements Unbinder {
  private ServiceZoneActivity target;

  @UiThread
  public ServiceZoneActivity_ViewBinding(ServiceZoneActivity target) {
    // When no root is given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceZoneActivity_ViewBinding(ServiceZoneActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or is a different type, and the error names the field
    // using the quoted text.
    target.jmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'jmTopBar'", JmTopBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceZoneActivity target = this.target;
    // A second unbind throws, because the first one sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jmTopBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
