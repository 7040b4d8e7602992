/*
 * Lists the user's agent licenses and offers a title-bar button that opens
 * DelegateLicenseListActivity to apply for another one. SpecialLicensePresenter.loadLicenses
 * reloads the rows on every onResume, so the list is refreshed after the user returns from the
 * list or apply screens. Pull gestures are disabled. Tapping a row opens LicenseDetailsActivity
 * with that row's licenseId and "DL".
 */
package com.pelnetro.licence.ui.license.delegate;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import recycler.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.WrapContentLinearLayoutManager;

/**
 *代理证照
 */
public class SpecialLicenseActivity extends BaseRefreshPullRecyclerActivity<SpecialLicensePresenter> {
    public static void start(Context context) {
        Intent starter = new Intent(context, SpecialLicenseActivity.class);
        context.startActivity(starter);
    }
    @BindView(R.id.tl_mid)
    TitleBar titleBar;
 private SpecialLicenseAdapter adapter;
    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.base_refresh_layout;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle("代理证照");
        titleBar.setRightText("申领");
        titleBar.setRightBtnOnClickListen(new TitleBar.RightClickListener() {
            @Override
            public void rightBtnOnClick() {
                DelegateLicenseListActivity.start(SpecialLicenseActivity.this);
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on the first start and on every return to this screen, so a license submitted from
        // the apply screen can show up without a manual refresh.
        super.onResume();
        presenter.loadLicenses();
    }

    @Override
    protected int getPtrMode() {
        // With pull gestures turned off, onResume is the reload trigger that this class sets up.
        return PULL_MODE_NONE;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(this);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The same adapter is returned on every call. SpecialLicensePresenter calls
        // createAdapter() to read the current rows, which works only because no new adapter is
        // made.
        if (adapter == null) {
            adapter = new SpecialLicenseAdapter();
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter1, View view, int pos) {
                    // The row is read through the field adapter, not the adapter1 argument; both
                    // are expected to be the same instance.
                    LicenseDetailsActivity.launch(SpecialLicenseActivity.this, adapter.getData().get(pos).licenseId, "DL", null);
                }
            });
        }
        return adapter;
    }
}
