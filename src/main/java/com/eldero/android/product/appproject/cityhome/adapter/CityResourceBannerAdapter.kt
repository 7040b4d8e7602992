/*
 * Shows one auto-playing image banner cell with its own row of page indicators. notifyRefresh
 * stores the image URLs and titles and rebinds. The holder sets the banner's loader, animation and
 * timing once when it is created. Each bind feeds in the current data, restarts the banner and
 * rebuilds the indicator dots. Page changes move the selected dot, and banner taps forward a
 * position to the listener from setOnBannerClickListener, which is read at tap time.
 */
package com.eldero.android.product.appproject.cityhome.adapter

import android.content.Context
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.product.R
import com.eldero.android.product.config.BaseConfig
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.Transformer
import com.youth.banner.loader.ImageLoader
import kotlinx.android.extensions.LayoutContainer

class CityResourceBannerAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced only through notifyRefresh; both lists start empty, so a bind before any refresh
     * gives an empty banner.
     */
    private var imageUrls: List<String> = arrayListOf()
    private var titles: List<String> = arrayListOf()

    /**
     * Called with the position the banner reports for a tap.
     */
    private var mListener: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 26
    }

    fun notifyRefresh(imageUrls: List<String>, titles: List<String>) {
        this.imageUrls = imageUrls
        this.titles = titles
        notifyDataSetChanged()
    }

    class BannerHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        init {
            // The height keeps a 686:189 ratio of the width left after 24 dp. For example, 1080 px
            // at density 3 gives a width of 1008 and a height of 1008 * 189 / 686 = 277 px.
            val width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(24F)
            val height = width * 189 / 686
            itemView?.layoutParams?.let {
                it.height = height;
            }
            val banner = containerView!!.findViewById<Banner>(R.id.resource_niche_banner)
            // The built-in indicator is off because onBindViewHolder draws its own dots into
            // indicator_container_ll.
            banner.setBannerStyle(BannerConfig.NOT_INDICATOR)
            banner.setImageLoader(object : ImageLoader() {
                // Each image is loaded with Glide using the holder's context. It falls back to the
                // placeholder on error, cross-fades over 400 ms and rounds its corners with a
                // radius of 5.
                override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                    Glide.with(itemView.context)
                        .load(path)
                        .apply(RequestOptions().error(R.drawable.general_image_placeholder))
                        .transition(DrawableTransitionOptions().crossFade(400))
                        .transform(RoundedCorners(5))
                        .into(imageView!!)
                }
            })
            banner.setBannerAnimation(Transformer.Default)
            // Auto-play and the delay are set once per holder; binding does not change them.
            banner.isAutoPlay(true)
            banner.setDelayTime(BaseConfig.BANNER_INTERVAL)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val banner = (holder as BannerHolder).containerView!!.findViewById<Banner>(R.id.resource_niche_banner)
        // Images and titles are set and the banner is restarted on every bind, which is how
        // notifyRefresh data reaches the screen.
        banner.setImages(imageUrls)
        banner.setBannerTitles(titles)
        banner.start()
        banner.setOnBannerListener { position -> mListener?.invoke(position) }

        // Old dots are removed first so a rebind does not leave extra ones.
        holder.containerView!!.findViewById<LinearLayout>(R.id.indicator_container_ll).removeAllViews()
        val indicators = arrayListOf<ImageView>()
        // With zero or one image no dots are drawn, and indicators stays empty, so the page
        // listener below changes nothing.
        if (imageUrls.size > 1) {
            for (position in imageUrls.indices) {
                val imageView = ImageView(holder.itemView.context)
                imageView.setPadding(DensityUtils.dp2px(1F), 0, DensityUtils.dp2px(1F), 0)
                // The first dot starts selected to match the banner's first page.
                if (position == 0) {
                    imageView.setImageResource(R.drawable.indicator_selected)
                } else {
                    imageView.setImageResource(R.drawable.indicator_normal)
                }
                indicators.add(imageView)
                holder.containerView!!.findViewById<LinearLayout>(R.id.indicator_container_ll).addView(imageView)
            }
        }

        // The listener captures this bind's indicators list and is set again on every bind with
        // the new list.
        holder.containerView!!.findViewById<Banner>(R.id.resource_niche_banner)
            .setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Only the dot whose index equals the selected position is shown as selected;
                    // a position outside the range leaves every dot normal.
                    for (index in indicators.indices) {
                        if (index == position) {
                            indicators[index].setImageResource(R.drawable.indicator_selected)
                        } else {
                            indicators[index].setImageResource(R.drawable.indicator_normal)
                        }
                    }
                }
            })
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BannerHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.city_item_resource_niche, parent, false)
        )
    }

    fun setOnBannerClickListener(listener: ((Int) -> Unit)?) {
        this.mListener = listener
    }

}
