/*
 * Lists the user's repair requests in the pull-to-refresh recycler that
 * BaseRefreshPullRecyclerActivity sets up, using a RepairAdapter and a linear layout manager.
 * Tapping a row opens RepairLicenseInquireActivity for that entry's id.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.entity.RepairEntity;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

import recycler.BaseRecyclerAdapter;
import app.adapter.RepairAdapter;

public class RepairListActivity extends BaseRefreshPullRecyclerActivity<RepairListPresenter> {
    private RepairAdapter listAdapter;

    //维修证照展示页面
    public static void start(Context context) {
        Intent intent = new Intent(context, RepairListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);

    }

    @Override
    protected int showEmptyView() {
        return R.layout.repair_list_activity;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(this);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {

        // The adapter and its click listener are created once and reused, so repeated calls hand
        // back the same instance with its data.
        if(listAdapter==null){
            listAdapter = new RepairAdapter();
            listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                    // The tapped position indexes straight into the adapter's current data list to
                    // find the request whose details should open.
                    RepairEntity repair = listAdapter.getData().get(position);
                    RepairLicenseInquireActivity.startInquire(RepairListActivity.this,repair.id);
                }
            });
        }
        return listAdapter;
    }



}
