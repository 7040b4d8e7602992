/*
 * Shows the collectable licences in a vertical pull-to-refresh list, with the data loaded by the
 * presenter. Tapping an item either asks the presenter to look up the holder's licences of that
 * catalog code, or opens CollectLicenseStateActivity with the item.
 */
package com.pelnetro.licence.ui.collect;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseRefreshPullRecyclerActivity;
import com.pelnetro.licence.entity.CollectLicenseEntity;
import com.pelnetro.licence.view.ListItemDecoration;
import com.pelnetro.licence.view.XRecyclerView;

import recycler.BaseRecyclerAdapter;
import collect.CollectLicenseAdapter;

/**
 * CollectLicenseActivity:可收藏证照列表
 */
public class CollectLicenseActivity extends BaseRefreshPullRecyclerActivity<CollectLicensePresenter> {

    /**
     * 启动当前页面
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, CollectLicenseActivity.class);
        mContext.startActivity(intent);
    }

    @BindView(R.id.collect_license_list)
    XRecyclerView mCollectLicenseList;

    private CollectLicenseAdapter collectAdapter;

    private void openLicenseDetail(CollectLicenseEntity entity) {
        // Comparing from the literal keeps a null isLicense on the else branch instead of
        // throwing.
        if ("1".equals(entity.isLicense)) {
            presenter.queryLicense(entity.certname, entity.tycertcatCode);
        } else {
            CollectLicenseStateActivity.start(this, entity);
        }
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        // Returns the layout resource for this screen, the one that holds collect_license_list.
        return R.layout.activity_collect_license;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter is created once, so the item decoration is added only on the first call and
        // does not stack on later calls.
        if (collectAdapter == null) {
            // The click callback receives the tapped entity and routes it through
            // openLicenseDetail.
            collectAdapter = new CollectLicenseAdapter(entity -> openLicenseDetail(entity));
            getRecyclerView().addItemDecoration(new ListItemDecoration(2));
        }
        return collectAdapter;
    }
}
