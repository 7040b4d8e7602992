/*
 * Builds the city home screen as one vlayout list whose sections come from a list of resource
 * descriptors, and turns pull-to-refresh, scrolling and bus events into presenter requests and top
 * bar restyling. initView creates the refresh layout, recycler, shared adapters and scroll
 * listener. initData then asks the presenter for the resource list, the user's apps and the menu.
 * The presenter answers through showData, which rebuilds mAdapters in resource order and hands
 * them to delegateAdapter. Later callbacks such as showColList, showSmartCity and showMineAppList
 * fill adapters already placed in that list. showTheme, isDark and searchTvList are shared between
 * showData, the scroll listener and onHiddenChanged so the top bar stays consistent with whichever
 * banner kind was rendered.
 */
package com.eldero.android.product.appproject.cityhome

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.eldero.android.complat.FBase
import com.eldero.android.complat.utils.BarUtils
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.widget.JmStatusView
import com.eldero.android.complat.widget.roundwidget.JmRoundLinearLayout
import com.eldero.android.product.R
import com.eldero.android.product.appproject.MainActivity
import com.eldero.android.product.appproject.cityhome.adapter.CityBannerAdapter
import com.eldero.android.product.appproject.cityhome.adapter.CityBottomAdapter
import com.eldero.android.product.appproject.cityhome.adapter.CityIntoZzAdapter
import com.eldero.android.product.appproject.cityhome.adapter.CityOneThingAdapter
import com.eldero.android.product.appproject.cityhome.adapter.CityResourceBannerAdapter
import com.eldero.android.product.appproject.cityhome.adapter.CitySmartCityAdapter
import com.eldero.android.product.appproject.cityhome.adapter.CityWorkColumnAdapter
import com.eldero.android.product.appproject.cityhome.adapter.ItemBottomAdapter
import com.eldero.android.product.appproject.menu.MenuBean
import com.eldero.android.product.appproject.servicezone.ServiceZoneAdapter
import com.eldero.android.product.appproject.work.activity.WorkListForHomeActivity
import com.eldero.android.product.base.BaseFragment
import com.eldero.android.product.component.column.ResourceBean
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter
import com.eldero.android.product.component.columnx.ColumnXAppsActivity
import com.eldero.android.product.component.infolist.InfoBean
import com.eldero.android.product.component.infolist.adapter.InfoListNoticeAdapter
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.component.lightapp.activity.AppManagerActivity
import com.eldero.android.product.component.lightapp.adapter.LightAppAdapter
import com.eldero.android.product.component.mine.adapter.MineCardAdapter
import com.eldero.android.product.component.user.model.UserBlf
import com.eldero.android.product.component.user.model.UserInfoBean
import com.eldero.android.product.config.BaseConfig
import com.eldero.android.product.utils.check
import com.eldero.android.product.utils.getLicenseWithTypeCode
import com.eldero.android.product.utils.intentByInfoType
import com.eldero.android.product.utils.openByAppType
import com.eldero.android.product.utils.openLicensePackage
import com.eldero.android.product.utils.RxBus
import com.eldero.android.product.widget.DispatchRecyclerView

import java.util.LinkedList

/**
 * View side of the city home contract; every presenter callback here writes to views that initView
 * must already have created, because delegateAdapter and the section adapter fields are lateinit.
 */
class CityFragment : BaseFragment<CityPresenter>() , CityContract.View {

    /**
     * Adapters for the sections currently shown, in display order; kept so showData can remove
     * exactly these from delegateAdapter before building the next set.
     */
    private val mAdapters: MutableList<DelegateAdapter.Adapter<*>> = LinkedList()
    /**
     * Read from the fragment arguments in initData and reused by pull-to-refresh, so it must be
     * set before any refresh can fire.
     */
    private lateinit var resourceid:String
    /**
     * Created once in initRv and reused across every showData rebuild; calling showData or
     * showEmptyView before initRv throws because it is lateinit.
     */
    private lateinit var delegateAdapter: DelegateAdapter

    /**
     * True only while the current data contains an "activitytheme" banner; it switches the top bar
     * from a fixed opaque style to the scroll-driven fade in onScrolled and picks the search hint
     * colour.
     */
    private var showTheme = false
    private lateinit var serviceZoneAdapter: ServiceZoneAdapter
    private lateinit var appAdapter: LightAppAdapter
    private lateinit var smartCityAdapter: CitySmartCityAdapter
    /**
     * Groups returned by requestSmartCity; the "换一批" title action cycles through them using
     * smartCityPoi.
     */
    private var smartcityList:List<ResourceBean>? = null
    /**
     * Index into smartcityList of the group on screen; reset to 0 whenever a new list arrives or
     * the list is missing.
     */
    private var smartCityPoi = 0
    private var mNoticeAdapter:InfoListNoticeAdapter? = null
    //我的应用
    private var mineAppsList: MutableList<LightAppBean> = ArrayList()

    //menu
    var menuList: List<MenuBean>? = null
    /**
     * Reloaded from UserBlf on start and on every login, logout or refreshUser event; the userId
     * it holds is what requestMineApps is called with.
     */
    var userInfoBean: UserInfoBean? = null

    /**
     * Last status bar mode applied by the scroll or banner code, kept so onHiddenChanged can
     * restore it when the tab becomes visible again.
     */
    private var isDark = false

    /**
     * Every hint TextView added to the keyword flipper, so the scroll listener can recolour them
     * together with the rest of the top bar.
     */
    private val searchTvList = mutableListOf<TextView>()

    companion object {
        // Stores resourceid in the arguments bundle so it survives fragment recreation; initData
        // reads it back, defaulting to an empty string.
        fun newInstance(resourceid: String): Fragment {
            val fragment = CityFragment()
            val bundle = Bundle()
            bundle.putString("resourceid", resourceid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.city_fragment
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        // A missing argument bundle or key yields "", which is still sent to requestData.
        resourceid = arguments?.getString("resourceid","") ?: ""
        initUserInfo()
        // The three requests are independent; their answers arrive through showData,
        // showMineAppList and showMenu in whatever order the presenter delivers them.
        presenter.requestData(resourceid)
        presenter.requestMineApps(userInfoBean?.userId)
        presenter.requestMenu()

        // Each subscription is bound until ON_DESTROY, so the bus stops calling into the fragment
        // once its view and presenter are gone.
        RxBus.getInstace().toObservable("login").compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe {
            initUserInfo()
            presenter.requestMineApps(userInfoBean?.userId)
        }

        // On logout the user info is reloaded and the app list is requested with an empty id
        // rather than the reloaded userId.
        RxBus.getInstace().toObservable("logout").compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe {
            initUserInfo()
            presenter.requestMineApps("")
        }

        // Only refreshes the cached user info; no list is reloaded.
        RxBus.getInstace().toObservable("refreshUser").compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe {
            initUserInfo()
        }
        // Reloads the user's apps with the cached userId, without reloading user info first.
        RxBus.getInstace().toObservable("refreshMineApp").compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe {
            presenter.requestMineApps(userInfoBean?.userId)
        }
    }

    override fun initView() {
        val homeTopBar = root.findViewById<ConstraintLayout>(R.id.home_topbar)
        // Pads the top bar by the status bar height so its content is drawn below the status bar.
        homeTopBar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)

        val topMessageRL = root.findViewById<ConstraintLayout>(R.id.top_message_rl)
        topMessageRL.setOnClickListener(InitViewMessageClickListener(topMessageRL, 500, this))

        val topMoreIv = root.findViewById<ImageView>(R.id.top_more_iv)
        topMoreIv.setOnClickListener(InitViewMoreMenuClickListener(topMoreIv, 500, this))

        initRv()

    }


    /**
     * When the tab is shown again the flipper is stopped and restarted so it resumes cycling, and
     * the status bar mode saved in isDark is reapplied.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            root.findViewById<ViewFlipper>(R.id.search_keyword_vf).stopFlipping()
            root.findViewById<ViewFlipper>(R.id.search_keyword_vf).startFlipping()
            BarUtils.setStatusBarMode(activity!!,isDark)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initRv() {
        val refreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.general_refresh_layout)
        //设置主题色
        refreshLayout.setColorSchemeResources(R.color.app_theme_color)
        //设置偏移量
        refreshLayout.setProgressViewOffset(true, BarUtils.getStatusBarHeight(), 320)
        // Pull-to-refresh reloads only the resource list and the user's apps, not the menu; the
        // spinner is stopped later in showData or showEmptyView.
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.requestData(resourceid)
                presenter.requestMineApps(userInfoBean?.userId)

            }
        })

        // vlayout arranges each sub-adapter with its own LayoutHelper, so the list can mix single,
        // linear and grid sections.
        val layoutManager = VirtualLayoutManager(activity!!)
        val recyclerView = root.findViewById<DispatchRecyclerView>(R.id.general_recycler_view)
        layoutManager.setLayoutViewFactory(ImageLayoutViewFactory)
        recyclerView.layoutManager = layoutManager
        // With the true flag, sub-adapters share item view types, which lets the shared pool below
        // reuse holders across sections.
        delegateAdapter = DelegateAdapter(layoutManager, true)
        recyclerView.adapter = delegateAdapter
        // A shared pool with a per-view-type cap on how many detached holders are kept for reuse;
        // types not listed keep RecyclerView's default cap.
        val pool = RecyclerView.RecycledViewPool()
        pool.setMaxRecycledViews(14, 5)
        pool.setMaxRecycledViews(15, 5)
        pool.setMaxRecycledViews(16, 1)
        pool.setMaxRecycledViews(17, 8)
        pool.setMaxRecycledViews(18, 8)
        pool.setMaxRecycledViews(19, 2)
        pool.setMaxRecycledViews(20, 1)
        pool.setMaxRecycledViews(21, 3)
        pool.setMaxRecycledViews(22, 5)
        pool.setMaxRecycledViews(23, 1)
        pool.setMaxRecycledViews(24, 2)
        pool.setMaxRecycledViews(25, 1)
        pool.setMaxRecycledViews(26, 1)
        pool.setMaxRecycledViews(101, 5)
        recyclerView.setRecycledViewPool(pool)


        // Scrolling controls the floating side button in MainActivity and, when a theme banner is
        // shown, the colours of the top bar.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any non-idle state, dragging or settling, hides the side button, and only when
                // it is shown and the host is MainActivity.
                if (activity is MainActivity && newState != RecyclerView.SCROLL_STATE_IDLE) {
                    val attachSideBtn = (activity as MainActivity).getAttachSideBtn()
                    if (attachSideBtn.isShow) {
                        (activity as MainActivity).floatingAnimateOut()
                    }
                }
            }

            // Runs on every scroll delta; with showTheme false it does nothing, so the fixed style
            // applied in showBanner stays as it is.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (showTheme) {
                    // Position 0 is the first adapter added in showData; the fade only applies
                    // while that header item is at least partly on screen.
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        val child = layoutManager.findViewByPosition(0)   //得到头部的view。以判断移动的距离
                        child ?: return
                        // Fade distance in pixels, e.g. a 1080 px wide screen gives 1080*84/125 =
                        // 725 (integer division), minus a 72 px status bar and 132 px for 44dp at
                        // 3x density, which leaves 521.
                        val move = ScreenUtils.getScreenWidth() * 84 / 125 - BarUtils.getStatusBarHeight() - DensityUtils.dp2px(44f)
                        // The header's top goes negative as it scrolls up, so its negation is the
                        // distance scrolled past the top.
                        val scrollY = -child.top
                        if (scrollY <= move) {
                            // Maps 0..move onto alpha 0..255, e.g. scrollY 260 with move 521 gives
                            // 260/521*255 = 127, still below the 180 switch point, which is
                            // reached near scrollY 368.
                            val alpha: Int = (scrollY * 1.0f / move * 255).toInt()
                            // At alpha 180 and above every top bar element switches together to
                            // the dark-on-light style, and the divider appears.
                            isDark = alpha >= 180
                            root.findViewById<View>(R.id.top_divider_view).visibility = if (alpha >= 180) View.VISIBLE else View.GONE
                            BarUtils.setStatusBarMode(activity!!, alpha >= 180)

                            root.findViewById<ConstraintLayout>(R.id.home_topbar).setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                            root.findViewById<TextView>(R.id.site_name_tv).setTextColor(Color.parseColor(if (alpha >= 180) "#333333" else "#ffffff"))

                            root.findViewById<ImageView>(R.id.site_arrow_iv).imageTintList = ColorStateList
                                .valueOf(if (alpha >= 180) Color.parseColor("#1A1A1A") else Color.WHITE)

                            root.findViewById<ImageView>(R.id.top_message_iv).imageTintList = ColorStateList
                                .valueOf(if (alpha >= 180) Color.parseColor("#1A1A1A") else Color.WHITE)
                            root.findViewById<ImageView>(R.id.top_more_iv).imageTintList = ColorStateList
                                .valueOf(if (alpha >= 180) Color.parseColor("#1A1A1A") else Color.WHITE)
                            root.findViewById<ImageView>(R.id.search_iv).imageTintList = ColorStateList
                                .valueOf(if (alpha >= 180) Color.parseColor("#757575") else Color.WHITE)
                            root.findViewById<JmRoundLinearLayout>(R.id.search_rl).setCustomBg(if (alpha >= 180) Color.parseColor("#F5F5F5") else Color.parseColor("#1F000000"),0,0,DensityUtils.dp2px(15f))

                            searchTvList.forEach {
                                if(alpha>=180){
                                    it.setTextColor(Color.parseColor("#888888"))
                                }else {
                                    it.setTextColor(Color.argb(180, 255, 255, 255))
                                }
                            }

                        }else {
                            // Past the fade distance the bar is fully opaque, but the other
                            // elements keep the colours set by the last in-range frame.
                            root.findViewById<ConstraintLayout>(R.id.home_topbar).setBackgroundColor(Color.argb(255, 255, 255, 255))
                        }
                    } else {
                        // With the header scrolled off screen, the full opaque style is forced, in
                        // case a fast fling skipped the in-range frames.
                        isDark = true
                        BarUtils.setStatusBarMode(activity!!,true)
                        root.findViewById<View>(R.id.top_divider_view).visibility = View.VISIBLE
                        root.findViewById<ConstraintLayout>(R.id.home_topbar).setBackgroundColor(Color.argb(255, 255, 255, 255))
                        root.findViewById<TextView>(R.id.site_name_tv).setTextColor(Color.parseColor("#333333"))

                        root.findViewById<ImageView>(R.id.site_arrow_iv).imageTintList = ColorStateList
                            .valueOf(Color.parseColor("#1A1A1A"))

                        root.findViewById<ImageView>(R.id.top_message_iv).imageTintList = ColorStateList
                            .valueOf(Color.parseColor("#1A1A1A"))
                        root.findViewById<ImageView>(R.id.top_more_iv).imageTintList = ColorStateList
                            .valueOf(Color.parseColor("#1A1A1A"))
                        root.findViewById<JmRoundLinearLayout>(R.id.search_rl).setCustomBg(Color.parseColor("#F5F5F5"),0,0,DensityUtils.dp2px(15f))
                        root.findViewById<ImageView>(R.id.search_iv).imageTintList = ColorStateList.valueOf(Color.parseColor("#757575"))
                        searchTvList.forEach{
                            it.setTextColor(Color.parseColor("#888888"))}
                    }
            }
        }

    })
        // 服务专区layoutHelper
        val zoneHelper = LinearLayoutHelper()
        // The service zone adapter is built once here so showData can place the same instance
        // again on each rebuild and showColList can refresh it.
        zoneHelper.marginLeft = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
        zoneHelper.marginRight = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
        serviceZoneAdapter = ServiceZoneAdapter(zoneHelper)

        // 热门应用layoutHelper
        val appHelper = GridLayoutHelper(5)
        // 5-column grid for the user's apps; with autoExpand off a short last row keeps its cell
        // widths instead of stretching.
        appHelper.setPadding(DensityUtils.dp2px(6f), 0, DensityUtils.dp2px(6f), DensityUtils.dp2px(10f))
        appHelper.bgColor = Color.WHITE
        appHelper.setAutoExpand(false)

        // Filled by showMineAppList and placed in the list by showHotApps whenever the data
        // contains a "hotapp" section.
        appAdapter = LightAppAdapter(appHelper, "3")

        // 智慧城市layoutHelper
        val smartCityHelper = GridLayoutHelper(2)
        // Two-column card grid for smart city apps; margins match the general side spacing used by
        // the service zone.
        smartCityHelper.marginLeft = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
        smartCityHelper.marginRight = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
        smartCityHelper.paddingLeft = DensityUtils.dp2px(12f)
        smartCityHelper.paddingRight = DensityUtils.dp2px(12f)
        smartCityHelper.paddingTop = DensityUtils.dp2px(16f)

        smartCityHelper.hGap = DensityUtils.dp2px(12f)
        smartCityHelper.vGap = DensityUtils.dp2px(12f)
        smartCityHelper.bgColor = Color.WHITE
        smartCityHelper.setAutoExpand(false)

        // Single instance filled through changeSmartCity; showSmartCity adds it to the list and
        // the rotation action swaps its contents.
        smartCityAdapter = CitySmartCityAdapter(smartCityHelper)

    }

    /**
     * Replaces the cached user with whatever UserBlf currently returns.
     */
    private fun initUserInfo() {
        val ub = UserBlf()
        userInfoBean = ub.getUserInfo()
    }

    /**
     * Adds the standard banner with a fixed opaque top bar; it does nothing when a theme banner
     * earlier in the same data already set showTheme.
     */
    private fun showBanner(list: List<InfoBean>,spec1: String?){
        // The styling below matches what the scroll listener applies at alpha 180 and above, so
        // both banner paths end with the same dark-on-light bar.
        if (!showTheme) {
            isDark = true
            root.findViewById<View>(R.id.top_divider_view).visibility = View.VISIBLE
            BarUtils.setStatusBarMode(
                activity!!,
                isDark
            )
            root.findViewById<ConstraintLayout>(R.id.home_topbar).setBackgroundColor(
                Color.argb(
                    255,
                    255,
                    255,
                    255
                )
            )
            root.findViewById<TextView>(R.id.site_name_tv).setTextColor(
                Color.parseColor("#333333")
            )

            root.findViewById<ImageView>(R.id.site_arrow_iv).imageTintList = ColorStateList
                .valueOf(Color.parseColor("#1A1A1A"))
            root.findViewById<JmRoundLinearLayout>(R.id.search_rl).setCustomBg(
                Color.parseColor(
                    "#F5F5F5"
                ), 0, 0, DensityUtils.dp2px(15f)
            )
            // mutate() gives this ImageView its own drawable state, so changing alpha does not
            // affect other views sharing the same drawable.
            val searchDrawable = root.findViewById<ImageView>(R.id.search_iv).drawable.mutate()
            searchDrawable.alpha = 255
            root.findViewById<ImageView>(R.id.search_iv).imageTintList = ColorStateList.valueOf(
                Color.parseColor("#757575")
            )

            root.findViewById<ImageView>(R.id.top_message_iv).imageTintList = ColorStateList
                .valueOf(Color.parseColor("#1A1A1A"))
            root.findViewById<ImageView>(R.id.top_more_iv).imageTintList = ColorStateList
                .valueOf(Color.parseColor("#1A1A1A"))

            val singleLayoutHelper = SingleLayoutHelper()
            // Pushes the banner down by the status bar height plus 44dp, the same amount
            // subtracted when computing the theme fade distance.
            singleLayoutHelper.marginTop = BarUtils.getStatusBarHeight() + DensityUtils.dp2px(44f)
            val adapter = CityBannerAdapter(singleLayoutHelper)
            mAdapters.add(adapter)
            val bannerUrlList: MutableList<String> = ArrayList()
            val titleList: MutableList<String> = ArrayList()
            // spec1 caps the number of slides, e.g. "3" keeps the first three items; empty means
            // 5, and text that is not an integer makes toInt throw.
            val spec1Num = if (!StringUtils.isEmpty(spec1)) {
                spec1!!.toInt()
            } else 5
            // subList is a view of the original list; click positions index the full list, which
            // lines up because slides are its first entries.
            val subList: List<InfoBean> = if (list.size > spec1Num) list.subList(0, spec1Num) else list
            for (bannerBean in subList) {
                var imageurl = bannerBean.imageurl
                // Only the first entry of a comma-separated image field is shown, e.g.
                // "a.jpg,b.jpg" becomes "a.jpg".
                if (imageurl.contains(",")) {
                    val imageurls = imageurl.split(",").toTypedArray()
                    imageurl = imageurls[0]
                }
                bannerUrlList.add(imageurl)
                titleList.add(bannerBean.titletext)
            }
            adapter.notifyRefresh(bannerUrlList, titleList)
            adapter.setOnBannerClickListener{position ->
                list[position].intentByInfoType(activity!!)}
        }
    }

    /**
     * Adds a titled card section with a "全部" action; both the title and the card open licence
     * pages only when userInfoBean.check passes.
     */
    private fun showCardView(resourceName: String) {
        val infoTitleAdapter = ColumnTitleAdapter(resourceName, true, "全部")
        infoTitleAdapter.setListener {
            // The activity is cast without a null check, so the click assumes the fragment is
            // still attached.
            if(userInfoBean.check(activity as Context)){
                openLicensePackage(activity!!)
            }
        }
        mAdapters.add(infoTitleAdapter)

        // 卡包 adapter
        val cardAdapter = MineCardAdapter()
        cardAdapter.setOnBannerClickListener {
            if(userInfoBean.check(activity as Context)){
                getLicenseWithTypeCode(activity!!,it)
            }
        }
        // The card shows one local drawable rather than server data.
        cardAdapter.notifyRefreshLocal(listOf(R.drawable.mine_card_0))
        mAdapters.add(cardAdapter)
    }

    /**
     * Adds the shared user-app grid; its items come later from showMineAppList, so the order of
     * these callbacks does not matter.
     */
    private fun showHotApps(){
        mAdapters.add(appAdapter)
    }

    /**
     * Adds a title followed by an organisation grid built from the resource's apps; the title has
     * no action attached.
     */
    private fun showIntoZz(resourceBean: ResourceBean){
        val resourceName = resourceBean.resourcename
        val infoTitleAdapter = ColumnTitleAdapter(resourceName)
        mAdapters.add(infoTitleAdapter)
        val children = resourceBean.apps
        // 入驻组织
        val intoZzAdapter = CityIntoZzAdapter(children)
        // Click handling lives in ShowIntoZzAction.
        intoZzAdapter.setOnItemClickListener(ShowIntoZzAction)
        mAdapters.add(intoZzAdapter)
    }

    /**
     * Layout "1" gives a plain 2-column grid; any other value falls back to layout "3" with the
     * same 5-column white styling as the hot apps grid.
     */
    private fun showLightApps(resourceBean: ResourceBean){
             val applayout: String
        val helper: GridLayoutHelper
        // The layout string is also passed to LightAppAdapter, so the item layout follows the same
        // choice as the grid.
        if ("1" == resourceBean.applayout) {
            applayout = resourceBean.applayout
            helper = GridLayoutHelper(2)
        } else {
            applayout = "3"
            helper = GridLayoutHelper(5)
            helper.bgColor = Color.WHITE
            helper.setPadding(
                DensityUtils.dp2px(6f),
                0,
                DensityUtils.dp2px(6f),
                DensityUtils.dp2px(10f)
            )
        }
        helper.setAutoExpand(false)
        val adapter = LightAppAdapter(helper, applayout)
        adapter.notifyRefresh(resourceBean.apps)
        adapter.setOnItemClickListener(ShowLightAppAction)

        mAdapters.add(
            adapter
        )
    }

    /**
     * Creates a new notice adapter for each rebuild and keeps it in mNoticeAdapter; clicking a
     * notice opens it through intentByInfoType.
     */
    private fun showNotice(resourceBean: ResourceBean){
        val infos = resourceBean.infos
        mNoticeAdapter= InfoListNoticeAdapter(infos)
        mAdapters.add(mNoticeAdapter!!)
        mNoticeAdapter!!.setOnClickListener(object : InfoListNoticeAdapter.OnClickListener{
            override fun onItemClick(infoBean: InfoBean) {
                infoBean.intentByInfoType(activity!!)
            }
        })
    }

    /**
     * Adds a title with a "更多" action handled by ShowOneThingAction, followed by a grid of the
     * resource's apps.
     */
    private fun showOneThing(resourceBean: ResourceBean){
        val resourceName = resourceBean.resourcename
        val titleAdapter = ColumnTitleAdapter(resourceName, true, "更多")
        titleAdapter.setListener(ShowOneThingAction(resourceBean))
        mAdapters.add(titleAdapter)
        val oneThingAdapter = CityOneThingAdapter(resourceBean.apps)
        mAdapters.add(oneThingAdapter)
    }

    /**
     * A secondary banner capped at five slides; an empty list adds nothing, so no empty banner row
     * appears.
     */
    private fun showResourceBanner(list:List<InfoBean>){
        if (list.isNotEmpty()) {
            val adapter = CityResourceBannerAdapter()
            mAdapters.add(adapter)
            val bannerUrlList: MutableList<String> = ArrayList()
            val titleList: MutableList<String> = ArrayList()
            // Unlike showBanner there is no spec1 override; the cap is always five.
            val subList: List<InfoBean> = if (list.size > 5) list.subList(0, 5) else list
            for (bannerBean in subList) {
                var imageurl = bannerBean.imageurl
                if (imageurl.contains(",")) {
                    val imageurls = imageurl.split(",").toTypedArray()
                    imageurl = imageurls[0]
                }
                bannerUrlList.add(imageurl)
                titleList.add(bannerBean.titletext)
            }
            adapter.notifyRefresh(bannerUrlList, titleList)
            adapter.setOnBannerClickListener{position ->
                list[position].intentByInfoType(activity!!)}

        }
    }

    /**
     * Rebuilds the search hint flipper with one TextView per comma-separated hint taken from
     * BaseConfig.searchHintStr.
     */
    private fun showSearchKeyword(){
        var hintStrs:List<String> = BaseConfig.searchHintStr.split(",")
        if(hintStrs.isEmpty()) hintStrs = arrayListOf(BaseConfig.searchHintStr)

        // Clears old hint views so a refresh does not stack duplicates inside the flipper.
        root.findViewById<ViewFlipper>(R.id.search_keyword_vf).removeAllViews()

        for(hintStr in hintStrs){
            val tv = TextView(activity)
            tv.text = hintStr
            tv.textSize = 13f
            if (showTheme){
                tv.setTextColor(Color.argb(180, 255, 255, 255))
            }else tv.setTextColor(Color.parseColor("#888888"))
            tv.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            // Each hint view gets its own click listener that carries its hint text.
            tv.setOnClickListener(SearchKeywordClickListener(tv,500,hintStr,this))
            root.findViewById<ViewFlipper>(R.id.search_keyword_vf).addView(tv)
            searchTvList.add(tv)
        }

        // A single hint never flips; two or more start the automatic cycling.
        if(hintStrs.size > 1){
            root.findViewById<ViewFlipper>(R.id.search_keyword_vf).startFlipping()
        }
    }

    /**
     * Adds a title, the shared service zone list and a spacer; the title switches MainActivity to
     * its life tab and does nothing under any other host.
     */
    private fun showServiceZone(resourceBean: ResourceBean){
        // 标题 adapter
        val infoTitleAdapter = ColumnTitleAdapter(resourceBean.resourcename)
        // The safe cast means a host other than MainActivity simply ignores the click.
        infoTitleAdapter.setListener { (activity as? MainActivity)?.selectedLifeTab() }
        mAdapters.add(infoTitleAdapter)
        mAdapters.add(serviceZoneAdapter)

        // 列表底部 adapter
        mAdapters.add(ItemBottomAdapter(5f))
    }

    /**
     * Adds a "换一批" title whose action moves to the next smart city group, wrapping to the first,
     * e.g. with three groups the index goes 0, 1, 2, 0.
     */
    private fun showSmartCity(resourceBean: ResourceBean){
        val infoTitleAdapter = ColumnTitleAdapter(resourceBean.resourcename,true,"换一批",R.drawable.smart_city_refresh_icon)
        infoTitleAdapter.setListener {
            // When no groups have loaded the index is reset to 0 and nothing changes on screen.
            if ((smartcityList != null )) {
                if (smartcityList!!.size > smartCityPoi + 1) {
                    smartCityPoi++
                } else {
                    smartCityPoi = 0
                }
            }
            else smartCityPoi = 0

            // 数据未加载或为空时不切换
            if (!smartcityList.isNullOrEmpty()) {
                // Tapping with a single group re-applies that same group, since the index wraps
                // straight back to 0.
                changeSmartCity(smartcityList!![smartCityPoi].apps)
            }
        }

        mAdapters.add(infoTitleAdapter)
        mAdapters.add(smartCityAdapter)

        // 列表底部 adapter
        mAdapters.add(ItemBottomAdapter())
    }
    /**
     * Switches the top bar to transparent with light icons and adds a full-bleed banner with no
     * top margin; the scroll listener then fades the bar as the banner scrolls away.
     */
    private fun showThemeBanner(list: List<InfoBean>){
        isDark = false
        root.findViewById<View>(R.id.top_divider_view).visibility = View.GONE
        BarUtils.setStatusBarMode(activity!!, isDark)
        root.findViewById<ConstraintLayout>(R.id.home_topbar).setBackgroundColor(
            Color.argb(
                0,
                255,
                255,
                255
            )
        )



        root.findViewById<TextView>(R.id.site_name_tv).setTextColor(Color.WHITE)

        root.findViewById<ImageView>(R.id.site_arrow_iv).imageTintList = ColorStateList
            .valueOf(Color.WHITE)
        root.findViewById<JmRoundLinearLayout>(R.id.search_rl).setCustomBg(
            Color.parseColor(
                "#1F000000"
            ), 0, 0, DensityUtils.dp2px(15f)
        )
        // Dims the search icon to alpha 180, matching the 180 alpha used for hint text in this
        // light style.
        val searchDrawable = root.findViewById<ImageView>(R.id.search_iv).drawable.mutate()
        searchDrawable.alpha = 180
        root.findViewById<ImageView>(R.id.search_iv).imageTintList = ColorStateList.valueOf(Color.WHITE
        )
        root.findViewById<ImageView>(R.id.top_message_iv).imageTintList = ColorStateList
            .valueOf(Color.WHITE)
        root.findViewById<ImageView>(R.id.top_more_iv).imageTintList = ColorStateList
            .valueOf(Color.WHITE)

        // Unlike showBanner this uses no top margin, so the banner sits under the transparent top
        // bar.
        val adapter = CityBannerAdapter(SingleLayoutHelper(),true)

        mAdapters.add(adapter)
        val bannerUrlList: MutableList<String> = java.util.ArrayList()
        val titleList: MutableList<String> = java.util.ArrayList()

        // All items are used, with no cap and no splitting of comma-separated image fields.
        for (bannerBean in list) {
            val imageurl = bannerBean.imageurl
            bannerUrlList.add(imageurl)
            titleList.add(bannerBean.titletext)
        }
        adapter.notifyRefresh(bannerUrlList, titleList)
        adapter.setOnBannerClickListener{position ->
            list[position].intentByInfoType(activity!!)}
    }
    /**
     * Adds a title whose "更多" action opens the full work list for this resource, followed by a
     * grid of its apps.
     */
    private fun showWorkApps(resourceBean: ResourceBean){
        val resourceName = resourceBean.resourcename
        val infoTitleAdapter = ColumnTitleAdapter(resourceName,true,"更多")
        infoTitleAdapter.setListener {
            WorkListForHomeActivity.start(activity!!,resourceBean.resourceid,resourceBean.resourcename)
        }
        mAdapters.add(infoTitleAdapter)
        val children = resourceBean.apps
        val intoZzAdapter = CityWorkColumnAdapter(children)
        mAdapters.add(intoZzAdapter)
    }
    /**
     * Rebuilds the whole list from the resource descriptors, dispatching on resourcetype, then
     * inventtype, commontype or spec; unknown combinations add nothing.
     */
    override fun showData(list:List<ResourceBean>) {
        // Reset before the loop so a refresh without a theme banner turns the scroll fade off
        // again; a later "activitytheme" entry sets it back.
        showTheme = false
        root.findViewById<JmStatusView>(R.id.general_status_view).hideView()
        val refreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.general_refresh_layout)
        refreshLayout.isRefreshing = false
        // Removes only the previous section adapters; delegateAdapter itself and its pool stay in
        // place.
        delegateAdapter.removeAdapters(mAdapters)
        mAdapters.clear()
        // Clears stale child views so recycled views from the old sections do not linger during
        // the rebuild.
        root.findViewById<DispatchRecyclerView>(R.id.general_recycler_view).removeAllViews()

        // Sections are appended in list order, so the server order decides screen order, and the
        // first entry decides what the scroll fade treats as the header.
        for (i in list.indices) {
            val resourceBean = list[i]
            val resourcetype =  resourceBean.resourcetype
            when(resourcetype){
                "1" -> {
                    when (resourceBean.inventtype) {
                        "102" ->{
                            // A non-empty spec1 overwrites the global search hint before the
                            // flipper is rebuilt.
                            if (!StringUtils.isEmpty(resourceBean.spec1)) {
                                BaseConfig.searchHintStr = resourceBean.spec1
                                showSearchKeyword()
                            }
                        }
                        "104"->{
                            showCardView(resourceBean.resourcename)
                        }
                        "106"->{
                            // The column request is asynchronous; its answer later fills
                            // serviceZoneAdapter through showColList, after the adapter is already
                            // in place.
                            presenter.requestCol(resourceBean.resourceid)
                            showServiceZone(resourceBean)
                        }
                        else ->{
                            // Other type-1 entries are shown only when spec is "smartcity"; the
                            // group data then arrives through showSmartCity.
                            if("smartcity"==resourceBean.spec) {
                                presenter.requestSmartCity(resourceBean.resourceid)
                                showSmartCity(resourceBean) }
                        }
                    }
                }
                "2"->{
                        // Commontype 7 or 8 picks a banner style from spec, and 9 adds a notice
                        // list; any other value adds nothing.
                        when (resourceBean.commontype) {
                            "7","8" ->{
                                when (resourceBean.spec) {
                                    "bannar" -> showBanner(resourceBean.infos, resourceBean.spec1)
                                    "activitytheme" -> {
                                        showTheme = true
                                        showThemeBanner(resourceBean.infos)
                                    }
                                    "banner1" -> {
                                        showResourceBanner(resourceBean.infos)
                                    }
                                }
                            }
                            "9" -> {
                                showNotice(resourceBean)
                            }
                        }
                }
                "3" -> {
                    when (resourceBean.spec) {
                        "105" -> {
                            showWorkApps(resourceBean)
                        }
                        "onething" -> {
                            showOneThing(resourceBean)
                        }
                        "hotapp" -> {
                            showHotApps()
                        }
                        else ->{
                            showLightApps(resourceBean)
                        }
                    }
                }
            }
        }
        // A bottom adapter always closes the list, so even empty data leaves one adapter and
        // showEmptyView will not show its empty state afterwards.
        val ba = CityBottomAdapter()
        mAdapters.add(ba)
        delegateAdapter.addAdapters(mAdapters)
    }

    /**
     * Stops the refresh spinner and shows the no-data view only if nothing was ever added;
     * existing content stays on screen after a failed refresh.
     */
    override fun showEmptyView() {
        val refreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.general_refresh_layout)
        refreshLayout.isRefreshing = false
        if (delegateAdapter.getAdaptersCount() <= 0) {
            root.findViewById<JmStatusView>(R.id.general_status_view).showEmpty(R.layout.general_nodata_view)
        }
    }

    /**
     * 设置 presenter
     */
    override fun setPresenter() {
        // The presenter is created here, and every request in initData and initRv goes through it.
        presenter = CityPresenter()
    }

    /**
     * Fills the service zone section; each column click opens its app list with the column's id,
     * name and background image.
     */
    override fun showColList(list:List<ResourceBean>) {
        serviceZoneAdapter.notifyRefresh(list)
        serviceZoneAdapter.setOnItemClickListener{ coldata ->
            ColumnXAppsActivity.start(activity!!, coldata.resourceid, coldata.resourcename, coldata.backimgurl)
        }
    }

    /**
     * Stores the new groups and shows the first one, resetting the rotation; an empty list leaves
     * the adapter's previous content.
     */
    override fun showSmartCity(list: List<ResourceBean>){
        smartcityList = list
        smartCityPoi = 0
        if(list.size > smartCityPoi){
            changeSmartCity(list[smartCityPoi].apps)
        }
    }
    /**
     * Shows up to nine of the user's apps plus a trailing "更多" entry, e.g. 12 apps show the first
     * 9 and then "更多", while 4 apps show all 4 and then "更多".
     */
    override fun showMineAppList(list: List<LightAppBean>) {
        mineAppsList.clear()
        mineAppsList.addAll(list)
        if (mineAppsList.size >= 0) {
            val children: MutableList<LightAppBean> = java.util.ArrayList()
            if (mineAppsList.size >= 10) {
                children.addAll(mineAppsList.subList(0, 9))
            } else {
                children.addAll(mineAppsList)
            }
            val bean = LightAppBean()
            bean.appname = "更多"
            children.add(bean)
            appAdapter.notifyRefresh(children)
            // Items with an empty appid open the app manager with the full list after check
            // passes; any other item is launched with openByAppType.
            appAdapter.setOnItemClickListener {
                if (StringUtils.isEmpty(it.appid)) {
                    if(userInfoBean.check(activity!!,false)){
                        AppManagerActivity.start(activity!!, userInfoBean?.userId, mineAppsList as ArrayList<LightAppBean>)
                    }
                } else {
                    it.openByAppType()

                }
            }
        }
    }

    /**
     * Only stores the menu for other code to read; nothing on screen changes.
     */
    override fun showMenu(list: List<MenuBean>) {
        menuList = list
    }

    /**
     * An empty group is ignored so the grid keeps its current apps; otherwise the apps are
     * replaced and the click action is set again.
     */
    private fun changeSmartCity(childbeans: MutableList<LightAppBean>) {
        if (childbeans.isNotEmpty()) {
            smartCityAdapter.notifyRefresh(childbeans)
            smartCityAdapter.setOnItemClickListener(ChangeSmartCityAction)
        }
    }
}
