/*
 * Shows one image carousel card in a vlayout list. The adapter always reports a single item. Its
 * holder feeds either the remote URL strings or, when those are empty, the local drawable ids into
 * an MZBannerView. Each bind rebuilds a row of indicator dots, kept in the adapter-wide
 * mIndicators list. A page listener then marks the dot that matches the selected page. Page
 * holders load each image with Glide and pass taps to the callback from setOnBannerClickListener,
 * ignoring repeat taps.
 */
package com.eldero.android.product.component.mine.adapter

import android.content.Context
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.product.R
import com.eldero.android.product.widget.mzbanner.MZBannerView
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder

class MineCardAdapter :
        DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the tapped page position; when it is null, taps do nothing.
     */
    private var mListener: ((Int) -> Unit)? = null
    /**
     * Remote URLs take priority, so the local ids in localImageUrls are shown only while this list
     * is empty.
     */
    private var imageUrls: List<String> = arrayListOf()
    private var localImageUrls: List<Int> = arrayListOf()

    /**
     * Rebinds the single item, which rebuilds both the dots and the pages from the new list.
     */
    fun notifyRefresh(imageUrls: List<String>){
        this.imageUrls = imageUrls
        notifyDataSetChanged()
    }

    fun notifyRefreshLocal(imageUrls: List<Int>){
        this.localImageUrls = imageUrls
        notifyDataSetChanged()
    }

    /**
     * A SingleLayoutHelper places the one item as a single full block in the DelegateAdapter
     * layout.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun getItemCount(): Int {
        return 1  // 一个item
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.mine_card_item, parent, false)
        return CardHolder(itemView)
    }

    override fun getItemViewType(position: Int): Int {
        return 20
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardHolder).setData(if (imageUrls.isEmpty()) localImageUrls else imageUrls)
    }

    inner class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val banner: MZBannerView<Any> = itemView.findViewById(R.id.item_card)
        private val indicatorLl: LinearLayout = itemView.findViewById(R.id.card_indicator_container)

        init {
            // Height is 20/69 of the screen width minus 30dp. For example, on a 720 px screen
            // where 30dp is 90 px, the width is 630 and the height is 20*630/69 = 182 with integer
            // division.
            val width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30f)
            val height = 20*width/69
            banner.layoutParams.height = height // 设置banner大小
            banner.setIndicatorVisible(false)
        }

        fun setData(imageUrls: List<Any>) {
            //重新设置轮播的图片前先清除所有的轮播小图标
            indicatorLl.removeAllViews()
            //清除轮播小图标的下图标容器
            mIndicators.clear()
            // With zero or one image, no dots are added and mIndicators stays empty.
            val len = imageUrls.size
            // 大于1张图才显示小圆点
            if (len > 1) {
                for (i in 0 until len) {
                    // 把默认当前页设为选中状态
                    val view = ImageView(banner.context)
                    // The padding is in raw pixels, not dp, so dot spacing varies with screen
                    // density.
                    view.setPadding(12, 0, 12, 0)
                    when (i) {
                        0 -> {
                            view.setImageResource(R.drawable.indicator_selected)
                        }
                        else -> {
                            view.setImageResource(R.drawable.indicator_normal)
                        }
                    }
                    mIndicators.add(view)
                    indicatorLl.addView(view)
                }
            }
            // The listener reads mIndicators only when a page is selected, so it uses the dots
            // from the latest setData. Any position outside the list matches no index, and then
            // every dot is set to normal.
            banner.addPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}

                /**
                 * 在当前页被选中时，处理该监听
                 *
                 * @param position 当前页的位置
                 */
                override fun onPageSelected(position: Int) {
                    val current = position
                    val length = mIndicators.size
                    for (i in 0 until length) {
                        when (i) {
                            current -> {
                                mIndicators[i].setImageResource(R.drawable.indicator_selected)
                            }
                            else -> {
                                mIndicators[i].setImageResource(R.drawable.indicator_normal)
                            }
                        }
                    }
                }
            })
            // The factory lambda creates a new BannerViewHolder tied to this banner for each page
            // view it needs.
            banner.setPages(imageUrls) { BannerViewHolder(banner) }
            banner.start() // 当页面隐藏的时候可以停止（banner.pause()），显示page的时候再调用开启（banner.start()）。
        }
    }
    /**
     * 轮播图片点击事件
     */
    fun setOnBannerClickListener(listener: ((Int) -> Unit)?) {
        // Passing null clears the callback.
        mListener = listener
    }
    // 轮播图片小图标（默认不选中状态）
    private val mIndicators = ArrayList<ImageView>()
    /**
     * createView must run before onBind, because onBind dereferences mImageView with !!.
     */
    inner class BannerViewHolder(val banner: MZBannerView<Any>) : MZViewHolder<Any> {

        private var mImageView: ImageView? = null

        override fun createView(context: Context): View {
            // 返回页面布局
            val view = LayoutInflater.from(context).inflate(R.layout.mine_card_image_item, banner, false)
            mImageView = view.findViewById(R.id.banner_image)
            return view
        }

        override fun onBind(context: Context, position: Int, data: Any) {
            // 数据绑定
            // 设置banner点击事件，500毫秒内的重复点击被忽略
            mImageView!!.setOnClickListener(View.OnClickListener { v ->
                val b: Boolean
                val time = System.currentTimeMillis()
                val lastClickTime = DoubleClickUtils.getLastClickTime(v)
                // Checkable views are never throttled. For other views, a tap within 500 ms of the
                // last recorded tap returns early. For example, taps at 1000 and 1400 ms fire
                // once, and another at 1600 ms fires again.
                b = (time - lastClickTime <= 500L && v !is Checkable)
                if (b) return@OnClickListener
                DoubleClickUtils.setLastClickTime(v, time)
                // The listener gets the page position, not the bound image data.
                mListener?.invoke(position)
            })
            // CenterCrop runs first, then 20 px rounded corners. RESOURCE caches that transformed
            // result on disk.
            val options = RequestOptions().transform(
                    MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(20)))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            // An Int is loaded as a drawable resource id. Any other value is cast to String, so a
            // non-String value throws here.
            if(data is Int){
                Glide.with(context).load(data).apply(options).transition(DrawableTransitionOptions().crossFade(400)).into(mImageView!!)

            }else{
                Glide.with(context).load(data as String).apply(options).transition(DrawableTransitionOptions().crossFade(400)).into(mImageView!!)
            }
        }

    }
}
