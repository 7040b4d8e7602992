/*
 * Shows one resource's info items as a paged list, either as a two-column grid when commonType is
 * "5" or as a linear list, inside a VirtualLayout DelegateAdapter wrapped by a SmartRefreshLayout.
 * newInstance stores the settings in the arguments bundle, and initView reads them back, builds
 * the one adapter the mode needs and wires refresh, load-more, search and click handlers. The
 * first time the fragment becomes visible it shows the loading state and asks the presenter for a
 * refresh. The show* view callbacks then feed items into the chosen adapter and switch the status
 * view and load-more state. Because only one adapter exists, every branch tests commonType again.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.site.SiteActivity;
import com.eldero.android.product.base.BaseLazyFragment;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoListDelegateAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListGridAdapter;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.ExtensionFunKt;
import com.eldero.android.product.widget.DispatchRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class InfoListFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.View {
    /**
     * Argument keys: newInstance writes these values and initView reads them back.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String RESOURCE_NAME = "RESOURCE_NAME";
    public static final String COMMON_TYPE = "COMMON_TYPE";
    public static final String IS_SEARCH = "IS_SEARCH";
    public static final String SHOW_TOOLBAR = "showToolbar";
    private String resourceId;
    private String commonType;
    @BindView(R.id.toolbar)
    JmTopBar mHomeToolBar;
    @BindView(R.id.top_rl)
    LinearLayout topLl;
    @BindView(com.eldero.izhengzhou.android.R.id.site_name_tv)
    TextView siteNameTv;
    @BindView(com.eldero.izhengzhou.android.R.id.status_bar_view)
    View statusBarView;
    @BindView(com.eldero.izhengzhou.android.R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(com.eldero.izhengzhou.android.R.id.general_recycler_view)
    DispatchRecyclerView mRecyclerView;

    @BindView(com.eldero.izhengzhou.android.R.id.general_status_view)
    JmStatusView mJmStatusView;

    @BindView(com.eldero.izhengzhou.android.R.id.search_rl)
    RelativeLayout searchRl;

    //无内容的栏目要显示暂无数据
    private boolean isRequested = false;

    /**
     * initView creates only one of these two adapters, picked by commonType, and the other stays
     * null, so code may touch mGridAdapter only in mode "5" and mListAdapter only otherwise.
     */
    private InfoListDelegateAdapter mListAdapter;
    private InfoListGridAdapter mGridAdapter;
    /**
     * Kept as a string, and only the exact value "1" shows the search bar, so null or any other
     * value hides it.
     */
    private String isSearch;
    private boolean showToolbar;

    /**
     * Shortcut that passes an empty resource name and keeps the toolbar hidden.
     */
    public static InfoListFragment newInstance(String resourceId, String commonType, String isSearch) {
        return newInstance(resourceId, "", commonType, isSearch, false);
    }

    /**
     * The values go into the arguments bundle, not into fields, so initView can read them again
     * when Android recreates the fragment from its saved arguments.
     */
    public static InfoListFragment newInstance(String resourceId, String resName, String commonType, String isSearch, boolean showToolbar) {
        Bundle args = new Bundle();
        args.putString(RESOURCE_ID, resourceId);
        args.putString(RESOURCE_NAME, resName);
        args.putString(COMMON_TYPE, commonType);
        args.putString(IS_SEARCH, isSearch);
        args.putBoolean(SHOW_TOOLBAR, showToolbar);
        InfoListFragment fragment = new InfoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showInfo() {
        mJmStatusView.hideView();
    }

    private void showNodata() {
        mJmStatusView.showEmpty(R.layout.general_nodata_view);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_fragment;
    }

    @Override
    protected void initView() {
        // The status-bar placeholder is sized to the device status bar height, which keeps the
        // content from sitting under the status bar.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        Bundle bundle = getArguments();
        // With no arguments, resourceId and commonType stay null, no title is set, the toolbar is
        // hidden and the linear-list branch is taken.
        if (bundle != null) {
            resourceId = bundle.getString(RESOURCE_ID, "");
            String name = bundle.getString(RESOURCE_NAME, "");
            commonType = bundle.getString(COMMON_TYPE, "");
            isSearch = bundle.getString(IS_SEARCH);
            showToolbar = bundle.getBoolean(SHOW_TOOLBAR, false);
            mHomeToolBar.setTitle(name);
        }
        topLl.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        // The toolbar's right button opens an unscoped search, while the search bar below passes
        // resourceId to limit the search to this resource.
        mHomeToolBar.setOnRightClickListener(() -> {
            SearchActivity.start(getActivity());
        });
        searchRl.setVisibility("1".equals(isSearch) ? View.VISIBLE : View.GONE);
        searchRl.setOnClickListener(view -> {
            SearchActivity.start(getActivity(), resourceId);
        });
        // Mode "5" uses a two-column grid with 12dp padding on the sides, 10dp on top and bottom,
        // and 10dp gaps in both directions.
        if ("5".equals(commonType)) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(10), DensityUtils.dp2px(12), DensityUtils.dp2px(10));
            gridLayoutHelper.setVGap(DensityUtils.dp2px(10));
            gridLayoutHelper.setHGap(DensityUtils.dp2px(10));
            gridLayoutHelper.setAutoExpand(false);
            mGridAdapter = new InfoListGridAdapter(gridLayoutHelper);
        } else {
            mListAdapter = new InfoListDelegateAdapter(new LinearLayoutHelper(), getActivity());
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // This RecyclerView gets its own pool, which keeps up to 10 recycled holders for each of
        // view types 0 through 13.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        viewPool.setMaxRecycledViews(1, 10);
        viewPool.setMaxRecycledViews(2, 10);
        viewPool.setMaxRecycledViews(3, 10);
        viewPool.setMaxRecycledViews(4, 10);
        viewPool.setMaxRecycledViews(5, 10);
        viewPool.setMaxRecycledViews(6, 10);
        viewPool.setMaxRecycledViews(7, 10);
        viewPool.setMaxRecycledViews(8, 10);
        viewPool.setMaxRecycledViews(9, 10);
        viewPool.setMaxRecycledViews(10, 10);
        viewPool.setMaxRecycledViews(11, 10);
        viewPool.setMaxRecycledViews(12, 10);
        viewPool.setMaxRecycledViews(13, 10);
        //滑动时隐藏悬浮按钮
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only when the host is MainActivity: any state other than idle (dragging or
                // settling) animates the side button out, but only while it is showing.
                if (getActivity() instanceof MainActivity) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        if (((MainActivity) getActivity()).attachSideBtn.isShow) {
                            ((MainActivity) getActivity()).floatingAnimateOut();
                        }
                    }
                }
            }
        });

        // Holds exactly one sub-adapter, the grid or the list, matching the adapter created above.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
        if ("5".equals(commonType)) {
            delegateAdapter.addAdapter(mGridAdapter);
        } else {
            delegateAdapter.addAdapter(mListAdapter);
        }


        // Pull-to-refresh asks for the first page of LIST_COUNT items again.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false);
        });
        // The last loaded item is the paging cursor. For example, if its topid is 3 and its
        // orderid is 42, the call is requestMore(resourceId, "3", "42", itsTime, 2, LIST_COUNT).
        // When the adapter is empty, a fresh InfoBean's values are sent instead. getItemCount() -
        // 1 is used as an index into getInfos(), so the two counts must match.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            InfoBean moreInfo = new InfoBean();
            if ("5".equals(commonType)) {
                if (mGridAdapter.getInfos().size() > 0) {
                    moreInfo = mGridAdapter.getInfos().get(mGridAdapter.getItemCount() -  1);
                }
            } else {
                if (mListAdapter.getInfos().size() > 0) {
                    moreInfo = mListAdapter.getInfos().get(mListAdapter.getItemCount() -  1);
                }
            }
            String orderId = String.valueOf(moreInfo.getOrderid());
            String topId = String.valueOf(moreInfo.getTopid());
            String time = moreInfo.getTime();
            presenter.requestMore(resourceId, topId, orderId, time, 2, BaseConfig.LIST_COUNT);
        });
        if ("5".equals(commonType)) {
            // The grid listener is a Kotlin function that returns Unit, so the Java lambda must
            // return null.
            mGridAdapter.setOnItemClickListener(bean -> {
                ExtensionFunKt.intentByInfoType(bean, getActivity());
                return null;
            });
        } else {
            mListAdapter.setOnItemClickListener((bean, type) -> ExtensionFunKt.intentByInfoType(bean, getActivity()));
        }

        // Started from the host activity with request code 100, so the result goes to the
        // activity's onActivityResult, not to this fragment.
        siteNameTv.setOnClickListener(view -> getActivity().startActivityForResult(new Intent(getActivity(), SiteActivity.class), 100));
    }

    /**
     * Nothing is loaded here. Loading waits for onFirstUserVisible.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onFirstUserVisible() {
        // This is the lazy first load. The loading state stays until a refresh callback below
        // replaces it with the list or the no-data view.
        mJmStatusView.showLoading();
        presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false);
    }

    @Override
    public void onUserInvisible() {
        // Playback is stopped only in list mode, on hiding: all Jzvd videos are released and the
        // list adapter's audio is stopped.
        if (!"5".equals(commonType)) {
            JzvdStd.releaseAllVideos();
            mListAdapter.stopAudio();
        }
    }

    @Override
    protected void onUserVisible() {
        // Once a refresh has answered (isRequested) and the adapter holds no items, the no-data
        // view is shown again each time the fragment becomes visible.
        if ("5".equals(commonType)) {
            if (isRequested && mGridAdapter != null && mGridAdapter.getItemCount() == 0) {
                mJmStatusView.showEmpty(R.layout.general_nodata_view);
            }
        } else {
            if (isRequested && mListAdapter != null && mListAdapter.getItemCount() == 0) {
                mJmStatusView.showEmpty(R.layout.general_nodata_view);
            }
        }
    }

    @Override
    public void setPresenter() {
        // Creates the presenter that the refresh and load-more calls above go through.
        presenter = new InfoListPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    /**
     * 展示本地缓存列表数据
     */
    @Override
    public void showLocalList(List<InfoBean> infos) {
        // Cached items hide the status view whatever their count, so an empty cache shows a blank
        // list instead of the no-data view.
        showInfo();
        // LIST_COUNT is the page size requested in every call. A shorter page counts as the last one, so 7
        // cached items leave load more disabled.
        refreshLayout.setEnableLoadMore(infos.size() >= BaseConfig.LIST_COUNT);
        if ("5".equals(commonType)) {
            mGridAdapter.notifyRefresh(infos);
        } else {
            mListAdapter.notifyRefresh(infos);
        }
    }

    /**
     * 展示本地缓存banner数据
     */
    @Override
    public void showLocalBanner(List<InfoBean> infoBeans, List<String> banner_link, List<String> banner_text) {

    }

    @Override
    public void showMoreError() {
        // Ends the load-more animation as failed without turning load-more off, so the user can
        // pull again.
        refreshLayout.finishLoadMore(false);
    }

    /**
     * 展示接口请求得到的更多列表数据
     */
    @Override
    public void showMoreInfoList(List<InfoBean> infos) {
        // A null or empty page ends with the no-more-data state, which stops further load-more.
        // The list is still passed on to notifyMore.
        if (infos != null && infos.size() > 0) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }


        if ("5".equals(commonType)) {
            mGridAdapter.notifyMore(infos);
        } else {
            mListAdapter.notifyMore(infos);
        }
    }

    @Override
    public void showRefreshError() {
        // Marked as requested even on failure, so onUserVisible can show the empty view later.
        // Items already shown, such as cached ones, stay visible, and the no-data view appears
        // only when the adapter is empty.
        isRequested = true;
        if ("5".equals(commonType)) {
            if (mGridAdapter.getInfos() != null && mGridAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        } else {
            if (mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        }

        refreshLayout.finishRefresh();
    }

    /**
     * 展示接口请求得到的刷新列表数据
     */
    @Override
    public void showRefreshList(List<InfoBean> list) {
        // Load-more is turned on only when a full page of LIST_COUNT items arrives. The status
        // view is chosen after notifyRefresh, from the adapter's contents, so an empty response
        // shows the no-data view.
        isRequested = true;
        refreshLayout.finishRefresh(true);
        refreshLayout.setEnableLoadMore(list.size() >= BaseConfig.LIST_COUNT);
        if ("5".equals(commonType)) {
            mGridAdapter.notifyRefresh(list);
            if (mGridAdapter.getInfos() != null && mGridAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        } else {
            mListAdapter.notifyRefresh(list);
            if (mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        }
    }

    /**
     * 展示接口请求得到的刷新banner数据
     */
    @Override
    public void showBannerList(List<InfoBean> infoBeans, List<String> link, List<String> text) {

    }
}
