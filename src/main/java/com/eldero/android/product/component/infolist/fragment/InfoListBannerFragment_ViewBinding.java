/*
 * Binds the fragment's view fields to views found by id under the given root view, and clears
 * those fields again on unbind.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.widget.DispatchRecyclerView;
import com.eldero.izhengzhou.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InfoListBannerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which marks the binding as cleared.
   */
  private InfoListBannerFragment target;

  @UiThread
  public InfoListBannerFragment_ViewBinding(InfoListBannerFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing from the layout,
    // and the typed lookups also check the view's class. The toolbar and top_rl ids come from the
    // product R class, the rest from the imported R.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.mHomeToolBar = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.toolbar, "field 'mHomeToolBar'", JmTopBar.class);
    target.topLl = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.top_rl, "field 'topLl'", LinearLayout.class);
    target.siteNameTv = Utils.findRequiredViewAsType(source, R.id.site_name_tv, "field 'siteNameTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'mRecyclerView'", DispatchRecyclerView.class);
    target.mJmStatusView = Utils.findRequiredViewAsType(source, R.id.general_status_view, "field 'mJmStatusView'", JmStatusView.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListBannerFragment target = this.target;
    // A second unbind call throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to these views once the binding
    // is cleared.
    target.statusBarView = null;
    target.mHomeToolBar = null;
    target.topLl = null;
    target.siteNameTv = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mJmStatusView = null;
    target.searchRl = null;
  }
}
