/*
 * Shows the work list screen as a vlayout DelegateAdapter: a header adapter, then either the paged
 * list adapter or an empty-state adapter. The area code and name come from SPUtils. Together with
 * the forUser filter, they go into every refresh and load-more request to WorkPresenter, whose
 * replies come back through the WorkContract.View methods. Picking an area opens SiteActivity with
 * request code 100, and a successful result reloads the area and the list.
 */
package com.eldero.android.product.appproject.work;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.site.SiteActivity;
import com.eldero.android.product.appproject.work.activity.WorkDeptActivity;
import com.eldero.android.product.appproject.work.activity.WorkThemeActivity;
import com.eldero.android.product.appproject.work.adapter.WorkListAdapter;
import com.eldero.android.product.appproject.work.adapter.WorkNoDataAdapter;
import com.eldero.android.product.appproject.work.adapter.WorkTopAdapter;
import com.eldero.android.product.appproject.work.contract.WorkContract;
import com.eldero.android.product.appproject.work.model.WorkListBean;
import com.eldero.android.product.appproject.work.presenter.WorkPresenter;
import com.eldero.android.product.base.BaseFragment;
import com.eldero.android.product.component.search.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class WorkFragment extends BaseFragment<WorkPresenter> implements WorkContract.View {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.top_toolbar)
    JmTopBar jmTopBar;
    @BindView(R.id.site_name_tv)
    TextView siteNameTv;
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView workRv;

    /**
     * The last page shown. A refresh resets it to 1 and each delivered load-more adds one, so the
     * next request asks for pageNum + 1.
     */
    private int pageNum = 1;
    private DelegateAdapter delegateAdapter;
    private WorkListAdapter workListAdapter;
    private WorkNoDataAdapter noDataAdapter;
    private VirtualLayoutManager layoutManager;

    /**
     * Filter sent with every list request; the header switches it between the single code and the
     * comma-separated group.
     */
    private String forUser;
    private String areaCode;
    private String areaName;


    @Override
    protected int getContentViewId() {
        return R.layout.work_fragment;
    }

    @Override
    protected void initData() {
        // Uses fixed defaults when no area has been stored yet.
        areaCode = SPUtils.init().getString("areaCode", "410100000000");
        areaName = SPUtils.init().getString("areaName", "郑州市");
        siteNameTv.setText(areaName);
        presenter.requestRefreshList(areaCode, forUser);
    }

    @Override
    protected void initView() {
        forUser = "01";
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        jmTopBar.setTitle("政务");
        jmTopBar.setOnRightClickListener(() -> SearchActivity.start(getActivity()));

        layoutManager = new VirtualLayoutManager(getActivity());
        workRv.setLayoutManager(layoutManager);
        //设置预加载视图数量
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Limits recycled views per view type: one each for types 0 and 2, ten for type 1.
        viewPool.setMaxRecycledViews(0, 1);
        viewPool.setMaxRecycledViews(1, 10);
        viewPool.setMaxRecycledViews(2, 1);
        workRv.setRecycledViewPool(viewPool);
        // The header is added first and never removed, so it stays at adapter index 0, and the
        // list or empty view sits at index 1.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        workRv.setAdapter(delegateAdapter);
        WorkTopAdapter workTopAdapter  = new WorkTopAdapter();
        delegateAdapter.addAdapter(workTopAdapter);
        workTopAdapter.setOnItemClickListener(new WorkTopAdapter.OnItemClickListener() {
            @Override
            public void chooseFrWorkList() {
                forUser = "02,03,04,05,06,07";
                presenter.requestRefreshList(areaCode,forUser);
            }

            @Override
            public void chooseGrWorkList() {
                forUser = "01";
                presenter.requestRefreshList(areaCode,forUser);
            }

            @Override
            public void chooseSite() {
                startActivityForResult(new Intent(getActivity(), SiteActivity.class), 100);
            }

            @Override
            public void onDeptClick() {
                WorkDeptActivity.start(getActivity(),areaCode);
            }

            @Override
            public void onThemeCkick() {
                WorkThemeActivity.start(getActivity(),forUser);
            }
        });
        // workListAdapter is reused across refreshes; showEmptyView replaces noDataAdapter with
        // one sized to the header's measured height.
        workListAdapter = new WorkListAdapter();
        noDataAdapter = new WorkNoDataAdapter(0);
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.requestRefreshList(areaCode,forUser));
        // Asks for the page after the last one shown, e.g. "2" right after a refresh.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.requestMoreList(areaCode, forUser, String.valueOf(pageNum + 1)));
        siteNameTv.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(),SiteActivity.class),100));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted area choice reloads. initData rereads the stored area, updates the
        // label and refreshes with the current filter.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // 选择地区成功 刷新页面
            initData();
        }
    }

    @Override
    public void setPresenter() {
        presenter = new WorkPresenter();
    }

    @Override
    public void showEmptyView() {
        // 头部有高度 先移除再添加空布局
        if (delegateAdapter.getItemCount() >= 2) {
            // Removes whatever follows the header, the list or an earlier empty view, once the
            // total item count reaches two.
            delegateAdapter.removeAdapter(1);
        }
        refreshLayout.finishRefresh();
        // Load-more stays off until a refresh returns ten or more items.
        refreshLayout.setEnableLoadMore(false);
        View viewByPosition = layoutManager.findViewByPosition(0);
        // The empty view gets the header's measured height, or 0 if the header is not laid out.
        int height = viewByPosition != null ? viewByPosition.getMeasuredHeight() : 0;
        noDataAdapter = new WorkNoDataAdapter(height);
        delegateAdapter.addAdapter(noDataAdapter);
    }

    @Override
    public void showMoreList(List<WorkListBean> list) {
        // Only incremented here, when a page arrives, so a load-more that ends some other way
        // leaves the next request on the same page.
        pageNum++;
        refreshLayout.finishLoadMore();
        workListAdapter.notifyMore(list);
    }

    @Override
    public void showRefreshList(List<WorkListBean> list) {
        // Removing index 1 first means the list is not added on top of an empty view or an earlier
        // copy of itself.
        if (delegateAdapter.getItemCount() >= 2) {
            // 防止刷新时有空数据的情况
            delegateAdapter.removeAdapter(1);
        }
        delegateAdapter.addAdapter(workListAdapter);
        pageNum = 1;
        refreshLayout.finishRefresh();
        workListAdapter.notifyRefresh(list);
        // Fewer than ten items turns load-more off: 7 results leave it off, while 10 turn it on.
        refreshLayout.setEnableLoadMore(list.size() < 10 ? false : true);
    }

    @Override
    public void toastMessage(String msg) {
        super.toastMessage(msg);
        // Also ends any load-more in progress, which otherwise only showMoreList finishes.
        refreshLayout.finishLoadMore();
    }
}
