/*
 * Feeds one banner row into a vlayout DelegateAdapter. The row is either a full-width,
 * auto-playing Banner or an MZBannerView of rounded-corner pages, picked by the type string given
 * at construction. The adapter holds image URLs and titles as lists that notifyRefresh replaces,
 * and each bind hands both lists to the holder, which restarts its banner. The holders and page
 * holders are inner classes, so they read the adapter's showTitle and click listener directly. The
 * listener is looked up when a click happens, so a listener set after binding still receives
 * clicks.
 */
package com.eldero.android.product.component.infolist.adapter;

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
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class InfoBannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<String> imageUrls;
    private List<String> titles;
    private LayoutHelper mLayoutHelper;
    private OnBannerClickListener mListener;
    private String type;
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int NORMAL_TYPE = 14;
    private final int MZ_TYPE = 15;
    private boolean showTitle;

    public InfoBannerAdapter(LayoutHelper layoutHelper, String type) {
        this(layoutHelper, type, false);
    }

    public InfoBannerAdapter(LayoutHelper layoutHelper, String type, boolean showTitle) {
        this.imageUrls = new ArrayList<>();
        this.titles = new ArrayList<>();
        this.mLayoutHelper = layoutHelper;
        this.type = type;
        this.showTitle = showTitle;
    }

    /**
     * 区分使用圆角banner
     */
    @Override
    public int getItemViewType(int position) {
        // Only "8" selects the rounded pager. "7", any other string and null all fall back to the
        // normal banner, because equals is called on the literal.
        return "7".equals(type) ? NORMAL_TYPE : ("8".equals(type) ? MZ_TYPE : NORMAL_TYPE);
    }

    /**
     * Keeps the caller's list references rather than copies, then asks for a full rebind of the
     * single row.
     */
    public void notifyRefresh(List<String> images, List<String> titles) {
        this.imageUrls = images;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, decides which setData runs; both holders receive
        // the same two lists.
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).setData(imageUrls, titles);
        } else if (holder instanceof BannerMzHolder) {
            ((BannerMzHolder) holder).setData(imageUrls, titles);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == NORMAL_TYPE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner, parent, false);
            viewHolder = new BannerHolder(v);
        } else if (viewType == MZ_TYPE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner_mz, parent, false);
            viewHolder = new BannerMzHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner, parent, false);
            viewHolder = new BannerHolder(v);
        }
        return viewHolder;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // The whole banner is a single row however many images are loaded; the image count lives
        // inside the banner view.
        return 1;
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(com.eldero.izhengzhou.android.R.id.item_banner)
        Banner banner;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //设置轮播图宽高比9：16
            int h = ScreenUtils.getScreenWidth() * 9 / 16;
            banner.getLayoutParams().height = h;
            //设置指示器样式
            banner.setBannerStyle(showTitle ? 5 : 0);
            banner.setImageLoader(new GlideImageLoader());
            //设置轮播图切换动画
            banner.setBannerAnimation(Transformer.Default);
            //设置轮播图是否循环播放
            banner.isAutoPlay(true);
            //设置轮播图切换时间
            banner.setDelayTime(BaseConfig.BANNER_INTERVAL);
            //设置指示器位置
            banner.setIndicatorGravity(7);
        }

        /**
         * Runs on every bind. Images and titles are set before start so the banner begins with the
         * current lists, and the click listener is installed again each time.
         */
        void setData(List<String> imageUrls, List<String> titles) {
            // 设置轮播要显示的图片和标题
            banner.setImages(imageUrls);
            banner.setBannerTitles(titles);
            // 开始轮播
            banner.start();
            // 设置轮播事件监听
            banner.setOnBannerListener(position -> {
                // The null check lets clicks arrive before any listener has been set.
                if (mListener != null)
                    mListener.OnBannerClick(position);
            });
        }
    }

    /**
     * 圆角banner
     */
    class BannerMzHolder extends RecyclerView.ViewHolder {
        @BindView(com.eldero.izhengzhou.android.R.id.item_banner)
        MZBannerView banner;

        public BannerMzHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            //设置轮播图宽高比9：16
            int h = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60)) * 9 / 16;
            banner.getLayoutParams().height = h;
            //设置banner是否显示点指示器
            banner.setIndicatorVisible(false);
        }

        void setData(List<String> imageUrls, List<String> titles) {
            // Each page gets a new BannerViewHolder through the constructor reference; as an inner
            // class it keeps a link to this adapter for the listener.
            banner.setPages(imageUrls, BannerViewHolder::new);
            banner.start();
        }

    }

    /**
     * Page holder for MZBannerView. createView must run before onBind, because onBind uses the
     * ImageView found there.
     */
    class BannerViewHolder implements MZViewHolder<Object> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Object data) {
            // Captures this page's position, so a click reports which page was tapped.
            mImageView.setOnClickListener(v -> {
                if (mListener != null)
                    mListener.OnBannerClick(position);
            });
            // 数据绑定
            RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(
                    new CenterCrop(), new RoundedCorners(20)))
                    .error(R.drawable.general_image_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // Integer data is loaded as a drawable resource id; anything else is cast to String
            // and loaded as a URL. Both paths crop, round the corners by 20 px, show the
            // placeholder on error and fade in over 400 ms.
            if (data instanceof Integer) {
                // 有的时候有可能是本地资源
                Glide.with(context).load((Integer) data).apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(400)).into(mImageView);
            } else {
                Glide.with(context).load((String) data).apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(400)).into(mImageView);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns clicks into no-ops.
     */
    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.mListener = listener;
    }

    public interface OnBannerClickListener {
        void OnBannerClick(int position);
    }

}
