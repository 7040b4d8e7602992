/*
 * Adds paging to the fragment presenter; unlike the activity version, refresh and load-more call
 * back into the attached view instead of loading pages here.
 */
package com.pelnetro.licence.base;

/**
 * 带刷新的fragment(拉取方式)
 */
public abstract class RefreshFragmentPresenter<V extends BaseRefreshPullRecyclerFragment> extends FragmentPresenter<V> {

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
        return pullEnabled;
    }


    /**
     * 要求刷新
     */
    public void onRefresh(){
        // Needs an attached view; view is null before attachView and after detachView.
        view.resetPage();
    }

    //加载更多
    public void onLoadMore(){
        view.refresh();
    }
}
