/*
 * Shows a scrollable screen of service items for one resource: a header image, then one titled
 * list per app group. start puts the resource id, name and background url into the intent, and
 * initData reads them back. initData then loads the image, sets the toolbar title and asks the
 * presenter for data, which comes back through showData. initView sizes the header from the screen
 * width and computes scrollmaxHeight. The scroll listener uses that value to fade the top bar from
 * transparent to white.
 */
package com.eldero.android.product.component.columnx

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RelativeLayout

import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.utils.BarUtils
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.column.ResourceBean
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.utils.openByAppType

import kotlinx.android.synthetic.main.columnx_activity.*
import kotlinx.android.synthetic.main.columnx_list_item.view.*

/**
 * 服务事项列表
 */
class ColumnXAppsActivity : BaseActivity<ColumnXPresenter>(),ColumnXContract.View {

    // Scroll distance at which the top bar becomes fully opaque. It is set in initView, and the
    // scroll listener reads it.
    private var scrollmaxHeight = 0
    override fun getContentViewId(): Int {
        return R.layout.columnx_activity
    }

    override fun initData() {
        if (intent != null) {
            val resourceid = intent.getStringExtra("resourceid")
            val resourcename = intent.getStringExtra("resourcename")
            val bgurl = intent.getStringExtra("bgurl")
            LoaderUtils.Builder().into(topbg_iv).load(bgurl).centerCrop().show()
            top_toolbar.setTitle(resourcename)
            presenter?.requestData(resourceid)
        }
    }

    override fun initView() {
        BarUtils.hideStatusBar(this,false)
        BarUtils.setStatusBarMode(this,false)
        status_bar_view.layoutParams.height = BarUtils.getStatusBarHeight()
        top_toolbar.setOnLeftClickListener { onBackPressed() }
        // The header is 8/15 of the screen width, so a 1080 px wide screen gives 576 px. The list
        // starts 30 dp above the header's bottom, so it overlaps the image.
        val topbgHeight = ScreenUtils.getScreenWidth()*8/15
        // Subtracting 80 dp and the status bar height makes the bar reach full opacity before the
        // header image has scrolled fully out of view.
        scrollmaxHeight = topbgHeight - DensityUtils.dp2px(80f)-BarUtils.getStatusBarHeight()
        topbg_iv.layoutParams.height = topbgHeight
        val previewLp = list_ll.layoutParams as RelativeLayout.LayoutParams
        previewLp.topMargin = topbgHeight - DensityUtils.dp2px(30f)
        initScroll()
    }

    private fun initScroll() {
        top_toolbar.setDarkTheme(true)
        column_x_sv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            BarUtils.setStatusBarMode(this, scrollY > 0)
            top_toolbar.setDarkTheme( scrollY <= 0 )
            top_toolbar.setTitleColor( if (scrollY <= 0) Color.WHITE else Color.parseColor("#333333"))
            top_toolbar.setLeftColorFilter( if (scrollY > 0) Color.parseColor("#666666") else Color.WHITE )
            top_line_view.visibility = if (scrollY >= scrollmaxHeight) View.VISIBLE else View.GONE
            if (scrollY <= 0) {
                topbar_ll.setBackgroundColor(Color.argb(0,255,255,255))
            } else if (scrollY < scrollmaxHeight) {
                // Alpha grows linearly with scroll. For example, scrollmaxHeight 300 and scrollY
                // 150 give 0.5 × 255, truncated to 127.
                val alpha = (scrollY * 1f / scrollmaxHeight * 255).toInt()
                topbar_ll.setBackgroundColor(Color.argb(alpha,255,255,255))
            } else {
                topbar_ll.setBackgroundColor(Color.argb(255,255,255,255))
            }
        })
    }

    override fun setPresenter() {
        presenter = ColumnXPresenter()
    }

    // Only resources whose type is "3" become sections, in list order. Each call only appends to
    // list_ll, so sections from earlier calls stay on screen.
    override fun showData(list: MutableList<ResourceBean>) {
        for (i in 0 until list.size){
            val resourceBean = list[i]
            if ("3" == resourceBean.resourcetype){
                this.showApps(resourceBean)
            }
        }
    }

    override fun showEmptyView() {

    }

    private fun showApps(resourceBean: ResourceBean){
        // A group whose apps are null or empty adds no section.
        if (resourceBean.apps == null || resourceBean.apps.size == 0)
            return
        val adapter = ColumnXAppsAdapter()
        val view = layoutInflater.inflate(R.layout.columnx_list_item,list_ll,false)
        list_ll.addView(view)
        view.column_title_tv.text = resourceBean.resourcename
        val content_rv = view.content_rv
        // The inner list does not scroll on its own, so the outer scroll view moves it and keeps
        // driving the top-bar fade.
        content_rv.isNestedScrollingEnabled = false
        content_rv.layoutManager = LinearLayoutManager(this)
        content_rv.adapter = adapter
        adapter.notifyRefresh(resourceBean.apps)
        // Every item is cast to LightAppBean; the cast fails for any other type.
        adapter.setOnItemClickListener { data, _ ->
            openByAppType(data as LightAppBean)
        }
    }

    companion object{
        /**
         * The extra keys must match the ones initData reads. Null values are allowed and are read
         * back as null.
         */
        fun start(context: Context, resourceid:String?, resourcename: String?, bgurl:String?){
            val intent = Intent(context,ColumnXAppsActivity::class.java)
            intent.putExtra("resourceid",resourceid)
            intent.putExtra("resourcename",resourcename)
            intent.putExtra("bgurl",bgurl)
            context.startActivity(intent)
        }
    }

}
