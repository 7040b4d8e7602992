/*
 * Shows one theme section's apps as a list of names and reports taps with the tapped LightAppBean
 * and its position. The list passed in is kept by reference, so a caller that changes it must
 * notify the adapter for the grid to follow.
 */
package com.eldero.android.product.appproject.business.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

/**
 * The apps of one theme section, shown as names in the section's grid.
 */
public class ThemeItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper mLayoutHelper;
    private List<LightAppBean> mInfos;
    private OnItemClickListener mOnItemClickListener;

    public ThemeItemAdapter(LayoutHelper layoutHelper, List<LightAppBean> infos) {
        mLayoutHelper = layoutHelper;
        mInfos = infos;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero cells.
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, so the caller chooses the grid layout.
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lightapp_theme_app_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LightAppBean lightAppBean = mInfos.get(position);
        ((TextView) holder.itemView.findViewById(R.id.app_name_tv)).setText(lightAppBean.getAppname());
        // The bean and position are captured when the cell is bound, so a tap reports the item
        // shown at that bind. With no listener set, the tap is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(lightAppBean, position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(LightAppBean lightAppBean, int position);
    }
}
