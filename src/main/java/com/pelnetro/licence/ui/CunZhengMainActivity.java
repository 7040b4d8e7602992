/*
 * Hosts three tabs, authorisation, usage and management records, each backed by its own
 * CunZhengListFragment inside a sliding tab layout bound to a ViewPager.
 */
package com.pelnetro.licence.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.view.FixSlidingTabLayout;

import java.util.ArrayList;

public class CunZhengMainActivity extends BaseActivity<CunZhengMainPresenter> {
    @BindView(R.id.tab_page_indicator)
    FixSlidingTabLayout mTabPageIndicator;
    @BindView(R.id.vp)
    ViewPager mVp;
    /**
     * The order of these titles decides each tab's type number in initEvents.
     */
    private String[] titles = {"授权记录", "使用记录", "管理记录"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, CunZhengMainActivity.class));
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return com.pelnetro.licence.R.layout.cun_zheng_main_activity;
    }

    @Override
    public void initEvents() {
        super.initEvents();

        // Tab i gets type i + 1 as a string, so the tabs receive "1", "2" and "3" in title order.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(CunZhengListFragment.newInstance(i + 1 + ""));
        }

        // Hands the pager, titles and fragments to the tab layout together; the titles and
        // fragments must stay the same length, because each title pairs with the fragment at the
        // same index.
        mTabPageIndicator.setViewPager(mVp, titles, getSupportFragmentManager(), fragments);
    }
}
