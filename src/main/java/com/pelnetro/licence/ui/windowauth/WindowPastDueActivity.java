/*
 * Pull-to-refresh list screen driven by PastDuePresenter that overrides its base class's hooks for
 * the layout, the layout manager and the adapter, supplying a vertical linear layout and a
 * LicenseWhiteAdapter.
 */
package com.pelnetro.licence.ui.windowauth;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.adapter.LicenseWhiteAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;

import recycler.BaseRecyclerAdapter;

public class WindowPastDueActivity  extends BaseRefreshPullRecyclerActivity<PastDuePresenter> {

    /**
     * Takes an Activity and passes the type string as the "type" extra.
     */
    public static void start(Activity context, String type) {
        Intent intent = new Intent(context, WindowPastDueActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private LicenseWhiteAdapter licenseAdapter;


    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }


    @Override
    protected int showEmptyView() {
        return R.layout.window_past_due_activity;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Built once and reused, so every call returns the same adapter instance, created with
        // false and two null arguments.
        if (licenseAdapter == null) {
            licenseAdapter = new LicenseWhiteAdapter(false, null, null);
        }
        return licenseAdapter;
    }

}
