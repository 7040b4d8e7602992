/*
 * Binds the top bar, refresh layout and list of a SearchMoreActivity by resource id and clears
 * them on unbind, keeping the same order as the other screen bindings: create once after the
 * layout exists, unbind once.
 */
package com.eldero.android.product.component.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMoreActivity_ViewBinding implements Unbinder {
  private SearchMoreActivity target;

  @UiThread
  public SearchMoreActivity_ViewBinding(SearchMoreActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMoreActivity_ViewBinding(SearchMoreActivity target, View source) {
    this.target = target;

    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mJmTopBar'", JmTopBar.class);
    // SmartRefreshLayout comes from an external library; the class check fails if the layout
    // declares a different view class at this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMoreActivity target = this.target;
    // Throws if unbind has already run, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJmTopBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
