/*
 * Shows coupons as fixed-width cards in a RecyclerView and handles taps on each card's action
 * button. The holder sizes and spaces each card, fills in the title and logo, and picks the
 * button's label, colours and enabled state. It takes these from the fetch record when one exists,
 * otherwise from the coupon's own status. The adapter's bind step then attaches a debounced click
 * handler. An unused fetched coupon opens its payment-code page directly, while any other accepted
 * click goes to the listener set through setListener, with the coupon id and position.
 */
package com.eldero.android.product.appproject.life.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Checkable
import android.widget.TextView

import com.eldero.android.complat.base.BaseHolder
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView
import com.eldero.android.product.R
import com.eldero.android.product.appproject.life.model.CouponInfoBean
import com.eldero.android.product.utils.StartUtils

import kotlinx.android.extensions.LayoutContainer

class LifeCouponRvItemAdapter : BaseRecyclerViewAdapter<CouponInfoBean>() {

    /**
     * Receives the coupon id and adapter position when a coupon should be fetched; while null,
     * such clicks do nothing.
     */
    private var listener: ((Int, Int) -> Unit)? = null

    fun setListener(listener: ((Int, Int) -> Unit)?) {
        this.listener = listener
    }

    override fun getHolder(v: View, viewType: Int): BaseHolder<CouponInfoBean>? {
        return CouponRvHolder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.life_coupon_rv_item
    }

    override fun onBindViewHolder(holder: BaseHolder<CouponInfoBean>, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as CouponRvHolder).containerView!!.findViewById<JmRoundTextView>(R.id.coupon_receive_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val time = System.currentTimeMillis()
                // 过滤连续点击
                if (time - DoubleClickUtils.getLastClickTime(view) > 500 || view is Checkable) {
                    // The time is recorded only for accepted clicks, so a burst of rapid taps is
                    // measured from its first tap.
                    DoubleClickUtils.setLastClickTime(view, time)
                    val textView = view as JmRoundTextView
                    val couponBean = mInfos[position]
                    // 查询是否领取
                    if (couponBean.fetchRecord != null) {
                        val fetchRecord = couponBean.fetchRecord
                        // 未使用时打开付款码，其他状态同领取处理
                        if (fetchRecord.useStatus == "0") {
                            StartUtils.startUrl("https://service.example:10032/coupon-01/#/payqrcode?id=${fetchRecord.historyId}")
                            return
                        }
                    }
                    listener?.invoke(couponBean.coupon.id,position)
                }
            }

        })
    }

    private class CouponRvHolder(view: View?) : BaseHolder<CouponInfoBean>(view), LayoutContainer {
        override val containerView: View? = view

        init {
            // Card width is 37/118 of what remains after removing 84dp from the screen width. For
            // example, a 1080px screen at 3x density gives (1080 - 252) * 37 / 118 = 259px.
            // Multiplying before the integer division keeps the fraction's precision.
            itemView.layoutParams.width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(84f)) * 37 / 118
        }


        override fun setData(data: CouponInfoBean, position: Int) {
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            // The first card gets 15dp on both sides and the rest only on the right, so every gap,
            // including both ends of the list, is 15dp.
            if (position == 0) {
                layoutParams.setMargins(DensityUtils.dp2px(15f), 0, DensityUtils.dp2px(15f), 0)
            } else {
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(15f), 0)
            }
            // Reassigning the params makes the changed margins take effect on the next layout
            // pass.
            itemView.layoutParams = layoutParams
            containerView!!.findViewById<TextView>(R.id.coupon_title_tv).text = data.coupon.name
            LoaderUtils.Builder().load(data.coupon.brandLogo).into(containerView!!.findViewById(R.id.coupon_icon_iv)).centerCrop().hasCrossFade(true).error(R.drawable.general_image_placeholder).show()
            val receiveTv = containerView!!.findViewById<JmRoundTextView>(R.id.coupon_receive_tv)
            // A fetch record, when present, decides the button state ahead of the coupon's own
            // status.
            if (data.fetchRecord != null) {
                val fetchRecord = data.fetchRecord
                // 查询是否领取并判断领取后使用状态：0：未使用，1：已使用，2：已过期
                when (fetchRecord.useStatus) {
                    "0" -> {
                        receiveTv.text = "去使用"
                        receiveTv.setTextColor(Color.parseColor("#F04343"))
                        // Among fetched records, only this state stays enabled, so only it can
                        // reach the click handler.
                        receiveTv.isEnabled = true
                        receiveTv.setCustomBg(Color.WHITE, Color.parseColor("#F04343"), DensityUtils.dp2px(0.5f), DensityUtils.dp2px(12.0f))
                    }
                    "1" -> {
                        receiveTv.text = "已使用"
                        receiveTv.setTextColor(Color.WHITE)
                        receiveTv.isEnabled = false
                        receiveTv.setCustomBg(Color.parseColor("#CCCCCC"), 0, 0, DensityUtils.dp2px(12.0f))

                    }
                    "2" -> {
                        receiveTv.text = "已过期"
                        receiveTv.setTextColor(Color.WHITE)
                        receiveTv.isEnabled = false
                        receiveTv.setCustomBg(Color.parseColor("#CCCCCC"), 0, 0, DensityUtils.dp2px(12.0f))
                    }
                }

            } else {
                // 根据活动状态判断是否可领取 0：待领取 2：领取完 3：已过期
                when (data.coupon.status) {
                    // Status 0 is the only coupon status that leaves the button enabled for
                    // fetching, which sends the click to the listener.
                    0 -> {
                        receiveTv.text = "免费领"
                        receiveTv.setTextColor(Color.WHITE)
                        receiveTv.isEnabled = true
                        receiveTv.setCustomBg(Color.parseColor("#F04343"), 0, 0, DensityUtils.dp2px(12.0f))
                    }
                    2 -> {
                        receiveTv.text = "已领完"
                        receiveTv.setTextColor(Color.WHITE)
                        receiveTv.isEnabled = false
                        receiveTv.setCustomBg(Color.parseColor("#CCCCCC"), 0, 0, DensityUtils.dp2px(12.0f))
                    }
                    3 -> {
                        receiveTv.text = "已过期"
                        receiveTv.setTextColor(Color.WHITE)
                        receiveTv.isEnabled = false
                        receiveTv.setCustomBg(Color.parseColor("#CCCCCC"), 0, 0, DensityUtils.dp2px(12.0f))
                    }
                }
            }
        }


    }
}
