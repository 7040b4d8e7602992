/*
 * Builds a scrollable home screen from the resource records that LifePresenter returns. Each
 * record becomes one or more VirtualLayout section adapters, collected in mAdapters and handed to
 * a single DelegateAdapter. initView must run first: it sets up the recycler view, the top-bar
 * listeners, the shared adapters and the date ticker. initData then asks the presenter for the
 * page and the menu, and subscribes to login and logout events. The presenter answers through the
 * LifeContract.View callbacks: showData rebuilds every section, while showAppSize, showDeptList,
 * showCouponCategory and showCouponList fill adapters that showData placed earlier. A scroll
 * listener fades the top bar to opaque white, and the shared isDark flag restores the matching
 * status bar mode when the fragment is shown again.
 */
package com.eldero.android.product.appproject.life

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.eldero.android.complat.utils.BarUtils
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.utils.TimeUtils
import com.eldero.android.product.R
import com.eldero.android.product.appproject.MainActivity
import com.eldero.android.product.appproject.cityhome.adapter.CityBottomAdapter
import com.eldero.android.product.appproject.cityhome.adapter.ItemBottomAdapter
import com.eldero.android.product.appproject.life.adapter.LifeAppFourAdapter
import com.eldero.android.product.appproject.life.adapter.LifeBannerAdapter
import com.eldero.android.product.appproject.life.adapter.LifeColumnBgAdapter
import com.eldero.android.product.appproject.life.adapter.LifeColumnTitleAdapter
import com.eldero.android.product.appproject.life.adapter.LifeColumnTitleIconAdapter
import com.eldero.android.product.appproject.life.adapter.LifeConvenienceAppAdapter
import com.eldero.android.product.appproject.life.adapter.LifeCouponAdapter
import com.eldero.android.product.appproject.life.adapter.LifeCulturalAppAdapter
import com.eldero.android.product.appproject.life.adapter.LifeMedicalAppAdapter
import com.eldero.android.product.appproject.life.adapter.LifeTrafficAppAdapter
import com.eldero.android.product.appproject.life.model.CouponCategoryBean
import com.eldero.android.product.appproject.life.model.CouponInfoBean
import com.eldero.android.product.appproject.menu.MenuBean
import com.eldero.android.product.appproject.menu.MoreMenuDialog
import com.eldero.android.product.appproject.servicezone.ServiceZoneActivity
import com.eldero.android.product.base.BaseFragment
import com.eldero.android.product.component.column.ResourceBean
import com.eldero.android.product.component.column.activity.ColumnSubActivity
import com.eldero.android.product.component.column.adapter.ColumnGridAdapter
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter
import com.eldero.android.product.component.infolist.InfoBean
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.component.lightapp.activity.AppListActivity
import com.eldero.android.product.component.lightapp.adapter.LightAppAdapter
import com.eldero.android.product.component.message.MessageActivity
import com.eldero.android.product.component.search.SearchActivity
import com.eldero.android.product.component.user.model.UserBlf
import com.eldero.android.product.component.user.model.UserInfoBean
import com.eldero.android.product.utils.CollectionGroupUtil
import com.eldero.android.product.utils.Lunar
import com.eldero.android.product.utils.RxBus
import com.eldero.android.product.utils.StartUtils
import com.eldero.android.product.utils.check
import com.eldero.android.product.utils.intentByInfoType
import com.eldero.android.product.utils.openByAppType
import com.eldero.android.product.utils.openLicensePackage

import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.life_fragment.*

import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedList

class LifeFragment : BaseFragment<LifePresenter>(), LifeContract.View {

    companion object {
        /**
         * Stores the id under the "resourceid" key; initData reads it back with an empty-string
         * default and sends it with the first load and with every refresh.
         */
        fun newInstance(resourceid: String): Fragment {
            val bundle = Bundle()
            bundle.putString("resourceid", resourceid)
            val instanceFragment = LifeFragment()
            instanceFragment.arguments = bundle
            return instanceFragment
        }
    }

    /**
     * Created in initView and set as the recycler view's only adapter; section adapters are added
     * to it and removed from it as a group through mAdapters.
     */
    private lateinit var delegateAdapter: DelegateAdapter
    /**
     * Set by showBanner and not cleared between showData passes; a "recommend" record forwards its
     * apps to whichever banner this field holds at that moment.
     */
    private var mBannerAdapter: LifeBannerAdapter? = null
    /**
     * Created by showCoupon; the login and logout handlers and the coupon callbacks reach it
     * through safe calls, so they do nothing until a coupon record has been shown.
     */
    private var lifeCouponAdapter: LifeCouponAdapter? = null

    /**
     * Built once in initAdapters and reused by every showData pass, so later count callbacks
     * update the same title row that is in the list.
     */
    private lateinit var fwzqAdapter: LifeColumnTitleAdapter
    private lateinit var deptTitleAdapter: LifeColumnTitleAdapter
    /**
     * A four-column grid placed under the department title; showColumn109 adds it empty and
     * showDeptList fills it later.
     */
    private lateinit var columnGridAdapter: ColumnGridAdapter

    /**
     * Reloaded from UserBlf in initData and on each login or logout event; its access token, which
     * may be null, is sent with coupon requests.
     */
    private var userInfoBean: UserInfoBean? = null

    private var handler: Handler? = null
    /**
     * The ticker thread and the handler callback both read this flag; onDestroy clears it, so the
     * loop ends after its current sleep and any pending ticks are ignored.
     */
    private var mRunning = true

    /**
     * True when the top bar is in its opaque state, meaning alpha is 180 or more or the first item
     * has scrolled away; onHiddenChanged uses it to set the status bar mode again.
     */
    private var isDark = false

    /**
     * Null until showMenu runs, so before that the more button's dialog?.show() does nothing.
     */
    var dialog: MoreMenuDialog? = null

    /**
     * Holds the sections in display order; showData removes them from delegateAdapter, clears the
     * list, appends the new sections and adds them all back in one call.
     */
    private val mAdapters = LinkedList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>()

    /**
     * Holds comma-separated keywords, and each part becomes one flipping hint line; a type "1"
     * record with inventtype "102" and a non-empty spec1 replaces it.
     */
    private var lifeSearchHintStr = "请输入搜索关键字"

    /**
     * Hint TextViews whose text color the scroll listener switches together with the top bar.
     */
    private val searchTvList = ArrayList<TextView>()

    /**
     * A copy of the categories from the last showCouponCategory; the coupon adapter's selectedId
     * is used as an index into it whenever coupons are requested again.
     */
    private val couponCategoryList = ArrayList<CouponCategoryBean>()

    /**
     * Cleared at the start of initData so a repeated call does not subscribe twice, and cleared
     * again in onDestroy.
     */
    private val rxDisposables = CompositeDisposable()

    override fun getContentViewId(): Int {
        return R.layout.life_fragment
    }

    override fun setPresenter() {
        presenter = LifePresenter()
    }

    /**
     * Must run before showData, because showColumn107, showColumn109, showAppSize and showDeptList
     * use these lateinit fields. The grid has 10 dp padding on the left, right and bottom and none
     * on top, and auto-expand is off, so a short last row is not stretched.
     */
    private fun initAdapters() {
        fwzqAdapter = LifeColumnTitleAdapter(showSpaceView = false, showMore = true, moreStr = "")
        deptTitleAdapter = LifeColumnTitleAdapter(showSpaceView = false, showMore = true, moreStr = "")
        val gridLayoutHelper1 = GridLayoutHelper(4)
        gridLayoutHelper1.setPadding(DensityUtils.dp2px(10f), 0, DensityUtils.dp2px(10f), DensityUtils.dp2px(10f))
        gridLayoutHelper1.setAutoExpand(false)
        columnGridAdapter = ColumnGridAdapter(gridLayoutHelper1)
    }

    private fun initUserInfo() {
        userInfoBean = UserBlf().getUserInfo()
    }

    /**
     * Does nothing when the list is null. The click handler looks up the tapped position in this
     * same list, so each banner position matches one InfoBean; only the image URLs are passed on
     * to the adapter.
     */
    private fun showBanner(list: List<InfoBean>?) {
        if (list != null) {
            val singleLayoutHelper = SingleLayoutHelper()
            mBannerAdapter = LifeBannerAdapter(singleLayoutHelper)
            mAdapters.add(mBannerAdapter as LifeBannerAdapter)
            mBannerAdapter?.setOnBannerClickListener { position ->
                val infoBean = list[position]
                intentByInfoType(infoBean, activity!!)
            }
            val imageList = ArrayList<String>()
            val titeList = ArrayList<String>()
            for (infoBean in list) {
                imageList.add(infoBean.imageurl)
                titeList.add(infoBean.titletext)
            }
            mBannerAdapter?.notifyRefresh(imageList)
        }
    }

    /**
     * Adds only a title row named after the resource, with no content section under it.
     */
    private fun showColumn(resourceBean: ResourceBean) {
        val adapter = LifeColumnTitleAdapter(resname = resourceBean.resourcename)
        mAdapters.add(adapter)
    }

    /**
     * Adds the shared fwzqAdapter; its more-text is filled in when showAppSize answers the
     * requestAppSize call that showData makes just before this one. Tapping the title opens
     * ServiceZoneActivity for this resource.
     */
    private fun showColumn107(resourceBean: ResourceBean) {
        fwzqAdapter.notifyResourceInfo(resourceBean.resourceid, resourceBean.resourcename)
        mAdapters.add(fwzqAdapter)
        fwzqAdapter.setListener { resourceid, resourcename ->
            ServiceZoneActivity.start(activity!!, resourceid, resourcename)
        }
    }

    /**
     * Adds the shared title and then the grid, so the grid always sits directly under its title;
     * showData requests the department list right after this call.
     */
    private fun showColumn109(resourceBean: ResourceBean) {
        deptTitleAdapter.notifyResourceInfo(resourceBean.resourceid, resourceBean.resourcename)
        mAdapters.add(deptTitleAdapter)
        deptTitleAdapter.setListener { resourceid, resourcename ->
            ColumnSubActivity.start(activity!!, resourceid, resourcename)
        }
        mAdapters.add(columnGridAdapter)
    }

    /**
     * Adds a title, the app section and a bottom spacer. The title's "more" action opens spec1
     * with the column id appended: spec1 "page" and resourceid "42" give "page?colId=42". When
     * spec1 is empty, the tap does nothing.
     */
    private fun showConvenience(resourceBean: ResourceBean) {
        val adapter = ColumnTitleAdapter(resourceBean.resourcename, true, "更多")
        mAdapters.add(adapter)
        adapter.setListener {
            if (!StringUtils.isEmpty(resourceBean.spec1)) {
                StartUtils.startUrl(resourceBean.spec1 + "?colId=" + resourceBean.resourceid)
            }
        }
        val list = resourceBean.apps
        val convenienceAppAdapter = LifeConvenienceAppAdapter(list)
        mAdapters.add(convenienceAppAdapter)

        val itemBottomAdapter = ItemBottomAdapter()
        mAdapters.add(itemBottomAdapter)
    }

    /**
     * The adapter's listener requests a grant code only when check passes for the current user. It
     * forwards the listener's first argument and the current access token. showData requests the
     * coupon categories right after this call.
     */
    private fun showCoupon(resourceBean: ResourceBean) {
        lifeCouponAdapter = LifeCouponAdapter(resourceBean.resourcename)
        mAdapters.add(lifeCouponAdapter as LifeCouponAdapter)
        lifeCouponAdapter?.setListener { i, _ ->
            if (userInfoBean.check(activity!!, false)) {
                presenter.requestGetGrantCode(i, userInfoBean?.accessToken)
            }
        }
    }

    /**
     * Uses the same layout as showConvenience, except that the title is a header built from
     * cateimgurl, and it adds the click listener before adding the title.
     */
    private fun showCultural(resourceBean: ResourceBean) {
        val adapter = LifeColumnBgAdapter(resourceBean.resourcename, resourceBean.cateimgurl)
        adapter.setListener {
            if (!StringUtils.isEmpty(resourceBean.spec1)) {
                StartUtils.startUrl(resourceBean.spec1 + "?colId=" + resourceBean.resourceid)
            }
        }
        mAdapters.add(adapter)
        val list = resourceBean.apps
        val laseAppAdapter = LifeCulturalAppAdapter(list)
        mAdapters.add(laseAppAdapter)

        val itemBottomAdapter = ItemBottomAdapter()
        mAdapters.add(itemBottomAdapter)
    }

    /**
     * Groups the apps with CollectionGroupUtil.groupListByQuantity, using a quantity of 4, and
     * passes the groups to LifeAppFourAdapter as one single-layout section under a plain title.
     */
    private fun showLatestService(resourceBean: ResourceBean) {
        val titleAdapter = LifeColumnTitleAdapter(resname = resourceBean.resourcename)
        mAdapters.add(titleAdapter)
        val apps = resourceBean.apps
        val list = CollectionGroupUtil.groupListByQuantity(apps, 4) as MutableList<MutableList<LightAppBean>>
        val singleLayoutHelper = SingleLayoutHelper()
        val chunkHanWorkAdapter = LifeAppFourAdapter(singleLayoutHelper, list)
        mAdapters.add(chunkHanWorkAdapter)
    }

    /**
     * Handles any type "3" record whose spec matches no other branch: an icon title that opens
     * AppListActivity, then a two-column grid without auto-expand, laid out by applayout. Tapped
     * apps open through openByAppType.
     */
    private fun showLightApps(resourceBean: ResourceBean) {
        val adapter = LifeColumnTitleIconAdapter(resourceBean)
        adapter.setListener { resourceid, resourcename ->
            AppListActivity.start(activity!!, resourceid, resourcename)
        }
        mAdapters.add(adapter)

        val gridLayoutHelper = GridLayoutHelper(2)
        gridLayoutHelper.setAutoExpand(false)
        val lightAppAdapter = LightAppAdapter(gridLayoutHelper, resourceBean.applayout)
        lightAppAdapter.notifyRefresh(resourceBean.apps)
        lightAppAdapter.setOnItemClickListener { openByAppType(it) }
        mAdapters.add(lightAppAdapter)
    }

    /**
     * Adds a title and the medical app section, with no bottom spacer, unlike the convenience,
     * cultural and traffic sections.
     */
    private fun showMedical(resourceBean: ResourceBean) {
        val adapter = ColumnTitleAdapter(resourceBean.resourcename, true, "更多")
        mAdapters.add(adapter)
        adapter.setListener {
            if (!StringUtils.isEmpty(resourceBean.spec1)) {
                StartUtils.startUrl(resourceBean.spec1 + "?colId=" + resourceBean.resourceid)
            }
        }
        val list = resourceBean.apps
        val medicalAppAdapter = LifeMedicalAppAdapter(list)
        mAdapters.add(medicalAppAdapter)
    }

    /**
     * Rebuilds the flipper's children from lifeSearchHintStr. For example, "a,b,c" yields three
     * TextViews and starts flipping, while a string with no comma yields one view and no flipping.
     * Tapping a hint opens SearchActivity with that keyword.
     */
    private fun showSearchKeyword() {
        var split = lifeSearchHintStr.split(",")
        if (split.isEmpty()) {
            split = arrayListOf(lifeSearchHintStr)
        }
        // Removes the previous hints, so a second showData pass does not stack them on the
        // flipper.
        search_keyword_vf.removeAllViews()
        for (search in split) {
            val textView = TextView(activity)
            textView.text = search
            textView.textSize = 13f
            // Starts in the semi-transparent white used over the clear top bar; the scroll
            // listener switches it to grey once the bar turns opaque.
            textView.setTextColor(Color.argb(180, 255, 255, 255))
            textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textView.setOnClickListener {
                // ignore clicks within 500 ms of the previous one
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - DoubleClickUtils.getLastClickTime(textView) > 500L || textView is Checkable) {
                    DoubleClickUtils.setLastClickTime(textView, currentTimeMillis)
                    SearchActivity.start(activity!!, keyword = search)
                }
            }
            search_keyword_vf.addView(textView)
            searchTvList.add(textView)
        }
        if (split.size > 1) search_keyword_vf.startFlipping()
    }

    /**
     * Shows the solar date and weekday first, then switches every 4 seconds. A background thread
     * sleeps, increments i and sends it as the message's what. The handler runs on the looper of
     * the thread that called showToday and shows solar text for even values and lunar text for odd
     * ones: i = 1 shows lunar, i = 2 shows solar. Both strings are computed once, when this runs.
     */
    private fun showToday() {
        val todaysolar: String = TimeUtils.formatDate(System.currentTimeMillis(), "MM月dd日") + " " + Lunar.getWeek()
        val todaylunar = "农历" + Lunar(Calendar.getInstance()).toString()
        today_tv.text = todaysolar

        handler = Handler(Handler.Callback {
            // After onDestroy, messages are consumed without touching today_tv.
            if (!mRunning) return@Callback true
            if (it.what % 2 == 0) {
                today_tv.text = todaysolar
            } else {
                today_tv.text = todaylunar
            }
            false
        })

        Thread {
            var i = 0
            while (mRunning) {
                try {
                    Thread.sleep(4000)
                    i++
                    handler?.sendEmptyMessage(i)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    private fun showTraffic(resourceBean: ResourceBean) {
        val adapter = ColumnTitleAdapter(resourceBean.resourcename, true, "更多")
        mAdapters.add(adapter)
        adapter.setListener {
            if (!StringUtils.isEmpty(resourceBean.spec1)) {
                StartUtils.startUrl(resourceBean.spec1 + "?colId=" + resourceBean.resourceid)
            }
        }
        val list = resourceBean.apps
        val convenienceAppAdapter = LifeTrafficAppAdapter(list)
        mAdapters.add(convenienceAppAdapter)

        val itemBottomAdapter = ItemBottomAdapter(5f)
        mAdapters.add(itemBottomAdapter)
    }

    override fun initView() {
        // Pads the top bar by the status-bar height, so its content starts below the status bar.
        life_topbar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)

        // mutate() gives this drawable its own state, so the alpha change does not affect other
        // drawables loaded from the same resource.
        search_iv.drawable.mutate().alpha = 180

        general_refresh_layout.setColorSchemeResources(R.color.app_theme_color)
        // The refresh spinner starts at the status-bar height and can travel to 320 px.
        general_refresh_layout.setProgressViewOffset(true, BarUtils.getStatusBarHeight(), 320)

        val lm = VirtualLayoutManager(activity!!)
        // Passing true makes the child adapters share view types, which lets the per-type pool
        // limits below apply across all sections.
        delegateAdapter = DelegateAdapter(lm, true)
        with(general_recycler_view) {
            layoutManager = lm
            val viewPool = RecyclerView.RecycledViewPool()
            // Caps how many recycled views are kept for each view type id; a limit only has an
            // effect when a section adapter returns that id.
            viewPool.setMaxRecycledViews(1, 1)
            viewPool.setMaxRecycledViews(2, 6)
            viewPool.setMaxRecycledViews(3, 4)
            viewPool.setMaxRecycledViews(4, 1)
            viewPool.setMaxRecycledViews(5, 1)
            viewPool.setMaxRecycledViews(15, 1)
            viewPool.setMaxRecycledViews(16, 2)
            viewPool.setMaxRecycledViews(17, 8)
            viewPool.setMaxRecycledViews(18, 8)
            viewPool.setMaxRecycledViews(19, 2)
            viewPool.setMaxRecycledViews(20, 2)
            viewPool.setMaxRecycledViews(21, 3)
            viewPool.setMaxRecycledViews(22, 1)
            viewPool.setMaxRecycledViews(23, 1)
            viewPool.setMaxRecycledViews(101, 5)
            setRecycledViewPool(viewPool)
            adapter = delegateAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // While item 0 is on screen, the alpha follows how far it has scrolled up,
                    // capped at max. Example: a 1080 px screen, a 72 px status bar and 44 dp = 132
                    // px give max = 1080*84/125 - 72 - 132 = 725 - 204 = 521. A top of -260 gives
                    // alpha 260/521*255 = 127, so icons stay white. Scrolling 368 px or more
                    // reaches 180 and switches everything to dark.
                    if (lm.findFirstVisibleItemPosition() == 0) {
                        val view = lm.findViewByPosition(lm.findFirstVisibleItemPosition())
                        view?.let {
                            val max = ScreenUtils.getScreenWidth() * 84 / 125 - BarUtils.getStatusBarHeight() - DensityUtils.dp2px(44f)
                            val top = minOf(-view.top, max)
                            if (top <= max) {
                                val alpha = (top * 1f / max * 255).toInt()

                                // 180 is the single threshold for every color, visibility and
                                // status-bar switch in this branch, and isDark records the result.
                                isDark = alpha >= 180
                                top_divider_view.visibility = if (alpha >= 180) View.VISIBLE else View.GONE
                                BarUtils.setStatusBarMode((activity as Activity), alpha >= 180)
                                life_topbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                                today_tv.setTextColor(Color.parseColor(if (alpha >= 180) "#333333" else "#ffffff"))
                                top_message_iv.imageTintList = ColorStateList.valueOf(if (alpha >= 180) Color.parseColor("#1A1A1A") else Color.parseColor("#ffffff"))
                                top_more_iv.imageTintList = ColorStateList.valueOf(if (alpha >= 180) Color.parseColor("#1A1A1A") else Color.parseColor("#ffffff"))
                                search_rl.setCustomBg(if (alpha >= 180) Color.parseColor("#F5F5F5") else Color.parseColor("#1F000000"), 0, 0, DensityUtils.dp2px(15f))
                                search_iv.imageTintList = ColorStateList.valueOf(if (alpha >= 180) Color.parseColor("#757575") else Color.parseColor("#ffffff"))
                                for (textView in searchTvList) {
                                    if (alpha >= 180) {
                                        textView.setTextColor(Color.parseColor("#888888"))
                                    } else {
                                        textView.setTextColor(Color.argb(180, 255, 255, 255))
                                    }
                                }
                            }
                        }
                    } else {
                        // Past the first item, the bar is always fully opaque with dark content,
                        // however far the list has scrolled.
                        isDark = true
                        top_divider_view.visibility = View.VISIBLE
                        BarUtils.setStatusBarMode((activity as Activity), true)
                        life_topbar.setBackgroundColor(Color.argb(255, 255, 255, 255))
                        today_tv.setTextColor(Color.parseColor("#333333"))
                        top_message_iv.imageTintList = ColorStateList.valueOf(Color.parseColor("#1A1A1A"))
                        top_more_iv.imageTintList = ColorStateList.valueOf(Color.parseColor("#1A1A1A"))
                        search_rl.setCustomBg(Color.parseColor("#F5F5F5"), 0, 0, DensityUtils.dp2px(15f))
                        search_iv.imageTintList = ColorStateList.valueOf(Color.parseColor("#757575"))
                        for (textView in searchTvList) {
                            textView.setTextColor(Color.parseColor("#888888"))
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Hides MainActivity's floating side button as soon as scrolling starts, but
                    // only when that button is showing.
                    if (activity is MainActivity && newState != RecyclerView.SCROLL_STATE_IDLE && (activity as MainActivity).getAttachSideBtn().isShow) {
                        (activity as MainActivity).floatingAnimateOut()
                    }
                }
            })
        }

        // Creates the shared section adapters before any presenter callback can use them.
        initAdapters()
        top_message_iv.setOnClickListener {
            // ignore clicks within 500 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - DoubleClickUtils.getLastClickTime(it) > 500L || it is Checkable) {
                DoubleClickUtils.setLastClickTime(it, currentTimeMillis)
                startActivity(Intent(activity, MessageActivity::class.java))
            }
        }

        // Uses the same 500 ms guard as the message button; dialog stays null until showMenu runs,
        // so earlier taps show nothing.
        top_more_iv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - DoubleClickUtils.getLastClickTime(it) > 500L || it is Checkable) {
                DoubleClickUtils.setLastClickTime(it, currentTimeMillis)
                dialog?.show()
            }
        }

        // Starts the date ticker; onDestroy later stops its thread and clears its handler.
        showToday()
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        initUserInfo()
        val resourceid = arguments?.getString("resourceid", "")
        presenter.requestData(resourceid)
        presenter.requestMenu()

        general_refresh_layout.setOnRefreshListener {
            presenter.requestData(resourceid)
        }

        rxDisposables.clear()
        // On login, reloads the user and re-requests coupons for the selected category with the
        // new token; before categories arrive, or with no coupon adapter, nothing is requested.
        // The logout handler below does the same.
        rxDisposables.add(RxBus.getInstace().toObservable("login").subscribe {
            initUserInfo()
            lifeCouponAdapter?.apply {
                if (couponCategoryList.isNotEmpty()) {
                    presenter.requestCouponList(couponCategoryList[selectedId].id, userInfoBean?.accessToken)
                }
            }
        })

        rxDisposables.add(RxBus.getInstace().toObservable("logout").subscribe {
            initUserInfo()
            lifeCouponAdapter?.apply {
                if (couponCategoryList.isNotEmpty()) {
                    presenter.requestCouponList(couponCategoryList[selectedId].id, userInfoBean?.accessToken)
                }
            }
        })

    }

    /**
     * Ends the ticker loop, drops the login and logout subscriptions and removes queued date
     * messages.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRunning = false
        rxDisposables.clear()
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Restarts the hint flipper when the fragment becomes visible and sets the status bar
            // mode to match the current top bar.
            search_keyword_vf.stopFlipping()
            search_keyword_vf.startFlipping()
            BarUtils.setStatusBarMode((activity as Activity), isDark)
        }
    }

    /**
     * Replaces every section. The records are dispatched by resourcetype, then by inventtype,
     * commontype or spec; a null resourcetype or an unmatched code adds nothing. A footer is
     * always appended last, and the whole list goes to delegateAdapter in one call, so sections
     * appear in record order.
     */
    override fun showData(list: MutableList<ResourceBean>) {
        general_status_view.hideView()
        general_refresh_layout.isRefreshing = false
        delegateAdapter.removeAdapters(mAdapters)
        mAdapters.clear()
        // Also detaches the old child views from the recycler view before the new sections are
        // added.
        general_recycler_view.removeAllViews()
        for (resourceBean in list) {
            val resourcetype = resourceBean.resourcetype ?: continue
            when (resourcetype) {
                "1" -> {
                    when (resourceBean.inventtype) {
                        "107" -> {
                            // The count request comes before the section is added; its answer
                            // reaches the shared fwzqAdapter through showAppSize.
                            presenter.requestAppSize(resourceBean.resourceid)
                            showColumn107(resourceBean)
                        }
                        "109" -> {
                            showColumn109(resourceBean)
                            presenter.requestDeptService(resourceBean.resourceid)
                        }
                        "102" -> {
                            if (!StringUtils.isEmpty(resourceBean.spec1)) {
                                // Only a non-empty spec1 replaces the keywords; otherwise the
                                // previous hint string and views stay.
                                lifeSearchHintStr = resourceBean.spec1
                                showSearchKeyword()
                            }
                        }

                    }
                }
                "2" -> {
                    when (resourceBean.commontype) {
                        "7", "8" -> {
                            showBanner(resourceBean.infos)
                        }
                    }
                }
                "3" -> {
                    when (resourceBean.spec) {
                        "convenience" -> {
                            showConvenience(resourceBean)
                        }
                        "traffic" -> {
                            showTraffic(resourceBean)
                        }
                        "medical" -> {
                            showMedical(resourceBean)
                        }
                        "cultural" -> {
                            showCultural(resourceBean)
                        }
                        "coupon" -> {
                            showCoupon(resourceBean)
                            presenter.requestCouponCategory()
                        }
                        "LatestService" -> {
                            showLatestService(resourceBean)
                        }
                        "recommend" -> {
                            // Adds no section of its own; it only forwards apps to the banner held
                            // in mBannerAdapter, if there is one.
                            mBannerAdapter?.notifyRecommend(resourceBean.apps)
                        }
                        else -> {
                            showLightApps(resourceBean)
                        }
                    }
                }

            }
        }
        // The footer text is shown as the last row of every rebuilt list.
        val cityBottomAdapter = CityBottomAdapter("-我是有底线的-")
        mAdapters.add(cityBottomAdapter)
        delegateAdapter.addAdapters(mAdapters)
    }

    /**
     * Shows the empty page only when no sections are displayed, so an empty answer after a
     * successful load keeps the old content.
     */
    override fun showEmptyView() {
        general_refresh_layout.isRefreshing = false
        if (delegateAdapter.adaptersCount <= 0) {
            general_status_view.showEmpty(R.layout.general_nodata_view)
        }
    }

    /**
     * Builds the more-text from the count; for example, size 12 gives "12" followed by the fixed
     * suffix.
     */
    override fun showAppSize(size: Int) {
        fwzqAdapter.notifyMoreText("" + size + "项服务")
    }

    /**
     * Keeps its own copy of the categories and hands it to the adapter. Each later selection loads
     * coupons for the category at the selected index. An initial load for index 0 runs only when
     * the list is not empty.
     */
    override fun showCouponCategory(list: MutableList<CouponCategoryBean>) {
        couponCategoryList.clear()
        couponCategoryList.addAll(list)
        lifeCouponAdapter?.notifyCategory(couponCategoryList)

        lifeCouponAdapter?.setSelectedListener {
            presenter.requestCouponList(couponCategoryList[it].id, userInfoBean?.accessToken)
        }
        if (couponCategoryList.size > 0) {
            presenter.requestCouponList(couponCategoryList[0].id, userInfoBean?.accessToken)
        }
    }

    /**
     * Passes the coupons straight to the coupon adapter; it does nothing when no coupon section
     * exists.
     */
    override fun showCouponList(list: MutableList<CouponInfoBean>) {
        lifeCouponAdapter?.notifyCouponList(list)
    }

    /**
     * Posts "fetchCouponSuccess" on RxBus and then reloads the selected category, using index 0
     * when there is no coupon adapter.
     */
    override fun couponFetchSuccess() {
        RxBus.getInstace().post("fetchCouponSuccess", null)
        presenter.requestCouponList(couponCategoryList[lifeCouponAdapter?.selectedId ?: 0].id, userInfoBean?.accessToken)
    }

    /**
     * Puts the department count in the title's more-text; for example, 6 records give "6" followed
     * by the fixed suffix. It also fills the grid under that title, and tapping a department opens
     * AppListActivity for that resource.
     */
    override fun showDeptList(list: MutableList<ResourceBean>) {
        deptTitleAdapter.notifyMoreText("" + list.size + "个部门已入驻")
        columnGridAdapter.notifyRefresh(list)
        columnGridAdapter.setOnItemClickListener {
            AppListActivity.start(activity!!, it.resourceid, it.resourcename)
        }
    }

    /**
     * Replaces the dialog with one built from the menu. "appscan" and "appshare" call
     * MainActivity. "appecard" opens the license package only when check passes. Any other key is
     * passed to StartUtils.startUrl.
     */
    override fun showMenu(list: MutableList<MenuBean>) {
        dialog = MoreMenuDialog(activity!!, list)
        dialog?.setListener {
            when (it) {
                "appscan" -> {
                    (activity as MainActivity).scan()
                }
                "appecard" -> {
                    if (userInfoBean.check(activity as Context)) {
                        openLicensePackage(activity!!)
                    }
                }
                "appshare" -> {
                    (activity as MainActivity).doShare()
                }
                else -> {
                    StartUtils.startUrl(it)
                }
            }
        }
    }
}
