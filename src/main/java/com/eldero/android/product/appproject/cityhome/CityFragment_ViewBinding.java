/*
 * Binds the city fragment's header, search box, refreshable list and status views to its fields
 * from an inflated view tree, and later releases them. The constructor needs the fragment's view
 * to already exist, since every lookup searches source. unbind is the only way to drop these
 * references, and it may run only once.
 */
package com.eldero.android.product.appproject.cityhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.roundwidget.JmRoundRelativeLayout;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CityFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as cleared.
   */
  private CityFragment target;

  @UiThread
  public CityFragment_ViewBinding(CityFragment target, View source) {
    this.target = target;

    // statusBarView is looked up as a plain View, so no type is checked. The typed lookups below
    // also cast, and throw IllegalStateException naming the field if the id is missing or the view
    // has another class.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.siteNameTv = Utils.findRequiredViewAsType(source, R.id.site_name_tv, "field 'siteNameTv'", TextView.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", JmRoundRelativeLayout.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'homeRv'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.general_status_view, "field 'statusView'", JmStatusView.class);
    target.aiIv = Utils.findRequiredViewAsType(source, R.id.top_ai_iv, "field 'aiIv'", ImageView.class);
    target.scanIv = Utils.findRequiredViewAsType(source, R.id.top_scan_iv, "field 'scanIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, so callers must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, fragment code that touches any of these fields gets a NullPointerException, so
    // it must stop using the views once they are unbound.
    target.statusBarView = null;
    target.siteNameTv = null;
    target.searchRl = null;
    target.searchTv = null;
    target.refreshLayout = null;
    target.homeRv = null;
    target.statusView = null;
    target.aiIv = null;
    target.scanIv = null;
  }
}
