/*
 * Shows a vertical list of light apps for one resource, with refresh and load-more turned off.
 * start() puts the resource id and name into the launching Intent, and initData reads them back,
 * shows the name in the top bar and asks AppListPresenter for the list. The presenter answers
 * through showAppList, which fills the SeachAppAdapter and opens a tapped app through StartUtils,
 * or through showEmptyView when the request fails. appAdapter is created in initView and must
 * exist before the first showAppList call.
 */
package com.eldero.android.product.component.lightapp;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.base.BaseActivity;
import com.eldero.android.product.component.search.adapter.SeachAppAdapter;
import com.eldero.android.product.mpaas.StartUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class AppListActivity extends BaseActivity<AppListPresenter> implements AppListContract.View {

    /**
     * These four fields are filled from the layout by AppListActivity_ViewBinding. They stay null
     * until that binding runs, and unbind sets them back to null.
     */
    @BindView(R.id.top_toolbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;

    /**
     * Created once in initView. showAppList only replaces its data and never creates it.
     */
    private SeachAppAdapter appAdapter;

    /**
     * The two extra keys must match the keys initData reads. Renaming one here means renaming it
     * there too.
     */
    public static void start(Context context, String resourceid, String resourcename) {
        Intent intent = new Intent(context, AppListActivity.class);
        intent.putExtra("resourceid", resourceid);
        intent.putExtra("resourcename", resourcename);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.general_list_activity;
    }

    @Override
    protected void initData() {
        // Both extras are read as strings. A screen started without them passes null both to
        // setTitle and to the request as colId.
        if (getIntent() != null) {
            String resourceid = getIntent().getStringExtra("resourceid");
            String resourcename = getIntent().getStringExtra("resourcename");
            mJmTopBar.setTitle(resourcename);
            presenter.requestAppList(resourceid);
        }
    }

    @Override
    protected void initView() {
        // The top bar's left button behaves like the system back key.
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh and load-more are both off, because one request returns the whole list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        appAdapter = new SeachAppAdapter(true, false);
        recyclerView.setAdapter(appAdapter);
    }


    @Override
    public void setPresenter() {
        presenter = new AppListPresenter();
    }


    @Override
    public void showAppList(List<LightAppBean> list) {
        appAdapter.notifyRefresh(list);
        // The listener is set again on every result, and each call replaces the one before. An app
        // whose lightapptype is "3" opens with startWorkApp using its matter id and code. Every
        // other value, null included, opens as a light app by URL and app id.
        appAdapter.setOnItemClickListener((bean, position) -> {
            LightAppBean appBean = bean;
            if ("3".equals(appBean.getLightapptype())) {
                StartUtils.startWorkApp(appBean.getMatterid(), appBean.getCode(), appBean.getAppname());
            } else {
                StartUtils.startLightApp(appBean.getUrl(), appBean.getAppid(), appBean.getAppname(), appBean.getIsshowtopview());
            }
        });
    }

    @Override
    public void showEmptyView() {
        mJmStatusView.showEmpty(R.layout.general_nodata_view, JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }
}
