/*
 * Supplies at most one cell with a rounded background to a vlayout DelegateAdapter, backed by the
 * first LightAppBean of its list. The LayoutHelper passed in is returned unchanged from
 * onCreateLayoutHelper, so the caller decides where the cell is placed. notifyRefresh swaps the
 * list and redraws. A tap on the cell passes the bound bean and its position to the listener
 * registered through setOnItemClickListener.
 */
package com.eldero.android.product.appproject.business.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public class LightAppHotRoundCornerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper mLayoutHelper;
    private List<LightAppBean> mInfos;

    private OnItemClickListener mOnItemClickListener = null;

    public LightAppHotRoundCornerAdapter(LayoutHelper layoutHelper, List<LightAppBean> infos) {
        mLayoutHelper = layoutHelper;
        mInfos = infos;
    }

    @Override
    public int getItemCount() {
        // One cell when the list has data, none when it is empty. Only mInfos.get(0) is ever bound.
        return mInfos == null || mInfos.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell shares one fixed view type, so onCreateViewHolder ignores viewType and always
        // builds a FourGridHolder.
        return 2;
    }

    public void notifyRefresh(List<LightAppBean> list) {
        // The reference is replaced, not copied; passing null or an empty list makes getItemCount
        // return 0, so nothing is bound.
        this.mInfos = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FourGridHolder fourGridHolder = (FourGridHolder) holder;
        fourGridHolder.setData(mInfos.get(position), position);
        // The listener field is read when the click fires, not at bind time, so a listener set
        // after binding still receives taps; the position is the one captured at this bind.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null && mInfos.size() > 0) {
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
        // Inflating with the parent but attachToRoot false gives the view its layout params
        // without adding it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_round_bg, parent, false);
        return new FourGridHolder(view);
    }

    static class FourGridHolder extends RecyclerView.ViewHolder {

        public FourGridHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void setData(LightAppBean lightAppBean, int position) {
            String iconpath = lightAppBean.getIconpath();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(LightAppBean lightAppBean, int position);
    }
}
