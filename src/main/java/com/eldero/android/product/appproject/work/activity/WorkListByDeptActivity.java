/*
 * Shows a paged list of work items for one department whose name and id arrive as intent extras
 * written by start. initData titles the top bar, reads the saved area code and asks
 * WorkListPresenter for the first page. The presenter answers through the WorkListContract.View
 * callbacks. Pull-to-refresh is off, so further data comes only from load-more, which asks for
 * page pageNum+1. showMoreList then advances pageNum and tells the refresh layout whether more
 * pages remain.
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
 * 部门路由汇总列表
 *
 */
public class WorkListByDeptActivity extends BaseActivity<WorkListPresenter> implements WorkListContract.View{
    @BindView(R.id.top_toolbar) JmTopBar jmTopBar;
    @BindView(R.id.general_refresh_layout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view) RecyclerView workRv;
    @BindView(R.id.general_status_view) JmStatusView mJmStatusView;

    /**
     * Stored area code, sent as the first argument of every list request.
     */
    private String areaCode;
    /**
     * Department id from the intent; getStringExtra gives null if the extra was not set.
     */
    private String unid;
    /**
     * Last page shown; it starts at 1 for the initial request, so the first load-more asks for
     * page 2.
     */
    private int pageNum=1;
    private WorkListAdapter workListAdapter;

    /**
     * The extra keys "title" and "unid" must match the ones read back in initData.
     */
    public static void start(Context context, String deptName, String deptUnid) {
        Intent intent = new Intent(context, WorkListByDeptActivity.class);
        intent.putExtra("title", deptName);
        intent.putExtra("unid", deptUnid);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.general_list_activity;
    }

    @Override
    protected void initData() {
        if(getIntent()!=null){
            String deptName = getIntent().getStringExtra("title");
            unid = getIntent().getStringExtra("unid");
            jmTopBar.setTitle(deptName);
        }
        // Falls back to a fixed default when no area code has been saved.
        areaCode = SPUtils.init().getString("areaCode","410100000000");
        // Only the department id is set as a filter, in the fifth slot; the other three filters
        // stay null.
        presenter.requestRefreshList(areaCode, null, null, null, unid, false);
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

        refreshLayout.setEnableRefresh(false); //禁用下拉刷新
        // Sends pageNum+1 as a string without changing pageNum; with pageNum at 1 the request is
        // for page "2".
        refreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.requestMoreList(areaCode, null, null, null, unid, String.valueOf(pageNum+1), false));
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
        // Advances the counter to the page just received, for example from 1 to 2 after the first
        // load-more.
        pageNum = pageNum+1;
        // An empty page stops paging: the layout shows its no-more-data state instead of offering
        // another load-more.
        if(list.size()==0){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else{
            refreshLayout.finishLoadMore();
        }
        workListAdapter.notifyMore(list);
    }

    @Override
    public void showRefreshList(List<WorkListBean> list) {
        // Hands the first page to the adapter; pageNum is not reset here.
        workListAdapter.notifyRefresh(list);
    }

    @Override
    public void toastMessage(String message) {
        super.toastMessage(message);
        // Also ends any load-more in progress, so the footer does not stay in its loading state
        // after a message.
        refreshLayout.finishLoadMore();
    }
}
