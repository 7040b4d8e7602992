/*
 * Shows a single-row vlayout section with a column title over a remote background image, and
 * reports taps to one callback. The layout helper gives that row side and top margins from
 * dimension resources. The holder sizes the image to the screen width and turns image taps into
 * clicks on the "more" text, so both views reach the same 500 ms debounced listener. The listener
 * field is read when a tap is accepted, so setListener may be called before or after binding.
 */
package com.eldero.android.product.appproject.life.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.eldero.android.complat.FBase
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.product.R
import kotlinx.android.extensions.LayoutContainer

@Suppress("DEPRECATED_IDENTITY_EQUALS") class LifeColumnBgAdapter(private val title: String, private val bgUrl: String) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When null, accepted taps still record their timestamp but trigger nothing.
     */
    private var listener: (() -> Unit)?=null
    fun setListener(listener: (() -> Unit)?) {
        this.listener = listener
    }
    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        layoutHelper.setMarginLeft(FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing))
        layoutHelper.setMarginRight(FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing))
        layoutHelper.setMarginTop(FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_top_spacing))
        return layoutHelper
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BgHolder(LayoutInflater.from(parent.context).inflate(R.layout.life_column_bg_item, parent, false))
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bgHolder = holder as BgHolder
        bgHolder.itemView.findViewById<TextView>(R.id.column_title_tv).text = title
        LoaderUtils.Builder().into(bgHolder.itemView.findViewById(R.id.column_bg_iv)).load(bgUrl).error(R.drawable.general_image_placeholder).show()
        // A new listener replaces the old one on every bind; if the layout lacks column_more_tv,
        // the safe call skips it and taps do nothing.
        bgHolder.itemView.findViewById<TextView>(R.id.column_more_tv)?.setOnClickListener { v: View? ->
            val currentTime = System.currentTimeMillis()
            v?.also {
                // ignore repeated clicks within 500 ms
                if (currentTime - DoubleClickUtils.getLastClickTime(it) > 500L || it is Checkable) {
                    // The time is stored only for accepted taps, and Checkable views skip the
                    // window. For example, taps at 0, 300 and 600 ms: 0 passes, 300 is dropped
                    // (300 ≤ 500), 600 passes (600 - 0 > 500).
                    DoubleClickUtils.setLastClickTime(it, currentTime)
                    listener?.invoke()
                }
            }
        }
    }
    override fun getItemCount(): Int {
        return 1
    }
    override fun getItemViewType(position: Int): Int {
        // This constant differs from the 16 and 20 used by the two title adapters, which keeps
        // holders of different layouts apart when view types are compared.
        return 22
    }
    /**
     * containerView!! throws if the inflated view is null; the sizing and click wiring run once
     * per holder, not per bind.
     */
    private class BgHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView!!), LayoutContainer {
        init {
            val imageView = containerView?.findViewById<ImageView>(R.id.column_bg_iv)
            // background height follows the screen width at a 213:49 ratio
            imageView?.layoutParams?.apply {
                // 56 dp is taken off the screen width before scaling, with integer division. For
                // example, width 1080 px at density 3 gives 1080 - 168 = 912, and 912 * 49 / 213 =
                // 209 px.
                height = ((ScreenUtils.getScreenWidth() - DensityUtils.dp2px(56f))) * 49 / 213
            }
            imageView?.setOnClickListener { v ->
                val currentTime = System.currentTimeMillis()
                v?.also { imageView ->
                    if (currentTime - DoubleClickUtils.getLastClickTime(imageView) > 500L || imageView is Checkable) {
                        DoubleClickUtils.setLastClickTime(imageView, currentTime)
                        // The image tap passes its own debounce, then the "more" view checks its
                        // own timestamp before the listener runs.
                        containerView?.findViewById<TextView>(R.id.column_more_tv)?.performClick()
                    }
                }
            }
        }
    }
}
