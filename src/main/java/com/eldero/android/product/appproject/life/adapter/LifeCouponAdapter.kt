/*
 * Renders one full-width card holding a title, a row of category tabs, a horizontal coupon list
 * and a "more" link. notifyCategory and notifyCouponList store data and call notifyDataSetChanged.
 * Each bind then rebuilds the tabs from catefgoryList and sets a new LifeCouponRvItemAdapter on
 * the inner list. Tapping a tab stores its index in selectedId, recolours the tabs and reports the
 * index through selectedListener. Coupon taps from the inner adapter are passed on to the listener
 * given through setListener.
 */
package com.eldero.android.product.appproject.life.adapter

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.eldero.android.complat.FBase
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.product.R
import com.eldero.android.product.appproject.life.model.CouponCategoryBean
import com.eldero.android.product.appproject.life.model.CouponInfoBean
import com.eldero.android.product.utils.StartUtils
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.life_coupon_item.view.*

class LifeCouponAdapter(private val title: String) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val couponList = ArrayList<CouponInfoBean>()
    private val catefgoryList = ArrayList<CouponCategoryBean>()

    // Holds a tab's position in the category list, not a category's id. Starting at 0 highlights
    // the first tab until the user taps another.
    var selectedId = 0
        private set
    private var selectedListener: ((categoryId: Int) -> Unit)? = null

    private var listener: ((storeId: Int, couponId: Int) -> Unit)? = null

    // The card is always a single item, even before any categories or coupons arrive.
    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper().apply {
            marginLeft = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
            marginRight = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
            marginTop = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_top_spacing)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.life_coupon_item, parent, false)
        return CouponHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        return 5
    }

    fun notifyCategory(list: List<CouponCategoryBean>) {
        catefgoryList.clear()
        catefgoryList.addAll(list)
        notifyDataSetChanged()
    }

    fun notifyCouponList(list: List<CouponInfoBean>) {
        couponList.clear()
        couponList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as CouponHolder) {
            containerView!!.column_title_tv.text = title
            // With no categories, showCategory is skipped, so tabs and the more-link handler from
            // an earlier bind stay on a reused holder.
            if (catefgoryList.isNotEmpty()){
                holder.showCategory(catefgoryList)
            }
        }
        with(holder as LayoutContainer) {
            containerView!!.coupon_rv.apply {
                // A new inner adapter is created and filled from couponList on every bind, so each
                // notify call rebuilds the coupon row.
                val adapter = LifeCouponRvItemAdapter().apply {
                    notifyRefresh(couponList)
                }
                // The lambda reads this.listener when a coupon is tapped, so a later setListener
                // call also reaches inner adapters that already exist.
                adapter.setListener {k,v->
                    listener?.invoke(k,v)
                }
                this.adapter = adapter
            }
        }
    }

    fun setListener(listener: ((storeId: Int, couponId: Int) -> Unit)?) {
        this.listener = listener
    }

    fun setSelectedListener(listener: ((categoryId: Int) -> Unit)?) {
        selectedListener = listener
    }

    // Inner because the tab click handlers read and write selectedId and selectedListener on the
    // enclosing adapter.
    inner class CouponHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        init {
            // The horizontal layout manager is set once per holder, while the inner adapter is
            // replaced on each bind.
            containerView!!.coupon_rv.layoutManager = LinearLayoutManager(itemView!!.context, RecyclerView.HORIZONTAL, false)
        }

        /**
         * Tracks the tabs currently in category_ll so clearAllTextColor can reset them. It is
         * cleared together with removeAllViews to stay in step with the views.
         */
        private val textViewList = ArrayList<TextView>()


        fun clearAllTextColor() {
            textViewList.forEach {
                it.setTextColor(Color.parseColor("#333333"))
            }
        }

        fun showCategory(list: List<CouponCategoryBean>) {
            with(containerView!!.category_ll) {
                removeAllViews()
                textViewList.clear()
                list.forEachIndexed { index, category ->
                    val tv = TextView(itemView.context).apply {
                        setTextSize(14f)
                        // Highlights the tab whose index equals selectedId, so the selection
                        // survives the rebuild that notifyDataSetChanged causes. If selectedId is
                        // past the end of a shorter list, no tab is highlighted.
                        setTextColor(Color.parseColor(
                                if (index == selectedId) "#D40101" else "#333333"
                        ))
                        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                            setMargins(0, 0, DensityUtils.dp2px(20f), 0)
                            gravity = Gravity.CENTER_VERTICAL
                        }
                        text = category.name
                        setOnClickListener(object : View.OnClickListener {
                            override fun onClick(it: View?) {
                                val currentTime = System.currentTimeMillis()
                                // Same 500 ms per-view throttle as the item clicks, keyed on this
                                // tab.
                                if (currentTime - DoubleClickUtils.getLastClickTime(this@apply) > 500 || this@apply is Checkable) {
                                    DoubleClickUtils.setLastClickTime(this@apply, currentTime)
                                    selectedId = index
                                    // Resetting every tab before highlighting the tapped one
                                    // leaves exactly one tab highlighted, without waiting for a
                                    // rebind.
                                    clearAllTextColor()
                                    this@apply.setTextColor(Color.parseColor("#D40101"))
                                    // Passes the tab index, not category.id, even though the
                                    // listener's parameter is named categoryId.
                                    selectedListener?.invoke(index)
                                }
                            }
                        })
                    }
                    addView(tv)
                    textViewList.add(tv)
                }
            }
            // Reassigned on each showCategory call, so the link only gets a handler once
            // categories have been bound.
            containerView!!.column_more_tv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - DoubleClickUtils.getLastClickTime(containerView!!.column_more_tv) > 500 || containerView!!.column_more_tv is Checkable) {
                        DoubleClickUtils.setLastClickTime(containerView!!.column_more_tv, currentTime)
                        StartUtils.startUrl("https://cdn.coupon-portal.example/coupon-h5/index.html")
                    }
                }
            })
        }
    }
}
