/*
 * Feeds one block of a vlayout DelegateAdapter with light-app tiles, laid out by the LayoutHelper
 * given at construction. The type string chosen at construction sets both the tile style and how
 * many items show. Every position gets the same view type, which picks the layout file and the
 * holder class, and getItemCount cuts the list to a fixed cap for each type. Data comes in through
 * notifyRefresh or notifyMore. A tap reports the bean at that position to the OnItemClickListener,
 * if one is set.
 */
package com.eldero.android.product.component.lightapp;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class LightAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper mLayoutHelper;
    /**
     * These view-type ids are only compared with each other. getItemViewType, getLayoutId and
     * getHolder must agree on them.
     */
    private final int TWO_TYPE = 0x11;
    private final int FOUR_TYPE = 0x12;
    private final int FIVE_TYPE = 0x18;
    /**
     * Only "1", "2" and "3" are recognised. Any other value, null included, gets the two-grid
     * style and no item cap.
     */
    private String type;
    /**
     * Starts empty. notifyRefresh replaces it with the caller's own list object, so later
     * notifyMore calls add to that list.
     */
    protected List<LightAppBean> mInfos = new ArrayList<>();
    protected OnItemClickListener mOnItemClickListener = null;

    public LightAppAdapter(LayoutHelper mLayoutHelper, String type) {
        this.mLayoutHelper = mLayoutHelper;
        this.type = type;
    }

    /**
     * An unknown view type falls back to TwoGridHolder, which matches the fallback layout in
     * getLayoutId.
     */
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TWO_TYPE) {
            vh = new TwoGridHolder(view);
        } else if (viewType == FOUR_TYPE) {
            vh = new FourGridHolder(view);
        } else if (viewType == FIVE_TYPE) {
            vh = new FiveGridHolder(view);
        } else {
            vh = new TwoGridHolder(view);
        }
        return vh;
    }

    @Override
    public int getItemCount() {
        int size;
        // Caps by type: "1" shows at most 4, "2" at most 8 and "3" at most 10. For example, type
        // "2" with 12 apps shows 8, and with 5 apps shows all 5. mInfos still keeps every item.
        if(("1".equals(type)) && mInfos.size()>4){
            size = 4;
        }else if(("2".equals(type)) && mInfos.size()>8){
            size = 8;
        }else if(("3".equals(type)) && mInfos.size()>10){
            size = 10;
        }else{
            size = mInfos.size();
        }
        return size;
    }



    @Override
    public int getItemViewType(int position) {
        // position is ignored, so the whole block uses one view type. This local variable hides
        // the field, which is why the checks below use this.type.
        int type = TWO_TYPE;
        if ("1".equals(this.type)) {
            type = TWO_TYPE;
        } else if ("2".equals(this.type)) {
            type = FOUR_TYPE;
        } else if ("3".equals(this.type)) {
            type = FIVE_TYPE;
        }
        return type;
    }

    public int getLayoutId(int viewType) {
        int layoutId = R.layout.lightapp_two_item;
        if (viewType == TWO_TYPE) {
            layoutId = R.layout.lightapp_two_item;
        } else if (viewType == FOUR_TYPE) {
            layoutId = R.layout.lightapp_four_item;
        } else if (viewType == FIVE_TYPE) {
            layoutId = R.layout.lightapp_five_item;
        }
        return layoutId;
    }

    /**
     * Appends and redraws the whole block. The cap in getItemCount still applies to the new total.
     */
    public void notifyMore(List<LightAppBean> mInfos) {
        this.mInfos.addAll(mInfos);
        notifyDataSetChanged();
    }

    public void notifyRefresh(List<LightAppBean> mInfos) {
        this.mInfos = mInfos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides which setData runs. All three read the bean at the same
        // position.
        if (holder instanceof TwoGridHolder) {
            ((TwoGridHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof FourGridHolder) {
            ((FourGridHolder) holder).setData(mInfos.get(position), position);
        } else if (holder instanceof FiveGridHolder) {
            ((FiveGridHolder) holder).setData(mInfos.get(position), position);
        }
        // A new listener is set on every bind, and it uses the position captured at that bind.
        // mOnItemClickListener is read at tap time, so a listener set after binding still works.
        // Taps do nothing while the list is empty.
        holder.itemView.setOnClickListener((view) -> {
            if (mOnItemClickListener != null && mInfos.size() > 0) {
                mOnItemClickListener.onItemClick(mInfos.get(position), position);
            }
        });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper from the constructor, which DelegateAdapter uses to lay out this
        // block.
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent but without attaching, so the parent's layout params apply and
        // RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getHolder(inflate, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the bean and the position of the tapped tile.
         */
        void onItemClick(LightAppBean infos, int position);
    }

    /**
     * Title-only tile, used for type "1" and for unrecognised types.
     */
    static class TwoGridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lightapp_item_title)
        TextView titleTv;

        public TwoGridHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. A layout without the title id fails here.
            ButterKnife.bind(this, itemView);
        }

        public void setData(LightAppBean info, int position) {
            titleTv.setText(info.getAppname());
        }
    }


    /**
     * Tile with a title and an icon, used for type "2".
     */
    static class FourGridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lightapp_item_title)
        TextView titleTv;
        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;

        public FourGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(LightAppBean info, int position) {
            titleTv.setText(info.getAppname());
            String iconpath = info.getIconpath();//后台返回的图片
            // The same placeholder drawable is set for both the loading and the error state, and
            // cross-fade is off.
            new LoaderUtils.Builder().load(iconpath)
                    .into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false)
                    .show();

        }
    }

    /**
     * Tile for type "3". It binds the same two views as FourGridHolder but is inflated from the
     * five-item layout.
     */
    static class FiveGridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lightapp_item_title)
        TextView titleTv;
        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;

        public FiveGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(LightAppBean info, int position) {
            titleTv.setText(info.getAppname());
            String iconpath = info.getIconpath();//后台返回的图片
            // Loads the icon exactly as FourGridHolder does.
            new LoaderUtils.Builder().load(iconpath)
                    .into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false)
                    .show();
        }
    }
}
