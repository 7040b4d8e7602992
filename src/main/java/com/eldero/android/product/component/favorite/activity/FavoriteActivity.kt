/*
 * Shows a user's favorites in three sections (apps, info items and work items), each with its own
 * RecyclerView and adapter. initData reads the user id from the launching intent and asks the
 * presenter for all three lists. The overridden showAppList, showInfoList and showWorkList each
 * take one list, show or hide their section, and add a "more" link when the list holds more than
 * three entries. Later refreshes come from a "collect" bus event for apps or info, and from
 * onResume after a work item was opened. When all three sections are hidden, the status view shows
 * an empty layout.
 */
package com.eldero.android.product.component.favorite.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.widget.JmStatusView
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.appproject.work.model.WorkListBean
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.favorite.contract.FavoriteContract
import com.eldero.android.product.component.favorite.presenter.FavoritePresenter
import com.eldero.android.product.component.infolist.InfoBean
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.component.search.adapter.SeachAppAdapter
import com.eldero.android.product.component.search.adapter.SeachInfoAdapter
import com.eldero.android.product.component.search.adapter.SeachWorkAdapter
import com.eldero.android.product.utils.intentByInfoType
import com.eldero.android.product.utils.openByAppType
import com.eldero.android.product.utils.RxBus
import com.eldero.android.product.utils.RxEventMsg
import com.eldero.android.product.utils.StartUtils

import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer

import java.util.ArrayList

class FavoriteActivity : BaseActivity<FavoritePresenter>(), FavoriteContract.View {

    /**
     * Null when the intent has no extra; passed as is to every presenter request and to the "more"
     * screens.
     */
    private var userid: String? = null
    /**
     * Set when a work item is opened, so that onResume reloads the work list once after the user
     * comes back.
     */
    private var openWorkDetail = false
    lateinit var mTopToolBar: JmTopBar
    lateinit var resultFl: FrameLayout
    lateinit var mJmStatusView: JmStatusView
    lateinit var appLl: LinearLayout
    lateinit var appResultRv: RecyclerView
    lateinit var appMoreTv: TextView
    lateinit var infoLl: LinearLayout
    lateinit var infoResultRv: RecyclerView
    lateinit var infoMoreTv:TextView
    lateinit var workLl: LinearLayout
    lateinit var workResultRv: RecyclerView
    lateinit var workMoreTv:TextView
    /**
     * Created in initView; any show method that runs before initView would throw, because these
     * are lateinit.
     */
    private lateinit var mAppAdapter: SeachAppAdapter
    private lateinit var mInfoAdapter: SeachInfoAdapter
    private lateinit var mWorkAdapter: SeachWorkAdapter

    companion object {
        const val USERID = "userid"
        /**
         * Builds an explicit intent carrying the user id, which may be null, and starts this
         * screen from the given activity.
         */
        fun intentActivity(activity: Activity, userid: String?) {
            val intent = Intent()
            intent.setClass(activity, FavoriteActivity::class.java!!)
            intent.putExtra(USERID, userid)
            activity.startActivity(intent)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.favorite_app_activity
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        // The three requests run only when an intent exists, but the bus subscription below is set
        // up in every case.
        if (intent != null) {
            userid = intent.getStringExtra(USERID)
            presenter!!.requestAppList(userid)
            presenter!!.requestInfoList(userid)
            presenter!!.requestWorkList(userid)
        }

        // The bindUntilEvent transformer ends the subscription at ON_DESTROY, so events stop
        // reaching a destroyed screen.
        RxBus.getInstace().toObservable("collect")
                .compose(this.lifecycleProvider.bindUntilEvent<RxEventMsg<Any>>(Lifecycle.Event.ON_DESTROY) as ObservableTransformer<RxEventMsg<Any>, RxEventMsg<Any>>)
                .subscribe(
                        Consumer<RxEventMsg<Any>>{
                            run {
                                // The event content must be an Int, or the cast throws. A value of
                                // 0 reloads apps, 1 reloads info, and any other value, such as 2,
                                // does nothing. Work items are refreshed through onResume instead.
                                val intValue = it.content as Int
                                if (intValue == 0) {
                                    presenter!!.requestAppList(userid)
                                } else if (intValue == 1) {
                                    presenter!!.requestInfoList(userid)
                                }
                            }
                        })
    }

    override fun initView() {
        // The top bar and status view ids come from another package's R class; the other views use
        // this module's R.
        mTopToolBar = findViewById<View>(com.eldero.izhengzhou.android.R.id.top_toolbar) as JmTopBar
        resultFl = findViewById<View>(R.id.result_content_fl) as FrameLayout
        mJmStatusView = findViewById<View>(com.eldero.izhengzhou.android.R.id.general_status_view) as JmStatusView
        appLl = findViewById<View>(R.id.app_result_ll) as LinearLayout
        appResultRv = findViewById<View>(R.id.app_result_rv) as RecyclerView
        appMoreTv = findViewById<View>(R.id.app_more_tv) as TextView
        infoLl = findViewById<View>(R.id.info_result_ll) as LinearLayout
        infoResultRv = findViewById<View>(R.id.info_result_rv) as RecyclerView
        infoMoreTv = findViewById<View>(R.id.info_more_tv) as TextView
        workLl = findViewById<View>(R.id.work_result_ll) as LinearLayout
        workResultRv = findViewById<View>(R.id.work_result_rv) as RecyclerView
        workMoreTv = findViewById<View>(R.id.work_more_tv) as TextView
        mTopToolBar.setOnLeftClickListener(object : JmTopBar.OnLeftClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })
        resultFl.setVisibility(View.VISIBLE)
        appResultRv.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        infoResultRv.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        workResultRv.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        // With nested scrolling off, each list does not take part in nested scrolling with an
        // outer parent.
        appResultRv.setNestedScrollingEnabled(false)
        infoResultRv.setNestedScrollingEnabled(false)
        workResultRv.setNestedScrollingEnabled(false)
        // The app and info adapters are built in favorite mode; the work adapter uses its default
        // constructor.
        mAppAdapter = SeachAppAdapter(isFavoirte = true)
        appResultRv.setAdapter(mAppAdapter)
        mInfoAdapter = SeachInfoAdapter(isFavoirte = true)
        infoResultRv.setAdapter(mInfoAdapter)
        mWorkAdapter = SeachWorkAdapter()
        workResultRv.setAdapter(mWorkAdapter)
        mAppAdapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<Any>{
            override fun onItemClick(data: Any, position: Int) {
                // Assumes every item in the app adapter is a LightAppBean; any other type throws
                // here.
                openByAppType(data as LightAppBean)
            }
        })
        mInfoAdapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<Any>{
            override fun onItemClick(data: Any?, position: Int) {
                intentByInfoType(data as InfoBean, this@FavoriteActivity)
            }
        })
        mWorkAdapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<Any>{
            override fun onItemClick(data: Any, position: Int) {
                // Set before the work app starts, so the flag is already true when this activity
                // resumes.
                openWorkDetail = true
                StartUtils.startWorkApp((data as WorkListBean).serviceUnid, data.serviceCode, data.serviceName)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Cleared after the request, so later resumes without a new work item opened do not
        // reload.
        if (openWorkDetail) {
            presenter!!.requestWorkList(userid)
            openWorkDetail = false
        }
    }

    override fun setPresenter() {
        presenter = FavoritePresenter()
    }

    override fun showAppList(list: List<LightAppBean>?) {
        // Hidden on every result; showEmptyView shows it again only when all sections end up
        // hidden.
        mJmStatusView.hideView()
        if (list != null && list.size > 0) {
            appLl.setVisibility(View.VISIBLE)
            mAppAdapter.notifyRefresh(list)
            // The "more" link appears only above three items: 4 items show it, 3 hide it. The
            // click listener is replaced on each refresh.
            if (list.size > 3) {
                appMoreTv.setVisibility(View.VISIBLE)
                appMoreTv.setOnClickListener{
                    // ignore repeated clicks within 500 ms
                    val currentTimeMillis = System.currentTimeMillis()
                    // A click counts only if more than 500 ms passed since the last recorded click
                    // on this view, or the view is Checkable. For example, taps at 0 ms and 300 ms
                    // open the list once.
                    if (currentTimeMillis - DoubleClickUtils.getLastClickTime(appMoreTv) > 500L || appMoreTv is Checkable) {
                        DoubleClickUtils.setLastClickTime(appMoreTv, currentTimeMillis)
                        FavoirteMoreActivity.intentActivity(this@FavoriteActivity, userid, "服务收藏", FavoirteMoreActivity.APP_TYPE)
                    }
                }
            } else {
                appMoreTv.setVisibility(View.GONE)
            }
        } else {
            appLl.setVisibility(View.GONE)
            // An empty list is passed so that items from an earlier load are not kept.
            mAppAdapter.notifyRefresh(ArrayList())
            showEmptyView()
        }
    }

    override fun showEmptyView() {
        // Each section's visibility acts as its state. The empty view appears only when apps, info
        // and work are all GONE, so one section with items is enough to keep it away.
        if (appLl.getVisibility() == View.GONE) {
            if (infoLl.getVisibility() == View.GONE) {
                if (workLl.getVisibility() == View.GONE) {
                    mJmStatusView.showEmpty(R.layout.general_nodata_view)
                }
            }
        }
    }

    override fun showInfoList(list: List<InfoBean>?) {
        mJmStatusView.hideView()
        if (list != null && list.size > 0) {
            infoLl.setVisibility(View.VISIBLE)
            mInfoAdapter.notifyRefresh(list)
            // Same rule as for apps: the link appears only when there are more than three info
            // items.
            if (list.size > 3) {
                infoMoreTv.setVisibility(View.VISIBLE)
                infoMoreTv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // ignore repeated clicks within 500 ms
                        val currentTimeMillis = System.currentTimeMillis()
                        // Same 500 ms guard as the app link, kept per view through
                        // DoubleClickUtils.
                        if (currentTimeMillis - DoubleClickUtils.getLastClickTime(infoMoreTv) > 500L || infoMoreTv is Checkable) {
                            DoubleClickUtils.setLastClickTime(infoMoreTv, currentTimeMillis)
                            FavoirteMoreActivity.intentActivity(this@FavoriteActivity, userid, "新闻收藏", FavoirteMoreActivity.INFO_TYPE)
                        }
                    }
                })
            } else {
                infoMoreTv.setVisibility(View.GONE)
            }
        } else {
            infoLl.setVisibility(View.GONE)
            mInfoAdapter.notifyRefresh(ArrayList())
            // Called after info is hidden, so an empty info result shows the empty view only if
            // apps and work are hidden too.
            showEmptyView()
        }
    }

    override fun showWorkList(list: List<WorkListBean>?) {
        mJmStatusView.hideView()
        if (list != null && list.size > 0) {
            workLl.setVisibility(View.VISIBLE)
            mWorkAdapter.notifyRefresh(list)
            // Only more than three work items bring up the link to the full work favorites screen.
            if (list.size > 3) {
                workMoreTv.setVisibility(View.VISIBLE)
                workMoreTv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // ignore repeated clicks within 500 ms
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - DoubleClickUtils.getLastClickTime(workMoreTv) > 500L || workMoreTv is Checkable) {
                            DoubleClickUtils.setLastClickTime(workMoreTv, currentTimeMillis)
                            FavoirteMoreActivity.intentActivity(this@FavoriteActivity, userid, "办事收藏", FavoirteMoreActivity.WORK_TYPE)
                        }
                    }
                })
            } else {
                workMoreTv.setVisibility(View.GONE)
            }
        } else {
            // An empty or null work result hides the section and clears the adapter before the
            // shared empty check runs.
            workLl.setVisibility(View.GONE)
            mWorkAdapter.notifyRefresh(ArrayList())
            showEmptyView()
        }
    }
}
