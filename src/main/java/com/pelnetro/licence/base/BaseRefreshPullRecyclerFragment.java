/*
 * Fragment base for a paged RecyclerView with pull-to-refresh. BaseFragment.onCreateView calls
 * showErrorView, overridden here to find the list, set up the refresh frame and install the
 * adapter, and then onRestoreState, which starts the first refresh through the presenter. A
 * Handler gathers load-more calls and turns them into one presenter.loadPage request after 50 ms;
 * pageNum tracks the page from 1, and each refresh resets it. Data comes back through setData and
 * appendData, which ask for more when fewer than 10 items arrive.
 */
package com.pelnetro.licence.base;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.AbsListView;

import recycler.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.util.NetUtil;
import com.pelnetro.licence.util.NetworkUtil;
import com.pelnetro.licence.view.RefreshHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.ref.WeakReference;
import java.util.Collection;

/**
 * 下拉刷新和上拉加载更多Fragment基类
 */
public abstract class BaseRefreshPullRecyclerFragment<P extends RefreshFragmentPresenter> extends BaseFragment<P> implements
        BaseRecyclerAdapter.LoadMoreListener, PtrHandler {
    /**
     * 数据recyclerview
     */
    private RecyclerView recyclerView;

    /**
     * Adapter
     */
    private BaseRecyclerAdapter adapter;

    public static final int PULL_MODE_DEFAULT = 1;
    public static final int PULL_MODE_NONE = 2;
    /**
     * Like PULL_MODE_NONE, this skips the built-in refresh frame setup and leaves any frame to the
     * subclass.
     */
    public static final int PULL_MODE_CUSTOM = 3;

    /**
     * 页码
     */
    private int pageNum = 1;

    private static final int PAGE_SIZE = 20;

    public PtrFrameLayout ptrFrame;

    private boolean loadMoreEnabled = true;
    // 顶部偏移
    private int scrollOffset = 0;

    /**
     * Same scroll-up test as in the activity base; checkCanDoRefresh below uses its negation.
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
    private void initRecyclerView(View view) {
        final View listView = view.findViewById(getRecyclerViewId());
        if (!(listView instanceof RecyclerView)) {
            throw new IllegalArgumentException(getClass().getSimpleName() + " can't work without a RecyclerView!");
        }
        recyclerView = (RecyclerView) listView;
    }

    @Override
    protected abstract int showRetryView();

    protected abstract BaseRecyclerAdapter createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    public void setAdapter(BaseRecyclerAdapter adapter) {
        if (adapter != null) {
            this.adapter = adapter;
            recyclerView.setAdapter(adapter);
            this.adapter.setLoadMoreListener(this, recyclerView);
            // Passes the current offset to the adapter; in showErrorView this runs before
            // adjustScrollOffset.
            this.adapter.setScrollOffset(scrollOffset);
        }
    }

    @Override
    protected void onRestoreState(@Nullable Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Each time the view is created, the list is reloaded from page 1.
        refresh();
    }

    public void addHeaderView(View headView) {
        adapter.addHeaderView(headView);
    }

    /**
     * 设置主要的数据
     */
    public void setData(final Collection data) {
        if (data != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setItems(data);
                    adapter.notifyDataChanged();

                    // A short first page asks for more through requestData(false), for example
                    // with 7 items; unlike the activity version, 10 or more items get no second
                    // notify.
                    if (data.size() < 10) {
                        requestData(false);
                    }
                }
            });
        }
    }

    @Override
    protected void showErrorView() {
        initRecyclerView(contentView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(createLayoutManager());
        }

        // The built-in frame is set up only in the default mode, only once, and only when
        // getPtrFrameId is non-zero; the header shows for at least 1000 ms and closes over 1000
        // ms.
        if (getPtrMode() != PULL_MODE_NONE && getPtrMode() != PULL_MODE_CUSTOM && ptrFrame == null) {
            if (getPtrFrameId() != 0) {
                ptrFrame = (PtrFrameLayout) contentView.findViewById(getPtrFrameId());
                final RefreshHeaderView header = new RefreshHeaderView(getContext());
                ptrFrame.setHeaderView(header);
                ptrFrame.addPtrUIHandler(header);
                ptrFrame.setLoadingMinTime(1000);
                ptrFrame.setDurationToCloseHeader(1000);
                ptrFrame.setPullToRefresh(false);
                ptrFrame.autoRefresh(true);
                ptrFrame.setPtrHandler(this);
            }
        }

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter is installed after change animations are turned off, so updated rows redraw
        // without a cross-fade; the cast above needs the list's item animator to be a
        // SimpleItemAnimator.
        setAdapter(createAdapter());
        adjustScrollOffset();
    }

    public void removeItem(int position) {
        if (position < adapter.getData().size()) {
            adapter.removeItem(position);
        }
    }

    public void addFooterView(View footView) {
        adapter.addFooterView(footView);
    }

    public void appendData(final Collection data) {
        if (data != null && data.size() > 0) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.addItems(data);
                }
            }, 100);

            // This notify runs before the delayed add above takes effect, so it reflects the data
            // without these items.
            adapter.notifyDataChanged();
            if (data.size() < 10) {
                requestData(false);
            }
        } else {
            requestData(false);
        }
    }

    public void requestData(boolean isRefresh) {
        if (NetUtil.getNetState() != NetUtil.NetState.NET_UNKNOWN) {
            adapter.loadData(isRefresh);
        } else {
            adapter.showNoNetwork();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is allowed only when the list is already at its top.
        return !canChildScrollUp(recyclerView);
    }

    @Override
    protected abstract void showLoadingView();

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public void onLoadMore() {
        if (loadMoreEnabled) {
            // pageNum moves on only when no request is already pending.
            if (!handler.hasMessages(MSG_REQUEST_PAGE)) {
                pageNum++;
            }
            // Calls within 50 ms collapse into one request, and pageNum advances once for it.
            // For example, two quick calls from page 1 request page 2 once.
            handler.removeMessages(MSG_REQUEST_PAGE);
            handler.sendMessageDelayed(handler.obtainMessage(MSG_REQUEST_PAGE, null), 50);
        }
    }

    public void adjustScrollOffset() {
        // Resets the offset to 0 when NetworkUtil.getSpeed() is below 2100, and otherwise keeps
        // the current value.
        if (NetworkUtil.getSpeed() < 2100) {
            scrollOffset = 0;
        }
    }

    /**
     * 下拉刷新
     */
    public void refresh() {
        pageNum = 1;
        // refreshComplete runs right after the presenter call returns, not when the data arrives.
        presenter.onRefresh();
        refreshComplete();
    }

    public void resetPage() {
        if (pageNum != 1) {
            pageNum = 1;
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; its messages carry only the
     * MSG_REQUEST_PAGE code.
     */
    private final Handler handler = new RefreshHandler(this);
    private static final int MSG_REQUEST_PAGE = 1;

    private static class RefreshHandler extends Handler {
        /**
         * The weak reference keeps a pending message from holding a destroyed fragment in memory.
         */
        private final WeakReference<BaseRefreshPullRecyclerFragment> fragmentRef;

        public RefreshHandler(BaseRefreshPullRecyclerFragment fragment) {
            fragmentRef = new WeakReference<BaseRefreshPullRecyclerFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the fragment has already been collected, the message is dropped.
            if (fragmentRef.get() != null) {
                fragmentRef.get().requestPage();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears pending page requests so that none reaches the presenter after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refresh();
    }

    public int getRecyclerViewId() {
        return R.id.recycler_view;
    }

    protected int getPtrFrameId() {
        return R.id.ptr_frame;
    }

    protected int getPtrMode() {
        return PULL_MODE_DEFAULT;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 刷新完成
     */
    public void refreshComplete() {
        if (ptrFrame != null) {
            ptrFrame.refreshComplete();
        }
    }

    public void clearAdapter() {
        adapter.clearData();
    }

    /**
     * 通知数据改变
     */
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }

    public void clearData() {
        // Nothing is posted when the data is already empty.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            // The clear runs later on the list's queue and is followed by a notify.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.getData().clear();
                    adapter.notifyDataChanged();
                }
            });
        }
    }

    public void showLoadMoreState() {
        if (NetUtil.getNetState() != NetUtil.NetState.NET_UNKNOWN) {
            adapter.showLoadMore();
        } else {
            adapter.showNoNetwork();
        }
    }

    /**
     * 请求当前页面数据
     */
    public void requestPage() {
        // Uses pageNum as it stands when the gathered message fires.
        presenter.loadPage(pageNum);
    }
}
