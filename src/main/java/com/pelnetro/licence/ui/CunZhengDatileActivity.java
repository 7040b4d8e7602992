/*
 * Shows one stored record's entries as swipeable pages, with a row of dot indicators and an
 * optional anti-counterfeit mark. onCreate starts a loading GIF, and initEvents applies the mark
 * settings from the presenter cache. showEntities then builds one page fragment per entity, draws
 * the dots, stops the GIF and swaps the loading layout for the content. showEmptyState is the
 * alternative outcome when there is nothing to show. currentPage is shared between the initial dot
 * drawing and the page listener, which keeps exactly one dot highlighted.
 */
package com.pelnetro.licence.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.CunZhengEntity;
import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.sdk.config.CunzhengDetailConfig;

import java.util.ArrayList;
import java.util.List;

public class CunZhengDatileActivity extends BaseActivity<CunZhengDatilePresenter> {
    @BindView(R.id.loding)
    GlideImageView mLoding;
    /**
     * Index of the selected page. It starts at 0, so the first dot is highlighted until the user
     * swipes.
     */
    private int currentPage;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tab_page_indicator)
    LinearLayout mTabPageIndicator;
    @BindView(R.id.logoView)
    LinearLayout mLogoView;
    @BindView(R.id.logoTip)
    TextView mLogoTip;
    private String[] titles = null;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.content)
    LinearLayout contentSrco;
    @BindView(R.id.lodingLayout)
    LinearLayout mLodingLayout;
    @BindView(R.id.empty)
    LinearLayout mEmptyLayout;

    /**
     * The record id travels under the extra key "id" and the record type under "type".
     */
    public static void start(Context context, String blockchainId, String currType) {
        Intent intent = new Intent(context, CunZhengDatileActivity.class);
        intent.putExtra("type", currType);
        intent.putExtra("id", blockchainId);
        context.startActivity(intent);

    }

    /**
     * A null or empty list returns at once, so the loading layout stays visible and no adapter is
     * set.
     */
    public void showEntities(List<CunZhengEntity> entities) {
        int num = 0;
        if (null == entities || entities.size() <= 0)
            return;
        titles = new String[entities.size()];
        for (CunZhengEntity entity : entities) {
            fragments.add(CunZhengPageFragment.newInstance(entity, presenter.getType()));
            // Every page title is an empty string, because pages are told apart by the dots, not
            // by text.
            titles[num] = "";
            num++;
        }
        // One dot is drawn per entity. For example, three entities with currentPage 0 give
        // page_now, page, page, with a 10 px left margin before the second and third dots.
        for (int i = 0; i < entities.size(); i++) {
            ImageView mq = new ImageView(this);
            if (i == currentPage) {
                mq.setImageResource(R.drawable.page_now);

            } else {
                mq.setImageResource(R.drawable.page);

            }
            LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                mp.leftMargin = 10;
            }
            mq.setLayoutParams(mp);
            mTabPageIndicator.addView(mq);
        }
        // The activity's fragments and titles are passed in directly, so the adapter reads those
        // same lists.
        mVp.setAdapter(new CunZhengPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Ends this activity's Glide requests, which stops the loading GIF started in onCreate now
        // that content is ready.
        Glide.with(this).onDestroy();
        mEmptyLayout.setVisibility(View.GONE);
        mLodingLayout.setVisibility(View.GONE);
        contentSrco.setVisibility(View.VISIBLE);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection redraws every dot, so exactly one dot, at the new position, uses
                // page_now.
                currentPage = position;
                for (int i = 0; i < mTabPageIndicator.getChildCount(); i++) {
                    ImageView mq = (ImageView) mTabPageIndicator.getChildAt(i);
                    if (i == position) {
                        mq.setImageResource(R.drawable.page_now);
                    } else {
                        mq.setImageResource(R.drawable.page);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.cun_zheng_activity;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // A null config hides the mark. The tip text is replaced only when the mark is shown and
        // the tip is non-empty; otherwise the layout's own text stays.
        CunzhengDetailConfig config = presenter.getCache().getCunzhengLogoConfig();
        if (config == null) {
            mLogoView.setVisibility(View.GONE);

        } else {
            mLogoView.setVisibility(config.isShowLogo() ? View.VISIBLE : View.GONE);
            if (config.isShowLogo() && !TextUtils.isEmpty(config.getLogoTip())) {
                mLogoTip.setText(config.getLogoTip());
            }
        }
    }

    /**
     * Shows only the empty layout, hiding both loading and content.
     */
    public void showEmptyState() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        mLodingLayout.setVisibility(View.GONE);
        contentSrco.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the loading GIF from resources, showing the default icon while it loads and if it
        // fails, and caches only the decoded resource on disk.
        Glide.with(this).
                asGif()
                .load(R.mipmap.cunzheng_loding)
                .apply(new RequestOptions().placeholder(R.drawable.user_deful_icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.user_deful_icon))
                .into(mLoding);
    }


    /**
     * Serves the activity's fragment list as pages.
     */
    public class CunZhengPagerAdapter extends FragmentPagerAdapter {
        private String[] titles;
        private ArrayList<Fragment> fragments = new ArrayList<>();


        public CunZhengPagerAdapter(FragmentManager fm, ArrayList<Fragment> mFragments,
                                    String[] titles) {
            super(fm);
            this.fragments = mFragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * POSITION_NONE makes the ViewPager treat every page as changed whenever
         * notifyDataSetChanged is called, so pages are re-fetched.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * The empty body skips the base class's fragment detach, so pages that scroll off screen
         * stay attached.
         */
        @Override
        public void destroyItem(ViewGroup viewPager, int position, Object o) {

        }
    }
}
