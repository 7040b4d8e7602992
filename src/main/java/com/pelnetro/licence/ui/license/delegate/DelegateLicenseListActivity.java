/*
 * Shows, in a vertical list, the LicenseKeyEntity rows that DelegateLicensePresenter delivers
 * through setLicenses. Tapping a row opens DeathCertificateApplyActivity with that row's
 * licenseCondition and closes this screen. licenseList mirrors the rows handed to the adapter, so
 * a tapped position can be mapped back to its entity.
 */
package com.pelnetro.licence.ui.license.delegate;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import adapters.DelegateLicenseAdapter;
import recycler.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.entity.LicenseKeyEntity;
import com.pelnetro.licence.view.ListItemDecoration;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理证照列表
 */
public class DelegateLicenseListActivity extends BaseRefreshPullRecyclerActivity<DelegateLicensePresenter> {

    @Override
    protected int showEmptyView() {
        return R.layout.activity_delegate_license_list;
    }

    @BindView(R.id.tl_mid)
    TitleBar mTitleBar;
    @BindView(R.id.mDelegateLicense)
    XRecyclerView mDelegateLicense;

    /**
     * setLicenses keeps this list in step with the adapter's rows, and onItemClick indexes it by
     * adapter position.
     */
    private List<LicenseKeyEntity> licenseList = new ArrayList<>();
    private DelegateLicenseAdapter adapter;

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    /**
     * Finishing removes this list from the back stack, so leaving the apply screen returns to the
     * screen that opened this one.
     */
    private void onItemClick(BaseRecyclerAdapter adapter, View v, int position) {
        DeathCertificateApplyActivity.start(DelegateLicenseListActivity.this, licenseList.get(position).licenseCondition);
        finish();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The null check means repeated calls return the same adapter, and the item decoration is
        // added to the recycler view only once.
        if (adapter == null) {
            adapter = new DelegateLicenseAdapter();
            adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
            ListItemDecoration decoration = new ListItemDecoration(2);
            getRecyclerView().addItemDecoration(decoration);
        }
        return adapter;
    }


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DelegateLicenseListActivity.class);
        activity.startActivity(intent);
    }


    /**
     * A null or empty list is ignored and the earlier rows stay. This method expects createAdapter
     * to have run already, because adapter is assigned only there.
     */
    public void setLicenses(List<LicenseKeyEntity> licenses) {
        if (licenses != null && licenses.size() > 0) {
            licenseList.clear();
            licenseList.addAll(licenses);
            adapter.setData(licenses);
        }
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }


}
