/*
 * Adds paging to the activity presenter: subclasses load a numbered page or the first page, and a
 * refresh simply reloads the first page.
 */
package com.pelnetro.licence.base;

/**
 * 带刷新的activity(拉取方式)
 */
public abstract class RefreshActivityPresenter<V extends BaseRefreshPullRecyclerActivity> extends ActivityPresenter<V> {

    /**
     * 可进行拉取操作
     */
    protected boolean pullEnabled = true;

    /**
     * 加载指定页的数据
     *
     * @param page
     */
    public abstract void loadPage(int page);

    /**
     * 可否进行拉取
     */
    public boolean isPullEnabled() {
        // pullEnabled starts true, and only subclasses can change it.
        return pullEnabled;
    }

    /**
     * 请求加载第一页数据
     */
    public abstract void loadFirstPage();

    /**
     * 要求刷新
     */
    public void onRefresh(){
        loadFirstPage();
    }
}
