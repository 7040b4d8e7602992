/*
 * Builds a scrolling service home screen from a channel's resource list and lets the user switch
 * its app sections between a personal and a legal-entity view. initView asks the presenter for
 * data by channel ID. showData then sorts the returned beans by their spec string, stores the
 * personal and legal variants in fields, and stacks vlayout sub-adapters into one DelegateAdapter.
 * The theme-service adapter is kept outside mAdapters, so changeAccountAdapter can swap it while
 * the other sections have their data refreshed in place. A scroll listener fades the top bar, and
 * initData loads the more-menu and keeps the cached user in step with login events.
 */
package com.eldero.android.product.appproject.business;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.roundwidget.JmRoundLinearLayout;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.business.adapter.BusinessAccountChangeAdapter;
import com.eldero.android.product.appproject.business.adapter.BussinessThemeAdapter;
import com.eldero.android.product.appproject.business.adapter.CommonTitleAdapter;
import com.eldero.android.product.appproject.business.adapter.InfoBannerBusinessAdapter;
import com.eldero.android.product.appproject.business.adapter.LightAppHotAdapter;
import com.eldero.android.product.appproject.business.adapter.LightAppSpecialAdapter;
import com.eldero.android.product.appproject.business.adapter.LightAppThemeAdapter;
import com.eldero.android.product.appproject.business.entity.WeatherEntity;
import com.eldero.android.product.appproject.menu.MenuBean;
import com.eldero.android.product.appproject.menu.MoreMenuDialog;
import com.eldero.android.product.appproject.work.activity.WorkDeptActivity;
import com.eldero.android.product.appproject.work.activity.WorkListActivity;
import com.eldero.android.product.appproject.work.model.WorkThemeBean;
import com.eldero.android.product.base.BaseFragment;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListDelegateAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNoticeAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.component.user.model.UserBlf;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.utils.DzzzUtlisKt;
import com.eldero.android.product.utils.ExtensionFunKt;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.StartUtils;
import com.eldero.android.product.widget.DispatchRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BusinessFragment extends BaseFragment<BusinessPresenter> implements BusinessContract.View {
    @BindView(R.id.cl_topbar)
    ConstraintLayout cl_topbar;
    @BindView(R.id.iv_site_pulldown)
    ImageView iv_site_pulldown;
    @BindView(com.eldero.izhengzhou.android.R.id.site_name_tv)
    TextView tv_site_name;//地名
    @BindView(com.eldero.izhengzhou.android.R.id.top_message_iv)
    ImageView top_message_iv;//消息
    @BindView(com.eldero.izhengzhou.android.R.id.top_more_iv)
    ImageView topMoreIv;
    @BindView(com.eldero.izhengzhou.android.R.id.search_rl)
    JmRoundLinearLayout searchRl;
    @BindView(com.eldero.izhengzhou.android.R.id.search_iv)
    ImageView searchIv;
    @BindView(com.eldero.izhengzhou.android.R.id.search_keyword_vf)
    ViewFlipper search_keyword_vf;//搜索关键字
    @BindView(R.id.bottom_tv)
    TextView bottomTv;
    @BindView(com.eldero.izhengzhou.android.R.id.general_recycler_view)
    DispatchRecyclerView homeRv;
    @BindView(com.eldero.izhengzhou.android.R.id.general_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(com.eldero.izhengzhou.android.R.id.general_status_view)
    JmStatusView general_status_view;
    /**
     * Single adapter set on homeRv; it stacks every sub-adapter in the order the sub-adapters are
     * added.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Base sub-adapters, rebuilt on each showData. The theme adapter is never in this list, so
     * adding it at index mAdapters.size() places it after all of them.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Read by the scroll listener to find the first visible item and its view.
     */
    private VirtualLayoutManager layoutManager;
    private List<ResourceBean> allList = new ArrayList<>();
    private String channelid = ""; // 频道ID
    private LightAppHotAdapter lightAppHotAdapter;// 热门应用
    private LightAppSpecialAdapter lightAppSpecialAdapter;// 特色办事适配器
    private LightAppThemeAdapter lightAppThemeAdapter;// 主题服务
    /**
     * The personal list is filled by requestThemeInfos with curType 1 and the legal list
     * otherwise; only the personal list feeds an adapter here.
     */
    private List<ResourceBean> grThemeResBeanList, frThemeResBeanList;//主题实体
    private ResourceBean grHotResourceBean, grSpecialResourceBean, grThemeResourceBean;// 热门应用，特色办事，主题服务
    private ResourceBean frHotResourceBean, frSpecialResourceBean, frThemeResourceBean;// 法人：热门应用，特色办事，主题服务
    private BusinessAccountChangeAdapter businessAccountChangeAdapter;
    private LinearLayoutHelper themeHelper;
    /**
     * Legal theme items from requestFrThemeInfos, shown by addFrThemeAdapters in a two-column
     * grid; null until that request succeeds.
     */
    private List<WorkThemeBean> workThemeBeans;
    private BussinessThemeAdapter bussinessThemeAdapter;
    private List<WeatherEntity> weatherEntities;
    /**
     * Starts at 1 to match the personal sections that showData always builds; a switch runs only
     * when the tapped index differs from this value.
     */
    private int curType = 1;// 0法人 1个人
    public static final String CHANNEL_ID = "channelid";
    /**
     * Comma-separated keywords, replaced by the spec1 of a worksearch bean. The default holds no
     * comma, so it yields one view and no flipping.
     */
    private String businessSearchHintStr = "请输入搜索关键字";
    private UserInfoBean userInfoBean;
    /**
     * Last status bar mode chosen by the scroll listener, reapplied when the fragment is shown
     * again.
     */
    private boolean isDark = false;
    /**
     * Stays null until requestMenu succeeds; the more icon gets its click handler only then.
     */
    private List<MenuBean> menuList = null;

    /**
     * Swaps the personal theme list for the legal theme grid. The old adapter is removed first so
     * only one theme section is attached, and the new one goes in at index mAdapters.size(), just
     * after the base sections. It shows whatever workThemeBeans holds when the switch happens.
     */
    private void addFrThemeAdapters() {
        if (lightAppThemeAdapter != null) {
            delegateAdapter.removeAdapter(lightAppThemeAdapter);
        }
        // Two columns with a 55dp bottom margin, the same bottom space themeHelper gives the
        // personal list.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setMarginLeft(DensityUtils.dp2px(12F));
        gridLayoutHelper.setMarginRight(DensityUtils.dp2px(12F));
        gridLayoutHelper.setMarginBottom(DensityUtils.dp2px(55F));
        gridLayoutHelper.setPaddingLeft(DensityUtils.dp2px(8F));
        gridLayoutHelper.setPaddingRight(DensityUtils.dp2px(8F));
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(Color.WHITE);
        bussinessThemeAdapter = new BussinessThemeAdapter(gridLayoutHelper,workThemeBeans);
        // Opens the work list for the tapped theme's dict name and dict value; every other
        // argument is empty or false.
        bussinessThemeAdapter.setOnItemClickListener(workThemeBean ->
              WorkListActivity.start(getActivity(),workThemeBean.getDictName(),"","",workThemeBean.getDictValue(),"",false,false));
        delegateAdapter.addAdapter(mAdapters.size(), bussinessThemeAdapter);
    }

    /**
     * Reverse of addFrThemeAdapters: drops the legal grid and attaches a new list adapter over
     * grThemeResBeanList.
     */
    private void addGrThemeAdapters(){
        if (bussinessThemeAdapter != null) {
            delegateAdapter.removeAdapter(bussinessThemeAdapter);
        }
        // Reuses the helper built in showThemeInfos, so the list keeps its 12dp side margins and
        // 55dp bottom margin; a bare helper is created only if none exists.
        if (themeHelper == null){
            themeHelper = new LinearLayoutHelper();
        }
        lightAppThemeAdapter = new LightAppThemeAdapter(themeHelper,grThemeResBeanList);
        // Builds the link from spec1. The column ID is appended with & when spec1 already has a
        // query string and with ? otherwise, e.g. "a?x=1" becomes "a?x=1&colId=7". A blank spec1
        // opens nothing.
        lightAppThemeAdapter.setOnItemMoreClickListener((resourceBean, clickType) -> {
            String spec1 = resourceBean.getSpec1();
            if (!StringUtils.isTrimEmpty(spec1)) {
                if (spec1.contains("?")) {
                    spec1 = spec1 + "&colId=" + resourceBean.getResourceid();
                } else {
                    spec1 = spec1 + "?colId=" + resourceBean.getResourceid();
                }
                StartUtils.startUrl(spec1, resourceBean.getResourcename(), null, false, false);
            }
        });
        delegateAdapter.addAdapter(mAdapters.size(), lightAppThemeAdapter);
    }

    /**
     * Position 1 loads the personal beans and any other value loads the legal ones, so showData
     * must already have stored the matching beans. Hot apps are capped at four: six apps give a
     * subList of the first four, which is a view over the bean's own list. The special adapter
     * gets true only for the legal type. curType is set last, so the click guard in
     * showBusinessAccoutChangeAdapter sees the new type.
     */
    private void changeAccountAdapter(int position){
        if (position == 1){
            lightAppHotAdapter.notifyRefresh(grHotResourceBean.getApps().size() > 4 ? grHotResourceBean.getApps().subList(0, 4) : grHotResourceBean.getApps());
            lightAppSpecialAdapter.notifyRefresh(grSpecialResourceBean.getApps(),false);
            addGrThemeAdapters();
        }else {
            lightAppHotAdapter.notifyRefresh(frHotResourceBean.getApps().size() > 4 ? frHotResourceBean.getApps().subList(0, 4) : frHotResourceBean.getApps());
            lightAppSpecialAdapter.notifyRefresh(frSpecialResourceBean.getApps(),true);
            addFrThemeAdapters();
        }
        curType = position;
    }

    /**
     * Refreshes the cached user that the e-card menu action checks. It runs at start and on each
     * login, logout or user-refresh event.
     */
    private void initUserInfo() {
        UserBlf userBlf = new UserBlf();
        userInfoBean = userBlf.getUserInfo();
    }

    /**
     * 创建带频道ID的实例
     */
    public static BusinessFragment newInstance(String channelid) {
        // The channel ID travels in the arguments bundle and is read back in initView, with an
        // empty string as the default.
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelid);
        BusinessFragment businessFragment = new BusinessFragment();
        businessFragment.setArguments(bundle);
        return businessFragment;
    }

    private void requestFrThemeInfos() {
        BusinessModel businessModel = new BusinessModel();
        // The result is cast without a check. A failure leaves the previous list in place and
        // shows nothing.
        businessModel.requestFrThemeList((boolean success, Object result) -> {
            if (success && result instanceof List) {
                workThemeBeans = (List<WorkThemeBean>) result;
            }
        });
    }


    /**
     * 请求主题服务的数据
     */
    private void requestThemeInfos(ResourceBean resourceBean, int curType) {
        // The curType parameter shadows the field and decides where the list goes. With 1 the list
        // is stored as the personal list and the theme adapter built by showThemeInfos is
        // refreshed; with any other value it is only stored as the legal list. A failed call shows
        // a toast when the result is a String.
        BusinessModel businessModel = new BusinessModel();
        businessModel.requestData(resourceBean.getResourceid(), (boolean success, Object result) -> {
            if (success) {
                if (result instanceof List) {
                    if (curType == 1) {
                        grThemeResBeanList = (List<ResourceBean>) result;
                        lightAppThemeAdapter.notifyRefresh((List<ResourceBean>) result);
                    }else{
                        frThemeResBeanList = (List<ResourceBean>) result;
                    }
                }
            } else if (result instanceof String) {
                ToastUtils.showLong((String) result);
            }
        });
    }

    private void setMoreMenu() {
        // Installed through DoubleClickUtils with a 500 ms interval. The dialog opens only if the
        // menu list has entries.
        DoubleClickUtils.setSingleClick(topMoreIv, v -> {
            if (null != menuList && menuList.size() > 0) {
                MoreMenuDialog moreMenuDialog = new MoreMenuDialog(getActivity(), menuList);
                moreMenuDialog.setListener(action -> {
                    // Known action keys call into MainActivity or the e-card package; any other
                    // action string is opened as a URL.
                    switch (action) {
                        case "appscan":
                            if (getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).scan();
                            }
                            break;
                        case "appshare":
                            if (getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).doShare();
                            }
                            break;
                        case "appecard":
                            // The e-card package opens only when the check on the cached user
                            // passes.
                            if(ExtensionFunKt.check(userInfoBean,getActivity(),true)){
                                DzzzUtlisKt.openLicensePackage(getActivity());
                            }
                            break;
                        default:
                            StartUtils.startUrl(action, null, null, false, false);
                            break;
                    }
                    // The listener is a function that must return a value, so the lambda returns
                    // null.
                    return null;
                });
                moreMenuDialog.show();
            }
        }, 500);
    }

    private void setTopGradient() {
        homeRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    View view = layoutManager.findViewByPosition(0);
                    if (view == null) return;
                    // Fade distance: the first item's height is taken as screenWidth*84/125, less
                    // the status bar and the 44dp bar. The multiply and divide run in int
                    // arithmetic, e.g. width 1080 gives 90720/125 = 725; with a 63px status bar
                    // and 132px for 44dp, maxScrollY is 530.
                    float maxScrollY = (ScreenUtils.getScreenWidth() * 84 / 125) - BarUtils.getStatusBarHeight() - DensityUtils.dp2px(44F);
                    float scrollY = -view.getTop();
                    if (scrollY <= maxScrollY) {
                        // Alpha grows linearly from 0 to 255, e.g. scrollY 265 of 530 gives 127.
                        // At 180 and above (from about 375px in that example), the bar switches to
                        // dark icons and text on white.
                        int gradientProgress = (int) ((scrollY / maxScrollY) * 255);
                        isDark = gradientProgress >= 180;
                        BarUtils.setStatusBarMode(getActivity(), isDark);
                        cl_topbar.setBackgroundColor(Color.argb(gradientProgress, 255, 255, 255));
                        tv_site_name.setTextColor(Color.parseColor(gradientProgress >= 180 ? "#333333" : "#ffffff"));
                        iv_site_pulldown.setImageTintList(ColorStateList.valueOf(gradientProgress >= 180 ? Color.parseColor("#1A1A1A") : Color.WHITE));
                        top_message_iv.setImageTintList(ColorStateList.valueOf(gradientProgress >= 180 ? Color.parseColor("#1A1A1A") : Color.WHITE));
                        topMoreIv.setImageTintList(ColorStateList.valueOf(gradientProgress >= 180 ? Color.parseColor("#1A1A1A") : Color.WHITE));
                        searchRl.setCustomBg(Color.parseColor(gradientProgress >= 180 ? "#F5F5F5" : "#1F000000"), 0, 0, DensityUtils.dp2px(15F));
                        searchIv.setImageTintList(ColorStateList.valueOf(gradientProgress >= 180 ? Color.parseColor("#757575") : Color.WHITE));
                        for (int i = 0; i < search_keyword_vf.getChildCount(); i++) {
                            if (search_keyword_vf.getChildAt(i) instanceof TextView) {
                                if (gradientProgress >= 180) {
                                    ((TextView) search_keyword_vf.getChildAt(i)).setTextColor(Color.parseColor("#888888"));
                                } else {
                                    ((TextView) search_keyword_vf.getChildAt(i)).setTextColor(Color.argb(180, 255, 255, 255));
                                }

                            }
                        }
                    } else {
                        // Past the fade distance, only the background is set to opaque white; the
                        // colors keep the state of the last in-range frame.
                        cl_topbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    }
                } else {
                    // Once the first item is off screen, the full dark state is applied, however
                    // fast the scroll passed through the fade range.
                    isDark = true;
                    BarUtils.setStatusBarMode(getActivity(), true);
                    cl_topbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    tv_site_name.setTextColor(Color.parseColor("#333333"));
                    iv_site_pulldown.setImageTintList(ColorStateList.valueOf(Color.parseColor("#1A1A1A")));
                    top_message_iv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#1A1A1A")));
                    topMoreIv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#1A1A1A")));
                    searchRl.setCustomBg(Color.parseColor("#F5F5F5"), 0, 0, DensityUtils.dp2px(15F));
                    searchIv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#757575")));
                    for (int i = 0; i < search_keyword_vf.getChildCount(); i++) {
                        if (search_keyword_vf.getChildAt(i) instanceof TextView) {
                            ((TextView) search_keyword_vf.getChildAt(i)).setTextColor(Color.parseColor("#888888"));
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The start of any scroll hides MainActivity's floating side button if it is
                // showing.
                if (getActivity() instanceof MainActivity) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        if (((MainActivity) getActivity()).attachSideBtn.isShow) {
                            ((MainActivity) getActivity()).floatingAnimateOut();
                        }
                    }
                }
            }
        });
    }

    private void setWeatherInfo() {
        BusinessModel businessModel = new BusinessModel();
        // Runs each time a banner bean is processed. The list is pushed to the account-change
        // adapter, which showData creates just before this call.
        businessModel.requestWeatherInfoList((boolean success, Object result) -> {
            if (success) {
                if (result instanceof List) {
                    weatherEntities = (List<WeatherEntity>) result;
                    if (businessAccountChangeAdapter != null) {
                        businessAccountChangeAdapter.notifyWeacherInfo(weatherEntities);
                    }
                }
            }
        });
    }


    private void showBanner(List<InfoBean> infoBeans, String sign) {
        // Without infos no banner adapter is added, but showData still adds the account-change
        // adapter after this call.
        if (infoBeans == null || infoBeans.size() == 0) return;
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginBottom(DensityUtils.dp2px(0.5F));
        InfoBannerBusinessAdapter infoBannerBusinessAdapter = new InfoBannerBusinessAdapter(singleLayoutHelper, sign);
        mAdapters.add(infoBannerBusinessAdapter);
        List<String> imgStr = new ArrayList<>();
        List<String> titleStr = new ArrayList<>();
        for (InfoBean infoBean : infoBeans) {
            String imageUrl = infoBean.getImageurl();
            // Only the first of several comma-separated images is used, and its _middle size is
            // swapped for _big, e.g. "p1_middle.jpg,p2_middle.jpg" becomes "p1_big.jpg".
            if (imageUrl.contains(",")) {
                String[] split = imageUrl.split(",");
                imageUrl = split[0].replaceAll("_middle", "_big");
            } else {
                imageUrl = imageUrl.replaceAll("_middle", "_big");
            }
            imgStr.add(imageUrl);
            titleStr.add(infoBean.getTitletext());
        }
        infoBannerBusinessAdapter.notifyRefresh(imgStr, titleStr);
        // The click position indexes the same infoBeans list the images were built from, so both
        // keep the same order.
        infoBannerBusinessAdapter.setOnBannerClickListener(position -> {
            InfoBean infoBean = infoBeans.get(position);
            ExtensionFunKt.intentByInfoType(infoBean, getActivity());
        });
    }

    private void showBusinessAccoutChangeAdapter() {
        // Adds the personal/legal switcher. A tap on the current type is ignored; any other index
        // triggers changeAccountAdapter.
        businessAccountChangeAdapter = new BusinessAccountChangeAdapter(new LinearLayoutHelper());
        mAdapters.add(businessAccountChangeAdapter);
        businessAccountChangeAdapter.setOnItemClickListener(index -> {
            if(curType != index){
                changeAccountAdapter(index);
            }
        });
    }

    /**
     * 显示热门应用
     */
    private void showHotLightApps(ResourceBean resourceBean) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(Color.WHITE);
        gridLayoutHelper.setMarginTop(DensityUtils.dp2px(3F));
        gridLayoutHelper.setMarginLeft(DensityUtils.dp2px(12F));
        gridLayoutHelper.setMarginRight(DensityUtils.dp2px(12F));
        List<LightAppBean> lightApps = null;
        // At most four hot apps are shown, and the grid does not auto-expand items to fill the
        // row.
        if (resourceBean.getApps().size() > 4) {
            lightApps = resourceBean.getApps().subList(0, 4);
        } else {
            lightApps = resourceBean.getApps();
        }
        lightAppHotAdapter = new LightAppHotAdapter(gridLayoutHelper, lightApps);
        lightAppHotAdapter.setOnItemClickListener(new LightAppHotAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LightAppBean lightAppBean, int position) {
                // An app whose service introduction is "native" opens the department screen for
                // the stored area code, using a fixed default code when none is stored. Other apps
                // open by their type.
                if(lightAppBean!=null && lightAppBean.getServiceintroduction().equals("native")){
                    WorkDeptActivity.start(getContext(), SPUtils.getInstance().getString("areaCode","410100000000"));
                }else{
                    ExtensionFunKt.openByAppType(lightAppBean);
                }
            }
        });
        mAdapters.add(lightAppHotAdapter);
    }

    /**
     * 显示栏目列表
     */
    private void showInfoList(ResourceBean resourceBean, List<InfoBean> infolist) {
        // An empty or null list adds no section.
        if (infolist != null && infolist.size() > 0) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setBgColor(Color.WHITE);
            linearLayoutHelper.setMarginBottom(DensityUtils.dp2px(10F));
            InfoListDelegateAdapter infoListDelegateAdapter = new InfoListDelegateAdapter(linearLayoutHelper, getActivity());
            mAdapters.add(infoListDelegateAdapter);
            infoListDelegateAdapter.notifyRefresh(infolist);
            infoListDelegateAdapter.setOnItemClickListener((infoListBean, position) -> {
                InfoBean infoBean = infolist.get(position);
                ExtensionFunKt.intentByInfoType(infoBean, getActivity());
            });
        }
    }

    /**
     * 显示政府信息公开
     */
    private void showNotice(ResourceBean resourceBean, List<InfoBean> infolist) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; infolist != null && i < infolist.size(); i++) {
            titles.add(infolist.get(i).getTitletext());
        }
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginBottom(DensityUtils.dp2px(10F));
        InfoListNoticeAdapter infoListNoticeAdapter;
        // The adapter receives the full info list. Tapping any item opens the column view for the
        // whole resourceBean rather than for that item.
        infoListNoticeAdapter = new InfoListNoticeAdapter(infolist);
        mAdapters.add(infoListNoticeAdapter);
        infoListNoticeAdapter.setOnClickListener(new InfoListNoticeAdapter.OnClickListener() {
            @Override
            public void onItemClick(@NotNull InfoBean infoBean) {
                WrapFragmentActivity.intent(getActivity(), resourceBean);
            }
        });
    }

    /**
     * 搜索关键字
     */
    private void showSearchKeyword() {
        // Splits the keyword string on commas, e.g. "a,b,c" gives three flipper pages. The old
        // pages are removed first so a refresh does not duplicate them.
        List<String> listKeys = Arrays.asList(businessSearchHintStr.split(","));
        search_keyword_vf.removeAllViews();
        for (int i = 0; i < listKeys.size(); i++) {
            String key = listKeys.get(i);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(13);
            // Matches the light-state keyword color that the scroll listener uses before the bar
            // turns dark.
            textView.setTextColor(Color.argb(180, 255, 255, 255));
            textView.setText(key);
            search_keyword_vf.addView(textView);
            textView.setOnClickListener(v -> {
                // Each page starts a search prefilled with its own keyword.
                SearchActivity.start(getActivity(),"",key);
            });
        }
        // A single keyword stays static.
        if (listKeys.size() > 1) {
            search_keyword_vf.startFlipping();
        }
    }


    /**
     * 显示特色办事
     */
    private void showSpecialLightApps(ResourceBean resourceBean) {
        // Adds a title row with the resource's name, followed by a two-column grid of its apps
        // with a 12dp gap.
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginTop(DensityUtils.dp2px(10F));
        singleLayoutHelper.setMarginLeft(DensityUtils.dp2px(12F));
        singleLayoutHelper.setMarginRight(DensityUtils.dp2px(12F));
        CommonTitleAdapter commonTitleAdapter = new CommonTitleAdapter(singleLayoutHelper, resourceBean.getResourcename());
        mAdapters.add(commonTitleAdapter);
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setMarginLeft(DensityUtils.dp2px(12F));
        gridLayoutHelper.setMarginRight(DensityUtils.dp2px(12F));
        gridLayoutHelper.setPaddingLeft(DensityUtils.dp2px(12F));
        gridLayoutHelper.setPaddingRight(DensityUtils.dp2px(12F));
        gridLayoutHelper.setPaddingTop(DensityUtils.dp2px(6F));
        gridLayoutHelper.setPaddingBottom(DensityUtils.dp2px(12F));
        gridLayoutHelper.setHGap(DensityUtils.dp2px(12F));
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(Color.WHITE);
        lightAppSpecialAdapter = new LightAppSpecialAdapter(gridLayoutHelper, resourceBean.getApps());
        mAdapters.add(lightAppSpecialAdapter);
        lightAppSpecialAdapter.setOnItemClickListener(new LightAppSpecialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LightAppBean lightAppBean, int position) {
                ExtensionFunKt.openByAppType(lightAppBean);
            }
        });
    }

    /**
     * 显示主题服务
     */
    private void showThemeInfos(ResourceBean resourceBean, List<ResourceBean> datas) {
        // Runs last in showData. It adds the title row to mAdapters, attaches every base adapter
        // at once with addAdapters, and only then appends the theme list at index
        // mAdapters.size(), keeping it outside mAdapters.
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginLeft(DensityUtils.dp2px(12F));
        singleLayoutHelper.setMarginRight(DensityUtils.dp2px(12F));
        singleLayoutHelper.setMarginTop(DensityUtils.dp2px(10F));
        CommonTitleAdapter commonTitleAdapter = new CommonTitleAdapter(singleLayoutHelper, resourceBean.getResourcename());
        mAdapters.add(commonTitleAdapter);
        // Stored in a field so addGrThemeAdapters can reuse the same margins when switching back.
        themeHelper = new LinearLayoutHelper();
        themeHelper.setMarginLeft(DensityUtils.dp2px(12F));
        themeHelper.setMarginRight(DensityUtils.dp2px(12F));
        themeHelper.setMarginBottom(DensityUtils.dp2px(55F));
        lightAppThemeAdapter = new LightAppThemeAdapter(themeHelper, datas);
        lightAppThemeAdapter.setOnItemMoreClickListener((resourceBean1, clickType) -> {
            String spec1 = resourceBean1.getSpec1();
            if (!StringUtils.isTrimEmpty(spec1)) {
                if (spec1.contains("?")) {
                    spec1 = spec1 + "&colId=" + resourceBean1.getResourceid();
                } else {
                    spec1 = spec1 + "?colId=" + resourceBean1.getResourceid();
                }
                StartUtils.startUrl(spec1, resourceBean1.getResourcename(), null, false, false);
            }
        });
        // None of the adapters that showData queues are attached to delegateAdapter before this
        // call.
        delegateAdapter.addAdapters(mAdapters);
        delegateAdapter.addAdapter(mAdapters.size(), lightAppThemeAdapter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.business_fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        initUserInfo();
        BusinessModel businessModel = new BusinessModel();
        // The more menu is fetched once here; on failure, topMoreIv gets no click handler.
        businessModel.requestMenu((boolean success, Object result) -> {
            if (success && result instanceof List) {
                menuList = (List<MenuBean>) result;
                setMoreMenu();
            }
        });
        // Each subscription ends at ON_DESTROY. Each event only re-reads the user, so the e-card
        // check sees the current login.
        RxBus.getInstace().toObservable("login").compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(o -> {
            initUserInfo();
        });
        RxBus.getInstace().toObservable("logout").compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(o -> {
            initUserInfo();
        });
        RxBus.getInstace().toObservable("refreshUser").compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(o -> {
            initUserInfo();
        });
    }

    @Override
    protected void initView() {
        // Pushes the top bar below the status bar. The refresh spinner is offset by the same
        // height so it appears under the bar.
        cl_topbar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        // mutate() gives this icon its own drawable state, so the 180 alpha does not spread to
        // other views sharing the drawable.
        searchIv.getDrawable().mutate().setAlpha(180);
        refreshLayout.setColorSchemeResources(R.color.app_theme_color);
        refreshLayout.setProgressViewOffset(true, BarUtils.getStatusBarHeight(), 320);
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelid = bundle.getString(CHANNEL_ID, "");
        }
        // Results come back through showData or showEmptyView.
        presenter.requestData(channelid);
        layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);
        // Caps the number of recycled holders kept per view type ID, since the items of all
        // sub-adapters share one RecyclerView.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        //设置ViewHolder复用个数
        viewPool.setMaxRecycledViews(1, 1);
        viewPool.setMaxRecycledViews(2, 1);
        viewPool.setMaxRecycledViews(3, 2);
        viewPool.setMaxRecycledViews(4, 1);
        viewPool.setMaxRecycledViews(5, 10);
        viewPool.setMaxRecycledViews(6, 10);
        viewPool.setMaxRecycledViews(14, 1);
        viewPool.setMaxRecycledViews(15, 1);
        homeRv.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        homeRv.setAdapter(delegateAdapter);
        refreshLayout.setOnRefreshListener(() -> {
            // Reset to personal because showData rebuilds the personal sections.
            curType = 1;
            presenter.requestData(channelid);
        });
        top_message_iv.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MessageActivity.class);
            startActivity(intent);
        });
        setTopGradient();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, the flipper is restarted and the status bar mode last chosen by the
        // scroll listener is reapplied.
        if (!hidden) {
            search_keyword_vf.stopFlipping();
            search_keyword_vf.startFlipping();
            BarUtils.setStatusBarMode(getActivity(),isDark);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume so a changed area name shows up; a fixed city name is the
        // default.
        tv_site_name.setText(SPUtils.getInstance().getString("areaName", "郑州市"));
    }

    @Override
    public void setPresenter() {
        presenter = new BusinessPresenter();
    }

    @Override
    public void showData(@NotNull List<ResourceBean> resourceBeans) {
        // Tears down the previous layout before building the new one. The old base adapters and
        // both theme adapters are removed, the adapter is cleared, mAdapters is replaced, and the
        // adapter is set again to drop views bound to old items.
        refreshLayout.setRefreshing(false);
        general_status_view.hideView();
        allList = resourceBeans;
        delegateAdapter.removeAdapters(mAdapters);
        delegateAdapter.removeAdapter(lightAppThemeAdapter);
        delegateAdapter.removeAdapter(bussinessThemeAdapter);
        delegateAdapter.clear();
        mAdapters = new LinkedList<>();
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);
        // Beans are matched by spec. Banner adapters are added as the banner bean is met, while
        // the personal and legal beans are only stored for the fixed sequence after the loop.
        for (ResourceBean bean : resourceBeans) {
            if (bean.getSpec().equals("bannar")) {
                showBanner(bean.getInfos(), bean.getCommontype());
                showBusinessAccoutChangeAdapter();
                setWeatherInfo();
            } else if (bean.getSpec().equals("hot_person")) {
                grHotResourceBean = bean;
            } else if (bean.getSpec().equals("special_person")) {
                grSpecialResourceBean = bean;
            } else if (bean.getSpec().equals("work_person")) {
                grThemeResourceBean = bean;
                // The personal and legal theme lists are both requested when the personal work
                // bean is met.
                requestThemeInfos(grThemeResourceBean, 1);
                requestFrThemeInfos();
            } else if (bean.getSpec().equals("special_legal")) {
                frSpecialResourceBean = bean;
            } else if (bean.getSpec().equals("hot_legal")) {
                frHotResourceBean = bean;
            } else if (bean.getSpec().equals("work_legal")) {
                frThemeResourceBean = bean;
            } else if (bean.getSpec().equals("worksearch")) {//搜索关键字
                businessSearchHintStr = bean.getSpec1();
                showSearchKeyword();
            }
        }
        // These read the personal beans set in the loop, so the hot_person, special_person and
        // work_person specs must appear in the response. The resulting order is banner, switcher,
        // hot apps, special title and grid, theme title and list.
        showHotLightApps(grHotResourceBean);
        showSpecialLightApps(grSpecialResourceBean);
        // Passes the personal list from the previous response, or null on the first load;
        // requestThemeInfos refreshes the adapter when the new list arrives.
        showThemeInfos(grThemeResourceBean, grThemeResBeanList);
        bottomTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        refreshLayout.setRefreshing(false);
        // Being offline shows a toast in every case.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.ppplugin_no_network_prompt);
        }
        // The empty page replaces the list only if nothing has been built yet, so an earlier
        // result stays visible after a failed refresh.
        if (mAdapters == null || mAdapters.size() <= 0) {
            general_status_view.showEmpty(R.layout.general_nodata_view);
            bottomTv.setVisibility(View.GONE);
        }
    }
}
