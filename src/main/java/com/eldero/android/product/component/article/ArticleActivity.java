/*
 * Shows one article in an ArticleFragment. intentArticle stores the InfoBean under "INFO_ENTITY"
 * and the source under "FROM". initData reads them back and builds the fragment from the bean's
 * type, URL and site id. initView hides the shared top bar and sets a white status bar. Back
 * presses go to the video player first.
 */
package com.eldero.android.product.component.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.base.BaseActivity;
import com.eldero.android.product.component.infolist.InfoBean;

public class ArticleActivity extends BaseActivity {

    private String from;
    @Override
    protected int getContentViewId() {
        return R.layout.wrap_activity;
    }

    @Override
    protected void initData() {
        from = getIntent().getStringExtra("FROM");
        // The bean must be present under "INFO_ENTITY", as intentArticle sets it, because its
        // getters are called right away.
        InfoBean infoBean = getIntent().getParcelableExtra("INFO_ENTITY");
        // intentArticle never sets "VIDEO_IMG", so the value is null unless another caller adds
        // it.
        String videoImg = getIntent().getStringExtra("VIDEO_IMG");
        ArticleFragment articleFragment = ArticleFragment.newInstance(infoBean,infoBean.getInfotype(),infoBean.getUrl(),videoImg,from,infoBean.getSiteid());
        getSupportFragmentManager().beginTransaction().replace(R.id.wrap_fl,articleFragment).commit();
    }

    public static void intentArticle(Context context, InfoBean infoBean, String from){
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY",infoBean);
        intent.putExtra("FROM",from);
        intent.setClass(context, ArticleActivity.class);
        // Same "push" flags as WrapFragmentActivity: NEW_TASK for starts from a non-Activity
        // context, and CLEAR_TOP to reuse an existing instance in the task.
        if ("push".equals(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, Color.WHITE,true);
        // The layout is shared with WrapFragmentActivity, and its top_toolbar is hidden on this
        // screen.
        findViewById(com.eldero.izhengzhou.android.R.id.top_toolbar).setVisibility(View.GONE);
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void onBackPressed() {
        if (!JzvdStd.backPress()) {
            super.onBackPressed();
        }
    }
}
