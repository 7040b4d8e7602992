/*
 * Lets the user arrange their own apps and move apps between that grid and per-category grids. The
 * user's apps arrive through the intent, while the categories and the full app list come from
 * AppManagerPresenter via showMoreApps and showAllApps. The edit button toggles edit mode on every
 * adapter and on the drag helper. In edit mode a tap moves an app between grids; otherwise it
 * opens the app. Leaving edit mode sends the current order to the presenter, and orderSuccess then
 * posts refreshMineApp on RxBus.
 */
package com.eldero.android.product.component.lightapp.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.lightapp.ItemDragHelperCallback
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.component.lightapp.adapter.AppManagerAdapter
import com.eldero.android.product.component.lightapp.contract.AppManagerContract
import com.eldero.android.product.component.lightapp.presenter.AppManagerPresenter
import com.eldero.android.product.utils.openByAppType
import com.eldero.android.product.utils.RxBus

class AppManagerActivity : BaseActivity<AppManagerPresenter>(), AppManagerContract.View {

    companion object {
        fun start(context: Context, userId: String?, mineApps: ArrayList<LightAppBean>) {
            val intent = Intent(context, AppManagerActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putParcelableArrayListExtra("mineApps", mineApps)
            context.startActivity(intent)
        }
    }

    /**
     * Bound to mineAppAdapter in initItemDragHelper. Long-press dragging is enabled only while
     * edit mode is on.
     */
    lateinit var itemDragHelperCallback: ItemDragHelperCallback
    lateinit var mineAppAdapter: AppManagerAdapter

    /**
     * Read from the intent and passed to both requestMoreApps and requestOrderApps.
     * moreAppAdapterList and moreTitleList are appended together in showMoreApps, so one index
     * addresses a category's adapter and its title.
     */
    var userId: String? = null
    //存放 更多应用 adapter列表
    val moreAppAdapterList = ArrayList<AppManagerAdapter>()
    //存放 更多应用 title列表
    private val moreTitleList = ArrayList<TextView>()
    //存放 全部应用列表
    private var allAppsList: List<LightAppBean> = ArrayList()

    override fun getContentViewId(): Int {
        return R.layout.app_manager_activity
    }

    /**
     * mineAppAdapter is lateinit and created in initView, so initView must run first. A missing
     * mineApps extra falls back to an empty grid.
     */
    override fun initData() {
        userId = intent?.getStringExtra("userId")
        val mineAppsList = intent?.getParcelableArrayListExtra<LightAppBean>("mineApps")

        presenter.requestMoreApps(userId)
        mineAppAdapter.notifyRefresh(mineAppsList ?: ArrayList())
    }

    override fun initView() {

        findViewById<JmTopBar>(R.id.top_toolbar).setOnLeftClickListener {
            onBackPressed()
        }

        //编辑
        val editTv = findViewById<TextView>(R.id.manager_edit_tv)
        editTv.setOnClickListener {
            // ignore clicks within 500 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - DoubleClickUtils.getLastClickTime(editTv) <= 500 && editTv !is Checkable) {
                return@setOnClickListener
            }
            DoubleClickUtils.setLastClickTime(editTv, currentTimeMillis)

            // The button's selected state is the edit-mode flag. Both item click listeners read it
            // through the view to decide whether a tap moves or opens an app.
            if (editTv.isSelected) {
                editTv.text = "编辑"
                editTv.isSelected = false
                //排序完成保存
                var appIds = ""
                // The ids are joined in the grid's current order with a trailing comma. For
                // example, apps a then b give "a,b,".
                for (item in mineAppAdapter.infos) {
                    appIds = appIds + item.appid + ","
                }
                // The order is saved only when leaving edit mode, so drags and moves made during
                // editing are sent together.
                presenter.requestOrderApps(userId, appIds)
            } else {
                editTv.text = "完成"
                editTv.isSelected = true
            }

            //编辑模式
            mineAppAdapter.notifyEditStatus(editTv.isSelected)
            // Editing state is pushed to the mine grid, the drag helper and every category
            // adapter, so all grids switch mode together.
            itemDragHelperCallback.setLongPressEnabled(editTv.isSelected)
            for (info in moreAppAdapterList) {
                info.notifyEditStatus(editTv.isSelected)
            }
        }

        // The two flags set this grid apart from the category grids, which are built with (false,
        // false).
        mineAppAdapter = AppManagerAdapter(true, false)
        mineAppAdapter.setOnItemClickListener { o, i ->
            val appInfo = o as LightAppBean
            val editStatusTv = findViewById<TextView>(R.id.manager_edit_tv)
            if (editStatusTv.isSelected) {
                // The item is removed here first and then handed to addToMoreLayout, which returns
                // it to its category.
                mineAppAdapter.notifyDeleteItem(i)
                //将该应用放到更多应用列表中
                addToMoreLayout(appInfo)
            } else {
                //该应用跳转逻辑
                openByAppType(appInfo)
            }
        }

        val mineAppsRv = findViewById<RecyclerView>(R.id.mine_apps_rv)
        // Both this grid and each category grid lay items out in five columns.
        mineAppsRv.layoutManager = GridLayoutManager(this, 5)
        mineAppsRv.isNestedScrollingEnabled = false
        mineAppsRv.adapter = mineAppAdapter

        //长按拖动实现类对象
        initItemDragHelper()
    }

    override fun setPresenter() {
        presenter = AppManagerPresenter()
    }

    /**
     * Rebuilds the category section, inflating one block per map entry in iteration order. Each
     * block's title and adapter are appended to the index lists at the same position.
     */
    override fun showMoreApps(list: Map<String, List<LightAppBean>>) {
        //清除更多应用列表
        findViewById<LinearLayout>(R.id.more_apps_ll).also { it.removeAllViews() }

        //分类列表
        for (entry in list) {
            //添加多个二级分类布局
            val moreItemView = LayoutInflater.from(this)
                .inflate(R.layout.app_manager_more_layout, findViewById(R.id.more_apps_ll), false)

            val titleTv = moreItemView.findViewById<TextView>(R.id.more_apps_title)
            val moreAppsRv = moreItemView.findViewById<RecyclerView>(R.id.more_apps_rv)
            findViewById<LinearLayout>(R.id.more_apps_ll).addView(moreItemView)

            //分类名称
            titleTv.text = entry.key
            // A category with no apps keeps its block but hides its title.
            titleTv.visibility = if (entry.value.isNotEmpty()) View.VISIBLE else View.GONE
            moreTitleList.add(titleTv)

            val adapter = AppManagerAdapter(false, false)
            moreAppsRv.layoutManager = GridLayoutManager(this, 5)
            moreAppsRv.isNestedScrollingEnabled = false
            adapter.notifyRefresh(entry.value ?: ArrayList())
            adapter.setOnItemClickListener { o, i ->
                val appInfo = o as LightAppBean
                val editStatusTv = findViewById<TextView>(R.id.manager_edit_tv)
                if (editStatusTv.isSelected) {
                    // With nine or more apps already in the user's grid, the add is refused and
                    // the category grid is left unchanged.
                    if (mineAppAdapter.infos.size >= 9) {
                        toastMessage("您最多可添加9个常用服务")
                        return@setOnItemClickListener
                    }
                    //从当前应用列表中移除
                    adapter.notifyDeleteItem(i)
                    //重置更多应用 title状态
                    titleTv.visibility = if (adapter.infos.size > 0) View.VISIBLE else View.GONE
                    //将该应用放到我的应用列表中
                    mineAppAdapter.notifyAddItem(appInfo)
                } else {
                    // Outside edit mode, a tap opens the app instead of moving it.
                    openByAppType(appInfo)
                }
            }
            moreAppsRv.adapter = adapter

            // A bean's sortPosition must equal this position for addToMoreLayout to find the right
            // grid.
            moreAppAdapterList.add(adapter)
        }
    }

    override fun showEmptyView() {

    }

    /**
     * Stored only so addToMoreLayout can find an app's category by appid.
     */
    override fun showAllApps(list: List<LightAppBean>) {
        this.allAppsList = list
    }

    override fun orderSuccess() {
        // Posted only after the presenter reports a successful save. Listeners keyed on
        // refreshMineApp react to it.
        RxBus.getInstace().post("refreshMineApp", null)
    }

    /**
     * Searches allAppsList for the first bean with the same appid and adds that bean to the
     * category grid at its sortPosition. For example, a match with sortPosition 2 goes to the
     * third grid and shows that grid's title. If nothing matches, the app is not added anywhere.
     */
    private fun addToMoreLayout(appInfo: LightAppBean) {
        for (item in allAppsList) {
            if (appInfo.appid == item.appid) {
                moreAppAdapterList[item.sortPosition].also {
                    it.notifyAddItem(item)
                    //重置更多应用 title状态
                    if (it.infos.size > 0) {
                        moreTitleList[item.sortPosition].visibility = View.VISIBLE
                    }
                }
                break
            }
        }
    }

    private fun initItemDragHelper() {
        // The cast throws unless AppManagerAdapter implements OnItemMoveListener, which receives
        // the drag moves.
        itemDragHelperCallback = ItemDragHelperCallback(mineAppAdapter as ItemDragHelperCallback.OnItemMoveListener)
        //设置是否开启长按拖动
        itemDragHelperCallback.setLongPressEnabled(false)
        val itemTouchHelper = ItemTouchHelper(itemDragHelperCallback)
        // Dragging applies only to the user's own grid. The category grids get no touch helper.
        itemTouchHelper.attachToRecyclerView(findViewById(R.id.mine_apps_rv))
    }
}
