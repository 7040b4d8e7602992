/*
 * Shows a single image carousel in a vlayout section, choosing between a Banner and an
 * MZBannerView from the type string given at construction. notifyRefresh swaps in new image URL
 * and title lists and redraws. On bind, the chosen holder hands those lists to its carousel and
 * starts it. Both holders set their height from the screen width when created. Taps on either
 * carousel report the page position to the listener from setOnBannerClickListener, which is read
 * at click time.
 */
package com.eldero.android.product.appproject.business.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.GlideImageLoader;
import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class InfoBannerBusinessAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper mLayoutHelper;
    private OnBannerClickListener mListener;
    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Decides the carousel kind in getItemViewType: "8" picks the MZ carousel, and any other
     * value, null included, picks the plain Banner.
     */
    private String type;
    private boolean showTitle;
    /**
     * View type ids for the two carousel holders; onCreateViewHolder also maps any unknown id to
     * the plain Banner.
     */
    private final int NORMAL_TYPE = 14;
    private final int MZ_TYPE = 15;

    public InfoBannerBusinessAdapter(LayoutHelper helper, String type) {
        this(helper, type, false);
    }

    public InfoBannerBusinessAdapter(LayoutHelper layoutHelper, String type, boolean showTitle) {
        this.mLayoutHelper = layoutHelper;
        this.type = type;
        this.showTitle = showTitle;
    }

    @Override
    public int getItemCount() {
        // Always one row, so the carousel exists and is bound even before notifyRefresh supplies
        // any images.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the literal tolerates a null type, which falls through to NORMAL_TYPE.
        if ("7".equals(type)) {
            return NORMAL_TYPE;
        }
        else if ("8".equals(type)) {
            return MZ_TYPE;
        }
        return NORMAL_TYPE;
    }

    /**
     * Stores the given list references as they are, null included, and rebinds the single row,
     * which restarts its carousel with them.
     */
    public void notifyRefresh(List<String> netimageurls, List<String> netTitles) {
        this.imageUrls = netimageurls;
        this.titles = netTitles;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both holder kinds receive the same two lists; BannerMzHolder does not use titles.
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).setData(imageUrls, titles);
        } else if(holder instanceof BannerMzHolder){
            ((BannerMzHolder) holder).setData(imageUrls, titles);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The inflated layout and holder class follow the view type; the final branch repeats the
        // NORMAL_TYPE case as a fallback.
        if (viewType == NORMAL_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner, parent, false);
            holder = new BannerHolder(view);
        } else if(viewType == MZ_TYPE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner_mz, parent, false);
            holder = new BannerMzHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner, parent, false);
            holder = new BannerHolder(view);
        }
        return holder;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(com.eldero.izhengzhou.android.R.id.item_banner)
        Banner banner;

        public BannerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Height is the screen width scaled by 504/750. For example, a 1080-pixel-wide screen
            // gives 1080 * 504 / 750 = 725 after integer division. Multiplying first keeps the
            // ratio from truncating to zero.
            int bannerHeight = (ScreenUtils.getScreenWidth() * 504) / 750;
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.height = bannerHeight;
            banner.setImageLoader(new GlideImageLoader());
            banner.setBannerAnimation(Transformer.Default);
            banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
            // Initial autoplay comes from the list held when the holder is created; each bind
            // updates it from the current list.
            if (imageUrls != null && imageUrls.size() > 0) {
                banner.isAutoPlay(true);
            } else {
                banner.isAutoPlay(false);
            }
            banner.setDelayTime(BaseConfig.BANNER_INTERVAL);
            banner.setIndicatorGravity(7);
        }

        public void setData(List<String> imageurls, List<String> titles) {
            banner.setImages(imageurls);
            banner.setBannerTitles(titles);
            // Autoplay is recomputed from the bound list, so a refresh from empty to non-empty
            // starts cycling, and the reverse stops it.
            banner.isAutoPlay(imageurls != null && imageurls.size() > 0);
            // start comes after images, titles and autoplay are set, so the carousel runs with the
            // new values.
            banner.start();
            // Each bind installs a fresh lambda, and the tapped page's position is passed straight
            // to the listener.
            banner.setOnBannerListener(position -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });
        }
    }

    class BannerMzHolder extends RecyclerView.ViewHolder {
        @BindView(com.eldero.izhengzhou.android.R.id.item_banner)
        MZBannerView banner;

        public BannerMzHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Height is 9/16 of the screen width less 60dp. For example, a 1080-pixel screen where
            // dp2px(60) returns 180 gives (900 * 9) / 16 = 506.
            int bannerHeight = ((ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60)) * 9)/16;
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.height = bannerHeight;
            banner.setIndicatorVisible(false);
        }
        public void setData(List<String> imageurls, List<String> titles) {
            // BannerViewHolder::new acts as the factory MZBannerView uses to make page holders;
            // each page's onBind then gets its list element as data.
            banner.setPages(imageurls, BannerViewHolder::new);
            banner.start();
        }
    }

    /**
     * Page holder for the MZ carousel. createView inflates the page and keeps its ImageView, and
     * onBind loads that page's image and routes its taps.
     */
    class BannerViewHolder implements MZViewHolder<Object> {
        private ImageView mImageView;
        @Override
        public View createView(Context context) {
            // Inflated with no parent, so the layout_ attributes on the XML root are not applied
            // here.
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Object data) {
            // position is the page index supplied by the carousel and is reported to the banner
            // listener unchanged.
            mImageView.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });//点击事件
            // 数据绑定
            RequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))
                    .error(R.drawable.general_image_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // Integer data is loaded as a drawable resource id, and anything else is cast to
            // String and loaded as a URL. Data of another type fails that cast. Both branches use
            // the same options: center crop, then 20-pixel rounded corners, the placeholder
            // drawable on error, disk caching of the transformed resource, and a 400 ms
            // cross-fade.
            if (data instanceof Integer) {
                Glide.with(context).load((Integer) data)
                        .apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(mImageView);
            } else {
                //网络图片
                Glide.with(context).load((String) data)
                        .apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(mImageView);
            }
        }
    }


    /**
     * Receives the position of the tapped carousel page.
     */
    public interface OnBannerClickListener {
        void OnBannerClick(int position);
    }
}
