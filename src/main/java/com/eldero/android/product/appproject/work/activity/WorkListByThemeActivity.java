/*
 * Shows a paged list of work items for one theme, with the theme name, theme code and a forUser
 * flag passed as intent extras by start. initData titles the top bar, reads the saved area code
 * and asks WorkListPresenter for the first page. forUser decides which request argument carries
 * the theme code, and load-more repeats the same choice so every page is filtered alike.
 * Pull-to-refresh is off; showMoreList advances pageNum and tells the refresh layout whether
 * paging should continue.
 */
package com.eldero.android.product.appproject.work.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.work.adapter.WorkListAdapter;
import com.eldero.android.product.appproject.work.contract.WorkListContract;
import com.eldero.android.product.appproject.work.model.WorkListBean;
import com.eldero.android.product.appproject.work.presenter.WorkListPresenter;
import com.eldero.android.product.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/*
 *
 * 主题路由汇总列表
 *
 */
public class WorkListByThemeActivity extends BaseActivity<WorkListPresenter> implements WorkListContract.View{
    @BindView(R.id.top_toolbar) JmTopBar jmTopBar;
    @BindView(R.id.general_refresh_layout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view) RecyclerView workRv;
    @BindView(R.id.general_status_view) JmStatusView mJmStatusView;

    /**
     * Stored area code, sent as the first argument of every list request.
     */
    private String areaCode;
    /**
     * Theme code used as the list filter; its argument position depends on forUser.
     */
    private String code;
    /**
     * Flag read from the intent; null if the extra was missing, which takes the non-"01" branch.
     */
    private String forUser;
    /**
     * Last page shown; starts at 1, so the first load-more requests page 2.
     */
    private int pageNum=1;
    private WorkListAdapter workListAdapter;

    /**
     * The extra keys "forUser", "title" and "code" must match those read in initData.
     */
    public static void start(Context context, String forUser, String themeName, String code) {
        Intent intent = new Intent(context, WorkListByThemeActivity.class);
        intent.putExtra("forUser", forUser);
        intent.putExtra("title", themeName);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.general_list_activity;
    }

    @Override
    protected void initData() {
        if(getIntent()!=null){
            forUser = getIntent().getStringExtra("forUser");
            String themeName = getIntent().getStringExtra("title");
            code = getIntent().getStringExtra("code");
            jmTopBar.setTitle(themeName);
        }
        // Falls back to a fixed default when no area code has been saved.
        areaCode = SPUtils.init().getString("areaCode","410100000000");
        // "01" 为个人办事，其余为法人办事
        if("01".equals(forUser)){
            // For "01" the code goes in the third argument; for any other value, null included, it
            // goes in the fourth.
            presenter.requestRefreshList(areaCode, null, code, null, null, false);
        }else{
            presenter.requestRefreshList(areaCode, null, null, code, null, false);
        }
    }

    @Override
    protected void initView() {
        jmTopBar.setOnLeftClickListener(this::onBackPressed);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        workRv.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Limits pooled views per view type: one for type 0 and ten for type 1.
        viewPool.setMaxRecycledViews(0,1);
        viewPool.setMaxRecycledViews(1,10);
        workRv.setRecycledViewPool(viewPool);

        DelegateAdapter adapter = new DelegateAdapter(layoutManager,true);
        workRv.setAdapter(adapter);
        workListAdapter = new WorkListAdapter();
        adapter.addAdapter(workListAdapter);

        // Only load-more is active, so later pages come through showMoreList alone.
        refreshLayout.setEnableRefresh(false); //禁用下拉刷新
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Same split as in initData, so later pages use the same filter argument as the first
            // page.
            if("01".equals(forUser)){
                // pageNum is not changed here; with pageNum at 1 this asks for page "2".
                presenter.requestMoreList(areaCode, null, code, null, null, String.valueOf(pageNum+1), false);
            }else{
                presenter.requestMoreList(areaCode, null, null, code, null, String.valueOf(pageNum+1), false);
            }
        });
    }

    @Override
    public void setPresenter() {
        presenter = new WorkListPresenter();
    }

    @Override
    public void showEmptyView() {
        mJmStatusView.showEmpty(R.layout.general_nodata_view, JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }

    @Override
    public void showMoreList(List<WorkListBean> list) {
        // Moves the counter to the page just received, for example 1 to 2.
        pageNum = pageNum+1;
        // An empty page ends paging; the layout then shows its no-more-data state.
        if(list.size()==0){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else{
            refreshLayout.finishLoadMore();
        }
        workListAdapter.notifyMore(list);
    }

    @Override
    public void showRefreshList(List<WorkListBean> list) {
        // Gives the first page to the adapter without resetting pageNum.
        workListAdapter.notifyRefresh(list);
    }

    @Override
    public void toastMessage(String message) {
        super.toastMessage(message);
        // Ends any pending load-more so the footer leaves its loading state.
        refreshLayout.finishLoadMore();
    }
}
