/*
 * A screen that lists comments for one item, identified by a title id, a resource id and a ctype
 * read from the launch intent. CommentPresenter fetches pages of comments and reports back through
 * the View callbacks below, which stop the refresh or load-more animation and then update the
 * adapter or the status view. Pull-to-refresh reloads the first page, and load-more sends the id
 * of the last shown comment as a cursor. Like taps go to the presenter. The write action opens
 * CommentDialog, whose submitted text is passed to the presenter.
 */
package com.eldero.android.product.component.comment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmLoadingView;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class CommentActivity extends BaseActivity<CommentPresenter> implements CommentContract.View {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.comment_progressbar)
    JmLoadingView commentPb;
    /**
     * Extra keys that the static intent() method writes and initData() reads back.
     */
    private static final String TITLE_ID = "TITLE_ID";
    private static final String RESOURCE_ID = "RESOURCE_ID";
    private static final String CTYPE = "CTYPE";
    /**
     * These empty defaults are replaced in initData whenever an intent exists, and getStringExtra
     * gives null for a missing key; the three values are reused for every list, load-more and
     * submit request.
     */
    private String titleid = "";//请求参数 标题id
    private String resourceid = "";///请求参数 资源id
    private String ctype = "";//请求参数

    private CommentListAdapter mAdapter;
    /**
     * Kept so that refreshComment and toastMessage can dismiss the dialog once a submit result
     * arrives; it is null until writeOnClick first runs.
     */
    private CommentDialog mDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.comment_infolist;
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            titleid = intent.getStringExtra(TITLE_ID);
            resourceid = intent.getStringExtra(RESOURCE_ID);
            ctype = intent.getStringExtra(CTYPE);
        }
        // The first-page load starts here; its result arrives in showRefreshList or
        // showRefreshNoData, both of which hide commentPb.
        presenter.requestRefreshList(titleid, resourceid, ctype);
    }

    @Override
    protected void initView() {

        mTopToolBar.setTitle(R.string.comment_title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CommentActivity.this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommentListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh re-requests the first page with the same three parameters.
        refreshLayout.setOnRefreshListener((refreshLayout) -> presenter.requestRefreshList(titleid, resourceid, ctype));
        refreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            // With no items there is no last comment id to page from, so the load-more spinner is
            // stopped and no request is made.
            if (mAdapter.getItemCount() == 0) {
                refreshLayout.finishLoadMore();
                return;
            }
            // Cursor paging: with 10 loaded items, the comment at index 9 supplies the id where
            // the next page starts.
            String commentId = mAdapter.getInfos().get(mAdapter.getItemCount() - 1).getCommentId();
            presenter.requestMoreList(titleid, resourceid, commentId, ctype);
        });
        // isGood true means the row is already liked, so only a toast is shown; otherwise a like
        // of type 3 is sent with an empty resource id, and the row position travels along so
        // refreshParise can update that row.
        mAdapter.setListener((commentId, position, isGood) -> {
            if (isGood) {
                ToastUtils.showShort(R.string.parise_already);
            } else {
                presenter.requestParise(commentId, "", 3, position);
            }
        });
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    public void refreshComment(String message, boolean isRef) {
        if(mDialog != null){
            mDialog.dismiss();
        }
        ToastUtils.showShort(message);
        // isRef is true only for an auto-approved comment, so only then is the list reloaded to
        // show it; a comment waiting for review gets just the message.
        if (isRef) {
            presenter.requestRefreshList(titleid, resourceid, ctype);
        }
    }

    @Override
    public void refreshParise(int position) {
        mAdapter.updataView(position);
    }

    @Override
    public void setPresenter() {
        presenter = new CommentPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showMoreList(List<CommentBean> infos) {
        refreshLayout.finishLoadMore();
        mAdapter.notifyMore(infos);
    }

    @Override
    public void showMoreNoData() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showRefreshList(List<CommentBean> infos) {
        refreshLayout.finishRefresh();
        commentPb.setVisibility(View.GONE);
        mAdapter.notifyRefresh(infos);
    }

    @Override
    public void showRefreshNoData() {
        refreshLayout.finishRefresh();
        commentPb.setVisibility(View.GONE);
        // This empty state is shown both for an empty first page and for a failed refresh, because
        // the presenter calls this method from onFail too.
        mJmStatusView.showEmpty(R.layout.comment_nodata_bg,JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }

    @Override
    public void toastMessage(String message) {
        if(mDialog != null){
            mDialog.dismiss();
        }
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    /**
     * Static launcher; type is stored under CTYPE and becomes the ctype sent with every request
     * from this screen.
     */
    public static void intent(Activity activity, String titleid, String resourceid, String type) {

        Intent intent = new Intent();
        intent.putExtra(TITLE_ID, titleid);
        intent.putExtra(RESOURCE_ID, resourceid);
        intent.putExtra(CTYPE, type);
        intent.setClass(activity, CommentActivity.class);
        activity.startActivity(intent);
    }

    public void writeOnClick(View view) {

        // Each call creates a new dialog and overwrites mDialog, so only the latest one is
        // dismissed by the result callbacks.
        mDialog = new CommentDialog(this);
        mDialog.show();
        mDialog.setListener((content) -> {

            // Empty raw text shows comment_toast_one, and whitespace-only text shows
            // comment_toast_two; otherwise the trimmed text is submitted, e.g. "  hi " is sent as
            // "hi".
            if (!"".equals(content)) {
                String comment = content.trim();
                if (!"".equals(comment))
                    presenter.submitCommnet(titleid, resourceid, comment, "", ctype);
                else
                    ToastUtils.showShort(R.string.comment_toast_two);
            } else
                ToastUtils.showShort(R.string.comment_toast_one);
        });
    }
}
