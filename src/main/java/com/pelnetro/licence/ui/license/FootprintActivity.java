/*
 * Shows a licence's footprints on two tabs, one for authorisation and one for management. Both
 * start variants pass the licence id; the second also passes an "is_material" flag. setupTabs
 * builds one LicenseMsgFragment per title and hands titles and fragments to the sliding tab layout
 * bound to the view pager.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.ui.msg.LicenseMsgFragment;
import com.pelnetro.licence.view.FixSlidingTabLayout;

import java.util.ArrayList;

public class FootprintActivity extends BaseActivity<FootprintPresenter> {
    private String[] titles = {"授权足迹", "管理足迹"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.mTabLayout)
    FixSlidingTabLayout mTabLayout;
    @BindView(R.id.mVp)
    ViewPager mVp;


    @Override
    protected int showEmptyView() {
        return R.layout.footprint_activity;
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    public static void start(Context context, String licenseId) {
        Intent intent = new Intent(context, FootprintActivity.class);
        intent.putExtra(AppConstants.ParamKey.licenseIdParam, licenseId);
        context.startActivity(intent);
    }

    /**
     * The first start leaves "is_material" out, so a reader of the intent gets its default value
     * in that case.
     */
    public static void start(Context context, String licenseId, boolean isMaterial) {
        Intent intent = new Intent(context, FootprintActivity.class);
        intent.putExtra(AppConstants.ParamKey.licenseIdParam, licenseId);
        intent.putExtra("is_material", isMaterial);
        context.startActivity(intent);
    }

    /**
     * Fragments are appended to a field that is never cleared. Call this once, after the presenter
     * can return its footprint, so the fragment count matches the two titles.
     */
    public void setupTabs() {
        for (int i = 0; i < titles.length; i++) {
            // The tab index becomes a one-based type string: "授权足迹" gets "1" and "管理足迹" gets "2".
            // Every tab receives the same presenter footprint value.
            fragments.add(LicenseMsgFragment.newInstance(String.valueOf(i + 1), presenter.getFootprint()));
        }
        mTabLayout.setViewPager(mVp, titles, getSupportFragmentManager(), fragments);
    }
}
