/*
 * Shows one vlayout section row holding an image banner and a row of recommended apps.
 * notifyRefresh and notifyRecommend copy the given lists into the adapter's own storage and
 * rebind. The bind fills each part only when its list is non-empty. Banner clicks go to the lambda
 * set through setOnBannerClickListener.
 */
package com.eldero.android.product.appproject.life.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.complat.utils.setSingleClick
import com.eldero.android.product.R
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.config.BaseConfig
import com.eldero.android.product.utils.GlideImageLoader
import com.eldero.android.product.utils.openByAppType
import com.eldero.android.product.widget.AlphaPageTransformer
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.life_banner_item.*

class LifeBannerAdapter(private val mLayoutHelper: LayoutHelper) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    // These are held apart from the callers' lists, because the notify methods clear and refill
    // them.
    private val imageUrls = mutableListOf<String>()
    private val recommendAppsList = mutableListOf<LightAppBean>()
    override fun onCreateLayoutHelper(): LayoutHelper {
        return mLayoutHelper
    }

    override fun getItemViewType(position: Int): Int {
        return 15
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.life_banner_item, parent, false)
        return BannerHolder(view)
    }

    fun notifyRefresh(list: List<String>) {
        imageUrls.clear()
        imageUrls.addAll(list)
        notifyDataSetChanged()
    }

    fun notifyRecommend(list: List<LightAppBean>) {
        recommendAppsList.clear()
        recommendAppsList.addAll(list)
        notifyDataSetChanged()
    }

    // Each part is bound separately, so an empty image list leaves the banner as it was while the
    // recommendations can still update.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (imageUrls.isNotEmpty()) {
            (holder as BannerHolder).setData(imageUrls)
            holder.item_banner.setOnBannerListener(object : OnBannerListener {
                override fun OnBannerClick(position: Int) {
                    // mListener is read at click time, so a listener set after binding is still
                    // used. With no listener the click does nothing.
                    mListener?.let { it(position) }
                }
            })
        }
        if (recommendAppsList.isNotEmpty()) {
            (holder as BannerHolder).setRecommendData(recommendAppsList)
        }
    }

    // This takes the banner position that was clicked and is null until a listener is set.
    private var mListener: ((Int) -> Unit)? = null
    fun setOnBannerClickListener(listener: ((Int) -> Unit)?) {
        mListener = listener
    }

    class BannerHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        var banner: Banner = itemView.findViewById(com.eldero.izhengzhou.android.R.id.item_banner)
        /**
         * Autoplay is only switched on for more than one image. A single image stays still, though
         * start() is still called.
         */
        fun setData(imageUrls: MutableList<String>) {
            item_banner.apply {
                setImages(imageUrls)
                if (imageUrls.size > 1) {
                    isAutoPlay(true)
                }
                start()
            }
        }

        fun setRecommendData(list: List<LightAppBean>) {
            // Clearing first means a rebind replaces the recommendations rather than adding to
            // them.
            recommend_ll.removeAllViews()
            list.forEach { bean ->
                val view = LayoutInflater.from(itemView.context).inflate(R.layout.life_recommed_item, recommend_ll, false)
                val layoutParams = view.layoutParams as LinearLayout.LayoutParams
                // A weight of 1 on every item shares the row width evenly: 4 apps each get a
                // quarter.
                layoutParams.weight = 1f
                val titleTv = view.findViewById<TextView>(com.eldero.izhengzhou.android.R.id.lightapp_item_title)
                val appIconIv = view.findViewById<ImageView>(com.eldero.izhengzhou.android.R.id.lightapp_item_image)
                // Spaces are taken out of the displayed name, so "My App" shows as "MyApp".
                titleTv.text = bean.appname.replace(" ", "")
                LoaderUtils.Builder().load(bean.iconpath).into(appIconIv).error(R.drawable.lightapp_placeholder_icon).hasCrossFade(true).show()
                view.setSingleClick(500) {
                    openByAppType(bean)
                }
                recommend_ll.addView(view)
            }
        }

        init {
            item_banner.apply {
                // The banner height follows the screen width at a ratio of 84:125. With integer
                // math, a width of 1080 gives 1080*84/125 = 725.
                layoutParams.height = ScreenUtils.getScreenWidth() * 84 / 125
                setBannerStyle(BannerConfig.NOT_INDICATOR)
                setImageLoader(GlideImageLoader())
                setDelayTime(BaseConfig.BANNER_INTERVAL)
                setBannerAnimation(AlphaPageTransformer::class.java)
            }
        }
    }
}
