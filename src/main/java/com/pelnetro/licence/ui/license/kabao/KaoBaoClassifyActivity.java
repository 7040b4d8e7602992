/*
 * Shows license categories as tabs over a ViewPager, with one list fragment per category.
 * KaoBaoClassifyPresenter fetches the categories and passes them to showTabs. Each tab title comes
 * from an entry's licenseType, and each page is built from the same entry's licenceTypeUnid.
 */
package com.pelnetro.licence.ui.license.kabao;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.KaoBaoHeadEntity;
import com.pelnetro.licence.view.FixSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class KaoBaoClassifyActivity extends BaseActivity<KaoBaoClassifyPresenter> {
    @BindView(R.id.mTabLayout)
    FixSlidingTabLayout mTabLayout;
    @BindView(R.id.mVp)
    ViewPager mVp;

    public static void start(Context context) {
        Intent starter = new Intent(context, KaoBaoClassifyActivity.class);
        context.startActivity(starter);
    }

    private ArrayList<Fragment> fragments = new ArrayList<>();

    //初始化fragments
    public void showTabs(List<KaoBaoHeadEntity> list) {
        String[] tabs = new String[list.size()];
        // Entry i fills both the title and the fragment in the same pass, so tabs[i] and
        // fragments.get(i) stay paired. An empty list yields no tabs.
        for (int i = 0; i < list.size(); i++) {
            tabs[i] = list.get(i).licenseType;
            fragments.add(KaoBaoClassifyListFragment.newInstance(list.get(i).licenceTypeUnid));
        }
        mTabLayout.setViewPager(mVp, tabs, getSupportFragmentManager(), fragments);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.kaobao_class_activity;
    }

    @Override
    protected void showErrorView() {
        // Hands this activity to the inject method of whatever showLoadingView returns.
        showLoadingView().inject(this);
    }
}
