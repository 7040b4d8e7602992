/*
 * Connects BusinessFragment's view fields to the views of its layout and clears them again. The
 * constructor looks up each view by id in source and casts it to the field's type.
 * Utils.findRequiredViewAsType fails with an exception naming the field when the id is absent or
 * the type differs, so the layout must contain all twelve ids. unbind() may run at most once, and
 * afterwards the fragment's view fields are null.
 */
package com.eldero.android.product.appproject.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.roundwidget.JmRoundLinearLayout;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.DispatchRecyclerView;

public class BusinessFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); null afterwards marks the binding as cleared.
   */
  private BusinessFragment target;

  @UiThread
  public BusinessFragment_ViewBinding(BusinessFragment target, View source) {
    this.target = target;

    target.cl_topbar = Utils.findRequiredViewAsType(source, R.id.cl_topbar, "field 'cl_topbar'", ConstraintLayout.class);
    target.iv_site_pulldown = Utils.findRequiredViewAsType(source, R.id.iv_site_pulldown, "field 'iv_site_pulldown'", ImageView.class);
    // The field name and the id differ here: tv_site_name is read from R.id.site_name_tv.
    target.tv_site_name = Utils.findRequiredViewAsType(source, R.id.site_name_tv, "field 'tv_site_name'", TextView.class);
    target.top_message_iv = Utils.findRequiredViewAsType(source, R.id.top_message_iv, "field 'top_message_iv'", ImageView.class);
    target.topMoreIv = Utils.findRequiredViewAsType(source, R.id.top_more_iv, "field 'topMoreIv'", ImageView.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", JmRoundLinearLayout.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", ImageView.class);
    target.search_keyword_vf = Utils.findRequiredViewAsType(source, R.id.search_keyword_vf, "field 'search_keyword_vf'", ViewFlipper.class);
    target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_tv, "field 'bottomTv'", TextView.class);
    // homeRv and refreshLayout come from the shared general_* ids, not from ids named after the
    // fields.
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'homeRv'", DispatchRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.general_status_view = Utils.findRequiredViewAsType(source, R.id.general_status_view, "field 'general_status_view'", JmStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind() hits the check above and throws instead of
    // running again.
    this.target = null;

    target.cl_topbar = null;
    target.iv_site_pulldown = null;
    target.tv_site_name = null;
    target.top_message_iv = null;
    target.topMoreIv = null;
    target.searchRl = null;
    target.searchIv = null;
    target.search_keyword_vf = null;
    target.bottomTv = null;
    target.homeRv = null;
    target.refreshLayout = null;
    target.general_status_view = null;
  }
}
