/*
 * Hosts three WindowAuthLincenseListFragment tabs (types "1", "2", "3") for adding licences to a
 * window request. Licences already supplied arrive through a "put_lincenseentitys" event, which is
 * also what attaches the tabs to the pager, so the tabs appear only after that event. Fragments
 * add picks through addSelectedLicense, and "完成" posts them as an "add_window_licens" event when
 * there are any, then finishes.
 */
package com.pelnetro.licence.ui.license;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.eldero.android.product.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.view.FixSlidingTabLayout;
import com.pelnetro.licence.view.TitleBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SetEventBus
public class WindowSupplementActivity extends BaseActivity<WindowSupplementPresenter> {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;


    @BindView(R.style.Infolist_Title_TextView)
    FixSlidingTabLayout mTabPageIndicator;

    @BindView(R.id.vp)
    ViewPager mVp;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WindowSupplementActivity.class));
    }

    private String[] tabTitles = new String[]{"证照","证明","代理证照"};
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * Licences picked in the tabs during this visit; the list is cleared in initEvents.
     */
    private ArrayList<LincenseEntity> selectedLicenses = new ArrayList<>();

    /**
     * Filled from the event; the fragments receive this same list object, so entries added later
     * are visible to them.
     */
    private ArrayList<LincenseEntity> supplementLicenses = new ArrayList<>();

    public  void addSelectedLicense(LincenseEntity lincenseEntity){
        selectedLicenses.add(lincenseEntity);
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return com.pelnetro.licence.R.layout.window_supp_license_activity;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mTitleBar.setRightText("完成");
        tabFragments.add(WindowAuthLincenseListFragment.a("1", true));
        tabFragments.add(WindowAuthLincenseListFragment.a("2", true));
        tabFragments.add(WindowAuthLincenseListFragment.a("3", true));
        mTitleBar.setRightBtnOnClickListen(new TitleBar.RightClickListener() {
            @Override
            public void rightBtnOnClick() {
                if (selectedLicenses.size() > 0) {
                    // The list object itself is posted, and nothing is posted when it is empty.
                    EventBus.getDefault().post(new EventEntity<ArrayList<LincenseEntity>>("add_window_licens", selectedLicenses));
                }
                finish();
            }
        });
        selectedLicenses.clear();
    }

    public ArrayList<LincenseEntity> getSupplementLicenses() {
        return supplementLicenses;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void putLicense(EventEntity<ArrayList<LincenseEntity>> eventEntity) {
        // Other event codes are ignored, and a null or empty payload still sets up the pager.
        if (eventEntity.code.equals("put_lincenseentitys")) {
            if (eventEntity.data != null && eventEntity.data.size() > 0) {
                supplementLicenses.addAll(eventEntity.data);
            }
            // The tabs are attached here, after the supplement list has been filled, rather than
            // in initEvents.
            mTabPageIndicator.setViewPager(mVp, tabTitles, getSupportFragmentManager(), tabFragments);
        }
    }
}
