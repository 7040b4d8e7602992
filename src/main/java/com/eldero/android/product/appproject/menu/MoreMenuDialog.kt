/*
 * Shows a small menu dialog pinned near the top-right of the screen, one third of the screen wide.
 * It lists the MenuBean items given at construction, each with a title and an icon. Tapping an
 * item sends that item's linkUrl to the optional listener and then closes the dialog. The window
 * is placed and sized in onCreate before the list is built.
 */
package com.eldero.android.product.appproject.menu

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View

import com.eldero.android.complat.base.BaseHolder
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.product.R

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.more_menu_item.*

/**
 * 更多导航
 */
class MoreMenuDialog : Dialog {

    // This is read only when an item is tapped, so it may be set or replaced after the dialog is
    // shown. If it is null, a tap just closes the dialog.
    private var listener: ((String) -> Unit)? = null

    private val menuList: List<MenuBean>

    constructor(context: Context, themeResId: Int, menuList: List<MenuBean>) : super(context, themeResId) {
        this.menuList = menuList
    }

    // Uses the BottomSheet style as the theme.
    constructor(context: Context, menuList: List<MenuBean>) : this(context, R.style.BottomSheet, menuList)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.more_menu_layout)
        setCanceledOnTouchOutside(true)

        // Anchors the window at the top end, 44 dp down and 9 dp in from the right edge. On a
        // screen 1080 px wide, the window is 360 px wide.
        window?.run {
            val wlp = attributes

            wlp.width = ScreenUtils.getScreenWidth() / 3
            wlp.y = DensityUtils.dp2px(44F)
            wlp.x = DensityUtils.dp2px(9F)
            wlp.gravity = Gravity.TOP or Gravity.END

            attributes = wlp
        }

        // This must run after setContentView, because it looks up menu_rv inside that content.
        initView()

    }

    private fun initView() {
        val adapter = MenuAdapter()

        adapter.notifyRefresh(menuList)
        adapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<Any> {
            override fun onItemClick(data: Any?, position: Int) {
                // Casts the tapped item to MenuBean and passes on its linkUrl. The dialog closes
                // whether or not a listener is set.
                listener?.invoke((data as MenuBean).linkUrl)

                dismiss()
            }
        })

        return findViewById<RecyclerView>(R.id.menu_rv).run {
            layoutParams.run {
                // Gives the list the same width as the window, a third of the screen.
                width = ScreenUtils.getScreenWidth() / 3
            }

            layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
            )
            this.adapter = adapter


        }
    }

    fun setListener(listener: ((String) -> Unit)?) {
        this.listener = listener
    }

    private class MenuAdapter() : BaseRecyclerViewAdapter<MenuBean>() {
        override fun onBindViewHolder(holder: BaseHolder<MenuBean>, position: Int) {
            super.onBindViewHolder(holder, position)

            // 最后一项隐藏分割线
            (holder as MenuHolder).divider_view.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.more_menu_item
        }

        override fun getHolder(v: View?, viewType: Int): BaseHolder<MenuBean> {
            return MenuHolder(v)
        }

        private class MenuHolder(override val containerView: View?) : BaseHolder<MenuBean>(containerView), LayoutContainer {

            /**
             * If the item is null, the row's views keep whatever they showed before. No error
             * drawable is set for the icon.
             */
            override fun setData(data: MenuBean?, position: Int) {
                data?.run {
                    menu_title_tv.text = name
                    LoaderUtils.Builder()
                            .load(url)
                            .into(menu_icon_iv)
                            .hasCrossFade(true)
                            .show()
                }
            }

        }
    }
}
