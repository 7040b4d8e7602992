/*
 * Shows up to six light apps as a tappable three-column grid section inside a vlayout
 * DelegateAdapter. notifyRefresh replaces the backing list and triggers a rebind. Each bind fills
 * a ThreeGridHolder with the app's name and a hot/new badge, then attaches a throttled click
 * handler that opens that app through openByAppType. The layout helper comes from the constructor
 * when supplied and is otherwise built on demand.
 */
package com.eldero.android.product.appproject.life.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.eldero.android.complat.FBase
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.utils.openByAppType
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.life_convenience_item.view.*

class LifeConvenienceAppAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    // This is the constructor's list itself, so notifyRefresh also empties and refills the
    // caller's list.
    private val mList: MutableList<LightAppBean>
    private val mLayoutHelper: LayoutHelper?

    constructor(mList: MutableList<LightAppBean> = mutableListOf(), mLayoutHelper: LayoutHelper? = null) : super() {
        this.mList = mList
        this.mLayoutHelper = mLayoutHelper
    }

    override fun getItemCount(): Int {
        // Caps the section at six cells: nine apps show six, while four apps show four.
        return if (mList.size <= 6) {
            mList.size
        } else {
            6
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Without a supplied helper a fresh three-column grid is built on each call
        return mLayoutHelper ?: GridLayoutHelper(3).apply {
            marginLeft = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
            marginRight = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
            paddingTop = DensityUtils.dp2px(12F)
            paddingLeft = DensityUtils.dp2px(10F)
            paddingRight = DensityUtils.dp2px(10F)
            vGap = DensityUtils.dp2px(5F)
            hGap = DensityUtils.dp2px(6F)
            bgColor = Color.WHITE
            setAutoExpand(false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        return getHolder(view)
    }

    // Every position reports the same type, so one inflated layout and holder class serves all
    // cells.
    override fun getItemViewType(position: Int): Int {
        return 2
    }

    fun getLayoutId(): Int {
        return R.layout.life_convenience_item
    }

    fun getHolder(v: View): RecyclerView.ViewHolder {
        return ThreeGridHolder(v)
    }

    fun notifyRefresh(list: List<LightAppBean>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ThreeGridHolder) {
            holder.setData(mList[position])
        }
        // The handler reads mList at the position captured during this bind, so a list change
        // needs a rebind to keep taps matching cells.
        holder.itemView.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Taps within 500 ms of the last recorded tap on the same view are dropped, unless the
            // view is Checkable.
            if (currentTime - DoubleClickUtils.getLastClickTime(it) > 500 || it is Checkable) {
                DoubleClickUtils.setLastClickTime(it, currentTime)
                openByAppType(mList[position])
            }
        }
    }

    class ThreeGridHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {


        init {
            itemView.layoutParams.apply {
                // Cell height is a third of the screen width less 64 dp, scaled by 56/109 with
                // integer division, e.g. a 1080 px screen at density 3 gives (1080-192)/3 = 296,
                // then 296*56/109 = 152 px.
                height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(64f)) / 3 * 56 / 109
            }
        }

        fun setData(data: LightAppBean) {
            with(containerView!!) {
                app_title_tv.text = data.appname
                // Hot takes priority over new, and the badge is cleared otherwise so a recycled
                // cell keeps no stale badge.
                if (data.isHot==1) {
                    mark_type_iv.setImageResource(R.drawable.app_hot_icon)
                }else if(data.isNew==1){
                    mark_type_iv.setImageResource(R.drawable.app_new_icon)
                }else{
                    mark_type_iv.setImageDrawable(null)
                }
            }
        }

    }
}
