/*
 * Shows a carousel of image URLs as one row of a vlayout DelegateAdapter, in one of two forms that
 * isThemeBanner picks at construction. getItemViewType turns the flag into a view type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder passes the current
 * imageUrls and titles into it. Both lists stay empty until notifyRefresh replaces them. In both
 * forms, page clicks go to the one lambda set by setOnBannerClickListener, which receives the page
 * position.
 */
package com.eldero.android.product.appproject.cityhome.adapter

import android.content.Context
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.product.R
import com.eldero.android.product.config.BaseConfig
import com.eldero.android.product.utils.GlideImageLoader
import com.eldero.android.product.widget.AlphaPageTransformer
import com.eldero.android.product.widget.mzbanner.MZBannerView
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.extensions.LayoutContainer

/**
 * mLayoutHelper is supplied by the caller and returned unchanged by onCreateLayoutHelper, so the
 * caller decides how this row is placed.
 */
class CityBannerAdapter(private val mLayoutHelper: LayoutHelper, private val isThemeBanner: Boolean = false) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private var imageUrls: List<String> = ArrayList()
    private var titles: List<String> = ArrayList()

    private var mListener: ((Int) -> Unit)? = null

    /**
     * There is always exactly one row; the whole carousel lives inside it.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder compares this value with 14, so false gives BannerHolder and true
        // gives ThemeBannerHolder.
        return if (isThemeBanner) 15 else 14
    }

    /**
     * Replaces both lists and rebinds the row. titles may be shorter than imageUrls, and
     * onSelected copes with that.
     */
    fun notifyRefresh(imageUrls: List<String>, titles: List<String>) {
        this.imageUrls = imageUrls
        this.titles = titles
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BannerHolder) {
            holder.setData(imageUrls, titles)
        } else if (holder is ThemeBannerHolder)  {
            holder.setData(imageUrls)
            // The listener reads mListener at click time, so a later call to
            // setOnBannerClickListener still takes effect without a rebind.
            holder.containerView!!.findViewById<Banner>(R.id.item_banner).setOnBannerListener(object : OnBannerListener {
                override fun OnBannerClick(position: Int) {
                    mListener?.invoke(position)
                }
            })
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return mLayoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 14 selects BannerHolder; every other view type falls through to ThemeBannerHolder.
        val holder = if (viewType == 14) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.city_item_banner, parent, false)
            BannerHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.city_theme_banner_item, parent, false)
            ThemeBannerHolder(view)
        }
        return holder
    }

    /**
     * Passing null silences clicks in both forms, because every call site uses a safe call.
     */
    fun setOnBannerClickListener(listener: ((Int) -> Unit)?) {
        this.mListener = listener
    }

    /**
     * The holder is inner so that its nested page holders can reach the adapter's mListener.
     */
    inner class BannerHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var banner: MZBannerView<Any> = itemView.findViewById(com.eldero.izhengzhou.android.R.id.item_banner)
        private var indicatorLl: LinearLayout = itemView.findViewById(com.eldero.izhengzhou.android.R.id.indicator_ll)
        var titleTv: TextView = itemView.findViewById(R.id.banner_title_tv)
        init {
            // The built-in indicator is hidden because setData builds its own dots in indicatorLl.
            banner.setIndicatorVisible(false)
            banner.setDelayedTime(BaseConfig.BANNER_INTERVAL)
        }

        fun setData(imageUrls: List<String>, titles: List<String>) {
            // Clearing the dots first keeps a rebind from adding a second set.
            indicatorLl.removeAllViews()
            val imageViews = ArrayList<ImageView>()
            // The first title shows at once; onPageSelected updates it later.
            if (titles.isNotEmpty()) {
                titleTv.text = titles[0]
            }
            for (i in imageUrls.indices) {
                // Dots are built only for more than one image. With 3 URLs you get 3 dots and the
                // first is selected; with 1 URL imageViews stays empty and the page listener's
                // loop does nothing.
                if (imageUrls.size > 1) {
                    val imageView = ImageView(banner.context)
                    // The 2dp left padding is the spacing between neighbouring dots.
                    imageView.setPadding(DensityUtils.dp2px(2F), 0, 0, 0)
                    if (i == 0) {
                        imageView.setImageResource(R.drawable.banner_indicator_selected)
                    } else {
                        imageView.setImageResource(R.drawable.banner_indicator_normal)
                    }
                    imageViews.add(imageView)
                    indicatorLl.addView(imageView)
                }
            }
            // The factory lambda makes a new BannerViewHolder for each page view the banner
            // creates.
            banner.setPages(imageUrls) {
                BannerViewHolder(banner)
            }
            banner.start()
            banner.addPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(position: Int) {
                }

                override fun onPageScrolled(positon: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // Pages without a matching entry in titles keep the current title text.
                    if (position < titles.size) {
                        titleTv.text = titles[position]
                    }
                    // Only the dot whose index equals the page position is selected. A position
                    // past the last dot leaves every dot normal.
                    for (i in imageViews.indices) {
                        if (i == position) {
                            imageViews[i].setImageResource(R.drawable.banner_indicator_selected)
                        } else {
                            imageViews[i].setImageResource(R.drawable.banner_indicator_normal)
                        }
                    }
                }
            })
        }

        /**
         * One instance serves one page. createView must run before onBind, because onBind
         * dereferences mImageView with !!.
         */
        inner class BannerViewHolder(val banner: MZBannerView<Any>) : MZViewHolder<Any> {
            private var mImageView: ImageView? = null

            override fun createView(context: Context): View {
                val view = LayoutInflater.from(context).inflate(R.layout.mine_card_image_item, banner, false)
                mImageView = view.findViewById(R.id.banner_image)
                val layoutParams = mImageView!!.layoutParams as LinearLayout.LayoutParams
                // The cast requires the image's parent in mine_card_image_item to be a
                // LinearLayout. The margins are then zeroed so the image fills the page.
                layoutParams.setMargins(0, 0, 0, 0)
                mImageView!!.layoutParams = layoutParams
                return view
            }

            override fun onBind(context: Context, position: Int, data: Any) {
                mImageView!!.setOnClickListener {
                    // Ignores repeated clicks within 500 ms
                    val currentTime = System.currentTimeMillis()
                    // Clicks at 1000 ms and then 1400 ms pass only the first, because 400 is not
                    // greater than 500; a third click at 1600 passes (600). Checkable views skip
                    // the interval check.
                    if (currentTime - DoubleClickUtils.getLastClickTime(it) > 500 || it is Checkable) {
                        DoubleClickUtils.setLastClickTime(it, currentTime)
                        // The position is the page index in imageUrls, which is the same index the
                        // theme form reports.
                        mListener?.invoke(position)
                    }
                }
                // The cast to String holds because setPages receives imageUrls. The placeholder
                // shows while loading and on failure.
                LoaderUtils.Builder().into(mImageView).load(data as String)
                        .placeholder(R.drawable.general_image_placeholder)
                        .error(R.drawable.general_image_placeholder).show()
            }
        }
    }

    /**
     * This class is not inner because it never touches adapter state; onBindViewHolder attaches
     * its click listener.
     */
    class ThemeBannerHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView),
            LayoutContainer {
        var banner: Banner = itemView.findViewById(com.eldero.izhengzhou.android.R.id.item_banner)

        init {
            val layoutParams = containerView!!.findViewById<Banner>(R.id.item_banner).layoutParams
            // The height is screen width × 11 / 15 in integer math. For example, 1080 × 11 =
            // 11880, and 11880 / 15 = 792 px.
            layoutParams.height = ScreenUtils.getScreenWidth()*11/15
            banner.apply {
                setBannerStyle(BannerConfig.NOT_INDICATOR)
                setImageLoader(GlideImageLoader())
                setDelayTime(BaseConfig.BANNER_INTERVAL)
                setBannerAnimation(AlphaPageTransformer::class.java)
            }
        }

        fun setData(imageUrls: List<String>) {
            val banner = containerView!!.findViewById<Banner>(R.id.item_banner)
            banner.setImages(imageUrls)
            // Autoplay is switched on here only when there are two or more images; this method
            // never turns it on for zero or one.
            if (imageUrls.size > 1) {
                banner.isAutoPlay(true)
            }
            banner.start()
        }

    }
}
