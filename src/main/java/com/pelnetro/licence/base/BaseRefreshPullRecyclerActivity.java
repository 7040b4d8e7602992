/*
 * Activity base for a paged RecyclerView with pull-to-refresh. BaseActivity.onCreate calls
 * initEvents, which finds the list, sets its layout manager, sets up the refresh frame and
 * installs the adapter, and then initData, which loads the first page through the presenter. The
 * adapter calls onLoadMore for the next page, pageNum counts pages from 1, and the presenter's
 * results come back through setData and appendData, which ask for more when fewer than 10 items
 * arrive.
 */
package com.pelnetro.licence.base;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

import recycler.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.util.NetUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Collection;

/**
 * 下拉刷新Activity基类
 */
public abstract class BaseRefreshPullRecyclerActivity<P extends RefreshActivityPresenter> extends BaseActivity<P> implements
        BaseRecyclerAdapter.LoadMoreListener, PtrHandler {

    /**
     * Default mode: initEvents sets up the refresh frame found by getPtrFrameId.
     */
    public static final int PULL_MODE_DEFAULT = 1;
    /**
     * Returned from getPtrMode to skip the refresh frame setup.
     */
    public static final int PULL_MODE_NONE = 2;
    /**
     * 数据recyclerview
     */
    private RecyclerView recyclerView;

    /**
     * Adapter
     */
    private BaseRecyclerAdapter adapter;
    /**
     * 页码
     */
    private int pageNum = 1;
    public PtrFrameLayout ptrFrame;

    private boolean loadMoreEnabled = true;
    // 顶部偏移
    private int scrollOffset = 0;

    /**
     * Reports whether the view can still scroll toward its top: from API 14 the compat check
     * decides alone, older lists use the first visible position or the top child's offset against
     * padding, and other views also count any positive scrollY.
     */
    public static boolean canChildScrollUp(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return ViewCompat.canScrollVertically(view, -1);
        } else if (view instanceof AbsListView) {
            final AbsListView absListView = (AbsListView) view;
            return absListView.getChildCount() > 0
                    && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                    .getTop() < absListView.getPaddingTop());
        } else {
            return ViewCompat.canScrollVertically(view, -1) || view.getScrollY() > 0;
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        final View listView = findViewById(getRecyclerViewId());
        if (!(listView instanceof RecyclerView)) {
            // Fails at once when the view with getRecyclerViewId is missing or is not a
            // RecyclerView.
            throw new IllegalArgumentException(getClass().getSimpleName() + " can't work without a RecyclerView!");
        }

        recyclerView = (RecyclerView) listView;
    }

    public int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    public void removeItem(int position) {
        // Only the upper bound is checked against the adapter's data size.
        if (position < adapter.getData().size()) {
            adapter.removeItem(position);
        }
    }

    public void setAdapter(BaseRecyclerAdapter adapter) {
        if (adapter != null) {
            this.adapter = adapter;
            recyclerView.setAdapter(adapter);
            // The adapter watches this RecyclerView and calls back onLoadMore.
            this.adapter.setLoadMoreListener(this, recyclerView);
        }
    }

    /**
     * 设置主要的数据
     */
    public void setData(final Collection data) {
        if (data != null) {
            // The update is queued on the list and runs after work already posted to it.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setItems(data);
                    adapter.notifyDataChanged();

                    // A short first page triggers another load through requestData(false); for
                    // example, 7 items request more at once, while 15 items only notify again.
                    if (data.size() < 10) {
                        requestData(false);
                    } else {
                        adapter.notifyDataChanged();
                    }
                }
            });
        }
    }

    public void requestData(boolean isRefresh) {
        // An unknown network state shows the adapter's no-network state instead of loading.
        if (NetUtil.getNetState() != NetUtil.NetState.NET_UNKNOWN) {
            adapter.loadData(isRefresh);
        } else {
            adapter.showNoNetwork();
        }
    }

    public void addHeadView(View headView) {
        adapter.addHeaderView(headView);
    }

    @Override
    protected abstract void showErrorView();

    public void appendData(final Collection data) {
        if (data != null && data.size() > 0) {
            // Items are added 100 ms later, while the size check below runs at once on the
            // incoming collection; null or empty input goes straight to requestData(false).
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.addItems(data);
                }
            }, 100);

            if (data.size() < 10) {
                requestData(false);
            } else {
                adapter.notifyDataChanged();
            }
        } else {
            requestData(false);
        }
    }

    @Override
    protected abstract int showEmptyView();

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks whether the list itself can be pulled down, not the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
    }

    @Override
    public void initEvents() {
        initRecyclerView();

        if (recyclerView != null) {
            recyclerView.setLayoutManager(createLayoutManager());
        }

        // Runs once, and is skipped when the mode is PULL_MODE_NONE, a frame is already set, or
        // the id is 0; the shared setup from BaseActivity is then adjusted to a 1000 ms close and
        // release-to-refresh.
        if (getPtrMode() != PULL_MODE_NONE && ptrFrame == null) {
            if (getPtrFrameId() != 0) {
                ptrFrame = (PtrFrameLayout) findViewById(getPtrFrameId());
                setupPtrLayout(ptrFrame);
                ptrFrame.setDurationToCloseHeader(1000);
                ptrFrame.setPullToRefresh(false);
                ptrFrame.autoRefresh(true);
                // With this handler set, refresh gestures reach onRefreshBegin and
                // checkCanDoRefresh.
                ptrFrame.setPtrHandler(this);
            }
        }

        setAdapter(createAdapter());
    }

    @Override
    public void initData() {
        super.initData();
        refreshData();
    }

    public void refreshComplete() {
        if (ptrFrame != null) {
            ptrFrame.refreshComplete();
        }
    }

    public void refreshData() {
        // A refresh restarts paging at page 1, and the frame's refresh state is cleared right
        // after the presenter call returns.
        pageNum = 1;
        presenter.loadFirstPage();
        refreshComplete();
    }

    @Override
    public void onLoadMore() {
        if (loadMoreEnabled) {
            // pageNum advances before the request, so the presenter receives 2 on the first
            // load-more after a refresh.
            pageNum++;
            presenter.loadPage(pageNum);
        }
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataChanged();
            // After a change, the footer is reset to load-more or no-network depending on the
            // network state.
            showLoadMoreState();
        }
    }

    public void clearAdapter() {
        adapter.clearData();
    }

    protected int getPtrFrameId() {
        return R.id.ptr_frame;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refreshData();
    }

    protected int getPtrMode() {
        return PULL_MODE_DEFAULT;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void showLoadMoreState() {
        if (NetUtil.getNetState() != NetUtil.NetState.NET_UNKNOWN) {
            adapter.showLoadMore();
        } else {
            adapter.showNoNetwork();
        }

    }


    public void showFooter() {
        adapter.showFooter();
    }


    public void hideFooter() {
        adapter.showNoNetwork();
    }

    /**
     * 创建布局
     */
    protected abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * 创建Adapter
     */
    protected abstract BaseRecyclerAdapter createAdapter();
}
