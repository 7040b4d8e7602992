/*
 * Connects InfoListFragment's annotated view fields to the views with the matching ids in the
 * inflated layout, and clears them again in unbind. The constructor performs every lookup at once,
 * so a missing or wrongly typed view fails at bind time rather than later when the fragment uses
 * the field.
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

public class InfoListFragment_ViewBinding implements Unbinder {
    private InfoListFragment target;

    /**
     * Each findRequired call throws if its id is missing from source, using the quoted field name
     * in the message. The typed variant also checks the view's class.
     */
    @UiThread
    public InfoListFragment_ViewBinding(InfoListFragment target, View source) {
        this.target = target;

        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.mHomeToolBar = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.toolbar, "field 'mHomeToolBar'", JmTopBar.class);
        target.topLl = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.top_rl, "field 'topLl'", LinearLayout.class);
        target.siteNameTv = Utils.findRequiredViewAsType(source, R.id.site_name_tv, "field 'siteNameTv'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'mRecyclerView'", DispatchRecyclerView.class);
        target.mJmStatusView = Utils.findRequiredViewAsType(source, R.id.general_status_view, "field 'mJmStatusView'", JmStatusView.class);
        target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    }

    /**
     * The target is cleared first, so a second unbind throws instead of running twice. Setting
     * each field to null drops the fragment's references to views that are about to be destroyed.
     */
    @Override
    @CallSuper
    public void unbind() {
        InfoListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
