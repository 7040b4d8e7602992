/*
 * A TabLayout that fills a ViewPager with a fixed list of fragments and their titles, builds one
 * tab per page, and passes tab selection to a flyco OnTabSelectListener by position. The listener
 * set in the constructor is always present and forwards events only once setOnTabSelectListener
 * has given it a target.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;

/**
 * Tab strip over a pager of fragments, one tab per title.
 */
public class FixSlidingTabLayout extends TabLayout {
    /**
     * Null until set; tab events are ignored while it is null.
     */
    private OnTabSelectListener tabSelectListener;

    public FixSlidingTabLayout(Context context) {
        this(context, null);
    }

    public FixSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (tabSelectListener != null) {
                    tabSelectListener.onTabSelect(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
                if (tabSelectListener != null) {
                    tabSelectListener.onTabReselect(tab.getPosition());
                }
            }
        });
    }

    /**
     * titles needs at least as many entries as fragments, since getPageTitle indexes it by page
     * position.
     */
    public void setViewPager(ViewPager viewPager, final String[] titles, FragmentManager fm, final List<Fragment> fragments) {
        viewPager.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // More than 4 pages makes the strip scrollable. For example, 5 fragments scroll, while 4
        // share the width equally.
        setTabMode(fragments.size() > 4 ? MODE_SCROLLABLE : MODE_FIXED);
        // Runs after the adapter is set, so the tabs are built from the adapter's page titles.
        setupWithViewPager(viewPager);
    }

    /**
     * Positions with no tab are ignored.
     */
    public void setCurrentTab(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Returns -1 when no tab is selected.
     */
    public int getCurrentTab() {
        return getSelectedTabPosition();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }
}
