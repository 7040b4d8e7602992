/*
 * Binds the article fragment's view fields by looking up each id in the inflated view and checking
 * its type, and clears them again on unbind. The constructor runs on the UI thread after
 * inflation. unbind may be called once; a second call throws. Ids come from two resource classes,
 * matching the ids the fragment's annotations name.
 */
package com.eldero.android.product.component.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.izhengzhou.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the target fragment only between construction and unbind.
 */
public class ArticleFragment_ViewBinding implements Unbinder {
    private ArticleFragment target;

    @UiThread
    public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when a view is missing
        // or has another type.
        target.jmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'jmTopBar'", JmTopBar.class);
        // Every id except the top bar and the status view comes from the product resource class;
        // those two use the imported one.
        target.moreIv = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.article_more_iv, "field 'moreIv'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.article_sv, "field 'scrollView'", NestedScrollView.class);
        target.commentInputTv = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.comment_input_tv, "field 'commentInputTv'", JmRoundTextView.class);
        target.commentBtn = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.content_comment, "field 'commentBtn'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.commentRv = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.comment_list_rv, "field 'commentRv'", RecyclerView.class);
        target.commentTopLl = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.comment_top_ll, "field 'commentTopLl'", LinearLayout.class);
        target.praiseTv = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.content_praise_tv, "field 'praiseTv'", TextView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.content_share, "field 'shareBtn'", ImageView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.webview_linearlayout, "field 'mLinearLayout'", LinearLayout.class);
        target.mJmStatusView = Utils.findRequiredViewAsType(source, R.id.general_status_view, "field 'mJmStatusView'", JmStatusView.class);
        target.videoVs = Utils.findRequiredViewAsType(source, com.eldero.android.product.R.id.video_viewstub, "field 'videoVs'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleFragment target = this.target;
        // Clearing target first makes a repeated unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the view hierarchy, so the
        // fragment sees null in them after unbind.
        target.jmTopBar = null;
        target.moreIv = null;
        target.scrollView = null;
        target.commentInputTv = null;
        target.commentBtn = null;
        target.refreshLayout = null;
        target.commentRv = null;
        target.commentTopLl = null;
        target.praiseTv = null;
        target.shareBtn = null;
        target.mLinearLayout = null;
        target.mJmStatusView = null;
        target.videoVs = null;
    }
}
