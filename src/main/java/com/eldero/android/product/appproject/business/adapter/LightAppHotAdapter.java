/*
 * Lists LightAppBean entries as icon-and-name cells in a vlayout section, one row per bean. The
 * list passed to the constructor or to notifyRefresh is held by reference, and notifyMore appends
 * into that same list object. Each bound cell shows the app name and loads its icon through
 * LoaderUtils. Taps forward the bean and its position to the listener from setOnItemClickListener.
 */
package com.eldero.android.product.appproject.business.adapter;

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
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class LightAppHotAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper mLayoutHelper;
    //数据集合
    private List<LightAppBean> mInfos = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;

    public LightAppHotAdapter(LayoutHelper layoutHelper, List<LightAppBean> mInfos) {
        this.mLayoutHelper = layoutHelper;
        this.mInfos = mInfos;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell uses the constant view type 2.
        return 2;
    }

    public void notifyMore(List<LightAppBean> infos) {
        // Needs a non-null, modifiable list from the constructor or notifyRefresh, since it
        // appends to that list object, which the caller may still share.
        mInfos.addAll(infos);
        notifyDataSetChanged();
    }

    public void notifyRefresh(List<LightAppBean> infos) {
        // Replaces the reference rather than copying, so later notifyMore calls add to this new
        // list.
        this.mInfos = infos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FourGridHolder) holder).setData(mInfos.get(position), position);
        // The tap handler captures the position from this bind, and the size check only guards
        // against an empty list.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null && mInfos.size()>0) {
                mOnItemClickListener.onItemClick(mInfos.get(position), position);
            }
        });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lightapp_four_item, parent, false);
        return new FourGridHolder(view);
    }

    static class FourGridHolder extends RecyclerView.ViewHolder {
        @BindView(com.eldero.izhengzhou.android.R.id.lightapp_item_title)
        TextView titleTv;
        @BindView(com.eldero.izhengzhou.android.R.id.lightapp_item_image)
        ImageView mImageView;

        public FourGridHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The icon uses the same placeholder drawable while loading and on error, and the load has
         * no cross-fade.
         */
        public void setData(LightAppBean bean, int position) {
            titleTv.setText(bean.getAppname());
            String iconPath = bean.getIconpath();
            new LoaderUtils.Builder()
                    .load(iconPath)//url
                    .into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)//error
                    .hasCrossFade(false)
                    .show();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Callback given the tapped bean and the position it was bound at.
     */
    public interface OnItemClickListener {
        void onItemClick(LightAppBean title, int position);
    }
}
