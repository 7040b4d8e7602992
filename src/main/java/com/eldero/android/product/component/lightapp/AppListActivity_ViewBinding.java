/*
 * Connects AppListActivity's four view fields to views in its layout, then clears them on unbind.
 * The one-argument constructor searches under the window's decor view, and the two-argument one
 * under any given root. A missing id or a view of the wrong class throws during construction.
 * unbind may run only once for each binding.
 */
package com.eldero.android.product.component.lightapp;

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

public class AppListActivity_ViewBinding implements Unbinder {

    private AppListActivity target;

    @UiThread
    public AppListActivity_ViewBinding(AppListActivity target) {
        // Searches the decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppListActivity_ViewBinding(AppListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws instead of returning null. A layout that lacks any of
        // these ids therefore fails here rather than later.
        target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mJmTopBar'", JmTopBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mJmStatusView = Utils.findRequiredViewAsType(source, R.id.general_status_view, "field 'mJmStatusView'", JmStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the check above fails on any later unbind call.
        this.target = null;

        target.mJmTopBar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.mJmStatusView = null;
    }
}
