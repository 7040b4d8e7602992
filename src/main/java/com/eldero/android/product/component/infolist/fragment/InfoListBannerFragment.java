/*
 * A fragment that loads lazily and shows a banner block above a paged list of info items, all in
 * one RecyclerView driven by a vlayout DelegateAdapter. initView reads the arguments, sets up the
 * header, recycler, scroll, refresh and load-more listeners. onFirstUserVisible then sends the
 * first banner and list requests to the presenter. The presenter answers through the show*
 * callbacks, which fill the two adapters and switch the status view between content and the empty
 * layout. The bannerList field is shared by the banner callbacks, the empty-state checks and the
 * banner click handler.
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
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.site.SiteActivity;
import com.eldero.android.product.base.BaseLazyFragment;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoBannerAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListDelegateAdapter;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.ExtensionFunKt;
import com.eldero.android.product.widget.DispatchRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class InfoListBannerFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.View {

    /**
     * Argument keys written by newInstance and read back in initView; IS_SEARCH holds a string,
     * and only the value "1" shows the search bar.
     */
    public final static String RESOURCE_ID = "RESOURCE_ID", RESOURCE_NAME = "RESOURCE_NAME", BANNER_ID = "BANNER_ID", IS_SEARCH = "IS_SEARCH", SHOW_TOOLBAR = "showToolbar";

    @BindView(com.eldero.izhengzhou.android.R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar)
    JmTopBar mHomeToolBar;
    @BindView(R.id.top_rl)
    LinearLayout topLl;
    @BindView(com.eldero.izhengzhou.android.R.id.site_name_tv)
    TextView siteNameTv;
    @BindView(com.eldero.izhengzhou.android.R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.eldero.izhengzhou.android.R.id.general_recycler_view)
    DispatchRecyclerView mRecyclerView;
    @BindView(com.eldero.izhengzhou.android.R.id.general_status_view)
    JmStatusView mJmStatusView;
    @BindView(com.eldero.izhengzhou.android.R.id.search_rl)
    RelativeLayout searchRl;

    /**
     * Root adapter of the recycler; the banner adapter is placed at index 0 once banner data
     * arrives, ahead of the list adapter.
     */
    private DelegateAdapter delegateAdapter;
    private InfoBannerAdapter mBannerAdapter;
    private InfoListDelegateAdapter mListAdapter;

    private String resourceId, bannerId, isSearch;
    private boolean showToolbar;

    /**
     * Latest banner items from the presenter; the banner click handler maps a clicked position
     * into this list, and it counts as content in the empty-state checks.
     */
    private List<InfoBean> bannerList;

    /**
     * Shorter form that passes an empty title and keeps the toolbar hidden.
     */
    public static InfoListBannerFragment newInstance(String resourceId, String bannerId, String isSearch) {
        return newInstance(resourceId, "", bannerId, isSearch, false);
    }

    public static InfoListBannerFragment newInstance(String resourceId, String name, String bannerId, String isSearch, boolean isShowToolbar) {
        Bundle args = new Bundle();
        args.putString(RESOURCE_ID, resourceId);
        args.putString(RESOURCE_NAME, name);
        args.putString(BANNER_ID, bannerId);
        args.putString(IS_SEARCH, isSearch);
        args.putBoolean(SHOW_TOOLBAR, isShowToolbar);
        InfoListBannerFragment fragment = new InfoListBannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Without arguments the ids stay null and showToolbar stays false, so the top bar is
        // hidden.
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString(RESOURCE_ID);
            bannerId = bundle.getString(BANNER_ID);
            isSearch = bundle.getString(IS_SEARCH);
            showToolbar = bundle.getBoolean(SHOW_TOOLBAR, false);
            String name = bundle.getString(RESOURCE_NAME, "");
            mHomeToolBar.setTitle(name);
        }

        // Sizes the placeholder view to the status bar height so the content below starts under
        // the system bar.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        topLl.setVisibility(showToolbar ? View.VISIBLE : View.GONE);

        mHomeToolBar.setOnRightClickListener(() -> SearchActivity.start(getActivity()));

        // "1".equals tolerates a null isSearch, which simply hides the search bar.
        searchRl.setVisibility("1".equals(isSearch) ? View.VISIBLE : View.GONE);
        searchRl.setOnClickListener(v -> SearchActivity.start(getActivity(), resourceId));

        mListAdapter = new InfoListDelegateAdapter(new LinearLayoutHelper(), getActivity());

        InfoBannerAdapter mBannerAdapter = new InfoBannerAdapter(new SingleLayoutHelper(), "7", true);
        this.mBannerAdapter = mBannerAdapter;
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // A dedicated pool that keeps up to 10 recycled holders for each view type from 0 through
        // 15.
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
        viewPool.setMaxRecycledViews(14, 10);
        viewPool.setMaxRecycledViews(15, 10);

        // While the host is MainActivity and its side button is shown, any scroll state other than
        // idle animates the floating button out.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getActivity() instanceof MainActivity && newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (((MainActivity) getActivity()).attachSideBtn.isShow) {
                        ((MainActivity) getActivity()).floatingAnimateOut();
                    }
                }
            }
        });

        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);

        // Only the list adapter is added here; the banner adapter is inserted in front of it by
        // the banner callbacks.
        delegateAdapter.addAdapter(mListAdapter);

        // Pull-to-refresh repeats both first requests, the banner one and the list one, told apart
        // by the last boolean, the same as onFirstUserVisible.
        refreshLayout.setOnRefreshListener(refreshLayout ->  {
            presenter.requestRefresh(bannerId, BaseConfig.BANNER_LIST_COUNT,true);
            presenter.requestRefresh(resourceId,BaseConfig.LIST_COUNT, false);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Pages by cursor: the top id, order id and time of the last loaded item are sent so
            // the presenter fetches what follows it. When the list is empty no request is sent.
            if (mListAdapter.getInfos().size() > 0) {
                InfoBean infoBean = mListAdapter.getInfos().get(mListAdapter.getItemCount() - 1);
                String orderId = String.valueOf(infoBean.getOrderid());
                String topId = String.valueOf(infoBean.getTopid());
                String time = infoBean.getTime();
                presenter.requestMore(resourceId, topId, orderId, time, 2, BaseConfig.LIST_COUNT);
            }
        });

        // The banner position indexes bannerList, which both banner callbacks assign before
        // calling notifyRefresh.
        mBannerAdapter.setOnBannerClickListener((pos) -> ExtensionFunKt.intentByInfoType(bannerList.get(pos),getActivity()));
        mListAdapter.setOnItemClickListener((infoBean, pos) -> ExtensionFunKt.intentByInfoType(infoBean,getActivity()));
        // The site picker is started on the host activity with request code 100, so its result
        // goes to the activity, not to this fragment.
        siteNameTv.setOnClickListener(v -> getActivity().startActivityForResult(new Intent(getActivity(), SiteActivity.class), 100));
    }

    @Override
    protected void onFirstUserVisible() {
        // The loading state stays until a show callback either hides the status view or shows the
        // empty layout.
        mJmStatusView.showLoading();
        presenter.requestRefresh(bannerId, BaseConfig.BANNER_LIST_COUNT,true);
        presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT, false);
    }

    private void showInfo() {
        mJmStatusView.hideView();
    }

    private void showNodata() {
        mJmStatusView.showEmpty(R.layout.general_nodata_view);
    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {
        // When the fragment is hidden, all video players are released and the list's audio is
        // stopped.
        JzvdStd.releaseAllVideos();
        mListAdapter.stopAudio();
    }

    /**
     * Shows the empty layout only when both the list and the banners are empty; a list of 3 items
     * with no banners still shows content. Removing and then re-adding at index 0 keeps a single
     * banner block at the top across repeated refreshes.
     */
    @Override
    public void showBannerList(List<InfoBean> bannerList, List<String> imageList, List<String> titleList) {
        this.bannerList = bannerList;
        if ((mListAdapter.getInfos() == null || mListAdapter.getInfos().size() == 0)  && (this.bannerList == null || this.bannerList.size() == 0)) {
            showNodata();
        } else {
            showInfo();
        }
        delegateAdapter.removeAdapter(mBannerAdapter);
        delegateAdapter.addAdapter(0, mBannerAdapter);
        mBannerAdapter.notifyRefresh(imageList,titleList);
    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Shows cached banners: content is shown at once and the banner adapter is placed at the top.
     */
    @Override
    public void showLocalBanner(List<InfoBean> bannerList, List<String> imageList, List<String> titleList) {
        showInfo();
        this.bannerList = bannerList;
        delegateAdapter.addAdapter(0, mBannerAdapter);
        mBannerAdapter.notifyRefresh(imageList, titleList);
    }

    @Override
    public void showLocalList(List<InfoBean> infoList) {
        showInfo();
        mListAdapter.notifyRefresh(infoList);
    }

    /**
     * A non-empty page ends the load-more animation normally; a null or empty page marks that no
     * more data exists. The list adapter is given the page in both cases.
     */
    @Override
    public void showMoreInfoList(List<InfoBean> moreList) {
        if (moreList != null && moreList.size() > 0) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        mListAdapter.notifyMore(moreList);
    }

    @Override
    public void showMoreError() {
        refreshLayout.finishLoadMore();
    }

    /**
     * Load-more is enabled only after a full page. If LIST_COUNT were 10, a page of 10 leaves
     * paging on, while a page of 7 turns it off because the end was reached. The empty check runs
     * after notifyRefresh so it sees the new items.
     */
    @Override
    public void showRefreshList(List<InfoBean> recommendList) {

        refreshLayout.finishRefresh(true);
        refreshLayout.setEnableLoadMore(recommendList.size() >= BaseConfig.LIST_COUNT);
        mListAdapter.notifyRefresh(recommendList);

        if ((mListAdapter.getInfos() == null || mListAdapter.getInfos().size() == 0) && (this.bannerList == null || this.bannerList.size() == 0)) {
            showNodata();
        } else {
            showInfo();
        }
    }

    /**
     * Ends the refresh as failed but keeps the items already shown; the empty layout appears only
     * if nothing has been loaded, neither list items nor banners.
     */
    @Override
    public void showRefreshError() {

        refreshLayout.finishRefresh(false);

        if ((mListAdapter.getInfos() == null || mListAdapter.getInfos().size() == 0) && (this.bannerList == null || this.bannerList.size() == 0)) {
            showNodata();
        } else {
            showInfo();
        }
    }
}
