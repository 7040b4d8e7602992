/*
 * Screen that binds a recycler list and a title bar and supplies its layout resource. No data
 * loading, click handling or adapter setup appears in this class.
 */
package com.pelnetro.licence.ui.multisign;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.XRecyclerView;

public class CountersignScheduleActivity extends BaseActivity<CountersignSchedulePresenter> {

    @BindView(R.id.recycleView)
    XRecyclerView mRecycleView;
    @BindView(R.id.title)
    TitleBar mTitleBar;

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.activity_countersignschedule;
    }
}
