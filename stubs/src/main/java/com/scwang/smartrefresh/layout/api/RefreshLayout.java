// Stand-in for SmartRefreshLayout's RefreshLayout interface (what the listeners get).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void setEnableRefresh(boolean enable);

    void setEnableLoadMore(boolean enable);

    void finishRefresh();

    void finishRefresh(boolean success);

    void finishLoadMore();

    void finishLoadMore(boolean success);

    void finishLoadMoreWithNoMoreData();
}
