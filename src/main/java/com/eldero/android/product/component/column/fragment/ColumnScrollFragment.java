/*
 * Builds a column screen: an optional top bar with message, more-menu and search controls, a
 * flipper that rotates search keywords, and a tab strip bound to a ViewPager of per-column
 * fragments. newInstance packs the channel id and flags into arguments, and initView reads them
 * and wires the bar's click handlers. initData then reads those fields, so it relies on initView
 * having run first, and asks the presenter for columns, menu items and search keywords. The
 * presenter's answers come back through showColumnList, showMenu and showSearchKeyword. The cached
 * user info is reloaded on login, logout and refreshUser bus events until the fragment is
 * destroyed.
 */
package com.eldero.android.product.component.column.fragment;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.menu.MenuBean;
import com.eldero.android.product.appproject.menu.MoreMenuDialog;
import com.eldero.android.product.base.BaseFragment;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnScrollAdapter;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.component.user.model.UserBlf;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.utils.DzzzUtlisKt;
import com.eldero.android.product.utils.ExtensionFunKt;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.StartUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 栏目渲染列表
 */
@SuppressWarnings({"all"})
public class ColumnScrollFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.View {

    // Argument key for the channel id that initData passes to the presenter's column request.
    public static final String CHANNEL_ID = "CHANNEL_ID";

    // Argument key for the flag that shows the more icon and divider and sends "1" instead of an
    // empty string in the column request.
    public static final String HAVE_MORE = "HAVE_MORE";

    // Argument key for the top bar's visibility. It defaults to true when absent.
    public static final String SHOW_TOOLBAR = "showToolbar";

    @BindView(R.id.topbar_cl)
    ConstraintLayout topbarCl;
    @BindView(com.eldero.izhengzhou.android.R.id.top_message_iv)
    ImageView topMessageIv;
    @BindView(com.eldero.izhengzhou.android.R.id.top_more_iv)
    ImageView topMoreIv;
    @BindView(com.eldero.izhengzhou.android.R.id.search_iv)
    ImageView searchIv;
    @BindView(com.eldero.izhengzhou.android.R.id.search_keyword_vf)
    ViewFlipper viewFlipper;
    @BindView(R.id.column_tl)
    SlidingTabLayout columnTl;
    @BindView(R.id.column_vp)
    ViewPager columnVp;
    @BindView(R.id.column_line)
    View lineView;
    @BindView(R.id.column_more_iv)
    ImageView moreIv;
    // Becomes an empty string when the argument is missing, but stays null if the fragment has no
    // arguments bundle at all.
    private String channelid;

    private boolean havemore;

    private boolean showToolbar;

    private ColumnScrollAdapter pagerAdapter;
    // Null until initUserInfo first runs in initData. The "appecard" menu action passes it to the
    // login check.
    private UserInfoBean userInfoBean;
    // Stays null until the presenter calls showMenu, and the more button ignores taps while it is
    // null or empty.
    private List<MenuBean> menuList = null;

    // Builds a new UserBlf on each call and replaces the cached user info with its current result.
    private void initUserInfo() {
        UserBlf userBlf = new UserBlf();
        this.userInfoBean = userBlf.getUserInfo();
    }

    public static ColumnScrollFragment newInstance(String id, String name, boolean showToolbar) {
        // Always passes true for haveMore, so the more icon and divider show.
        return newInstance(id, name, true, showToolbar);
    }

    public static ColumnScrollFragment newInstance(String id, String name, boolean haveMore, boolean showToolbar) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, id);
        // The name is stored under the literal "title" key, which this class never reads back.
        bundle.putString("title", name);
        bundle.putBoolean(HAVE_MORE, haveMore);
        bundle.putBoolean(SHOW_TOOLBAR, showToolbar);
        ColumnScrollFragment fragment = new ColumnScrollFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.column_scorll_fragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelid = bundle.getString(CHANNEL_ID, "");
            // Both flags default to true when the key is missing, matching the defaults used in
            // newInstance.
            havemore = bundle.getBoolean(HAVE_MORE, true);
            showToolbar = bundle.getBoolean(SHOW_TOOLBAR, true);
        }
        topbarCl.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        // Pads the top by the status bar height so the bar's content starts below the status bar.
        topbarCl.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        moreIv.setVisibility(havemore ? View.VISIBLE : View.GONE);
        lineView.setVisibility(havemore ? View.VISIBLE : View.GONE);
        // mutate() gives this drawable its own state, so the alpha of 180 out of 255 (about 70%)
        // does not change other uses of the same image resource.
        Drawable searchIcon = searchIv.getDrawable().mutate();
        searchIcon.setAlpha(180);
        DoubleClickUtils.setSingleClick(topMessageIv, v -> startActivity(new Intent(getActivity(), MessageActivity.class)), 500);
        DoubleClickUtils.setSingleClick(topMoreIv, v -> {
            // Before the menu has loaded, a tap on the more button does nothing.
            if (menuList == null || menuList.size() <= 0) {
                return;
            }
            MoreMenuDialog moreMenuDialog = new MoreMenuDialog(getActivity(), menuList);
            moreMenuDialog.setListener(action -> {
                // Three action strings are handled here. Any other action is passed to
                // StartUtils.startUrl as the target.
                switch (action) {
                    case "appshare":
                        // Share and scan only run when the host activity is MainActivity. In any
                        // other host they do nothing.
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).doShare();
                        }
                        break;
                    case "appecard":
                        // The license package opens only when the check on the cached user info
                        // returns true.
                        boolean userCheck = ExtensionFunKt.check(userInfoBean, getActivity(), true);
                        if (userCheck)
                            DzzzUtlisKt.openLicensePackage(getActivity());
                        break;
                    case "appscan":
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).scan();
                        }
                        break;
                    default:
                        StartUtils.startUrl(action, null, null, false, false);
                        break;
                }
                // The listener's type requires a return value, so null is returned after the
                // action is handled.
                return null;
            });
            moreMenuDialog.show();

        }, 500);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //可见
            viewFlipper.stopFlipping();
            viewFlipper.startFlipping();
        }
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        SPUtils instace = SPUtils.getInstance();
        String areaName = instace.getString("areaName", "郑州市");
        // For example, with havemore true the request is (channelid, "1"), and with false it is
        // (channelid, "").
        presenter.requestAllcolUrl(channelid, havemore ? "1" : "");
        presenter.requestMenu();
        presenter.requsetSearchKeyword();
        // Loads the user info once now. Later changes arrive through the three bus subscriptions
        // below.
        initUserInfo();
        // bindUntilEvent ends each subscription at ON_DESTROY, so the handlers stop running after
        // the fragment is destroyed.
        RxBus.getInstace().toObservable("login").compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(rxEventMsg -> initUserInfo());
        RxBus.getInstace().toObservable("logout").compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(rxEventMsg -> initUserInfo());
        RxBus.getInstace().toObservable("refreshUser").compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(rxEventMsg -> initUserInfo());
    }


    @Override
    public void showMenu(@NotNull List<MenuBean> list) {
        menuList = list;
    }

    @Override
    public void showSearchKeyword(@NotNull String keywordsStr) {
        String[] keywords;
        // An empty input shows a single placeholder line. Otherwise the input is split on commas,
        // so "a,b,c" gives three entries.
        if (StringUtils.isEmpty(keywordsStr)) {
            keywords = new String[]{"请输入搜索关键字"};
        } else {
            keywords = keywordsStr.split(",");
        }
        // Clears earlier keyword views so that a repeated call replaces them rather than adding
        // more.
        viewFlipper.removeAllViews();
        for (String keyword : keywords) {
            TextView tv = new TextView(getActivity());
            tv.setText(keyword);
            tv.setTextSize(13);
            // ARGB white with alpha 0xB3, which is 179 out of 255.
            tv.setTextColor(Color.parseColor("#B3FFFFFF"));
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams);
            // Each lambda captures its own keyword, so tapping a line opens the search screen with
            // that keyword.
            DoubleClickUtils.setSingleClick(tv, v -> SearchActivity.start(getActivity(), "", keyword), 500);
            viewFlipper.addView(tv);
        }
        // Rotation starts only with two or more keywords, since a single view has nothing to flip
        // to.
        if (keywords.length > 1) {
            viewFlipper.startFlipping();
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void noShowColumnList(List<ResourceBean> resourceBeans) {
    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showColumnList(List<ResourceBean> list) {
        // Titles and fragments are collected in parallel, in the same order as the input list, so
        // each tab's title matches its page.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        List<String> resourcenameList = new ArrayList<>();
        // Sizing the array to the list lets toArray fill this array in place instead of creating a
        // new one.
        String[] resourcenames = new String[list.size()];

        for (ResourceBean rbean : list) {
            Fragment fragment = FragmentFactory.getfromClassify(rbean);
            resourcenameList.add(rbean.getResourcename());
            fragmentList.add(fragment);
        }
        // Results that arrive after the fragment is detached are dropped, because getActivity()
        // may then be null.
        if (isAdded()) {
            columnTl.setViewPager(columnVp, resourcenameList.toArray(resourcenames), getActivity(), fragmentList);
        }
    }
}
