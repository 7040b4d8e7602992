/*
 * Shows a list of LightAppBean as image cards inside a vlayout DelegateAdapter, one card per bean,
 * placed by whatever LayoutHelper the caller supplies. notifyRefresh replaces the list and sets
 * isFR, while notifyMore appends to the current list; both redraw everything with
 * notifyDataSetChanged. On bind, TwoGridHolder sizes the image from the screen width, colours the
 * text by position parity and isFR, and loads the icon. A tap on a card goes to the registered
 * OnItemClickListener.
 */
package com.eldero.android.product.appproject.business.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public class LightAppSpecialAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper mLayoutHelper;
    private List<LightAppBean> mInfos;

    /**
     * Chooses the text colour of even-position cards; the one-argument notifyRefresh resets it to
     * false.
     */
    private boolean isFR = false;
    private OnItemClickListener mOnItemClickListener = null;

    public LightAppSpecialAdapter(LayoutHelper layoutHelper, List<LightAppBean> infos) {
        mLayoutHelper = layoutHelper;
        mInfos = infos;
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single fixed view type, so every position is inflated from lightapp_special_two_item.
        return 4;
    }

    public void notifyRefresh(List<LightAppBean> list) {
        this.mInfos = list;
        isFR = false;
        notifyDataSetChanged();
    }

    public void notifyRefresh(List<LightAppBean> list, boolean isFR) {
        this.mInfos = list;
        this.isFR = isFR;
        notifyDataSetChanged();
    }

    public void notifyMore(List<LightAppBean> list) {
        // addAll mutates the current list in place, which is the caller's object from the
        // constructor or the last notifyRefresh; mInfos must be non-null here.
        mInfos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TwoGridHolder twoGridHolder = (TwoGridHolder) holder;
        twoGridHolder.setData(mInfos.get(position), position, isFR);
        // The click uses the position captured at this bind, and it reads mInfos again at click
        // time, so it sees the list as it is when tapped.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lightapp_special_two_item, parent, false);
        return new TwoGridHolder(view);
    }

    /**
     * Static nested holder; its fields are filled by the generated ViewBinding class and must keep
     * the same names and ids.
     */
    static class TwoGridHolder extends RecyclerView.ViewHolder {
        @BindView(com.eldero.izhengzhou.android.R.id.lightapp_item_image)
        ImageView mImageView;

        @BindView(R.id.rl_bottom)
        RelativeLayout rl_bottom;

        @BindView(R.id.tv_subname)
        TextView tv_subname;

        @BindView(R.id.tv_countname)
        TextView tv_countname;

        public TwoGridHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void setData(LightAppBean lightAppBean, int position, boolean isFR) {
            String iconpath = lightAppBean.getIcon1path();
            // Example: a screen 1080 px wide where dp2px(60) returns 180 gives (1080 - 180) / 2 =
            // 450 px.
            float imageWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60)) / 2f;
            // The height keeps a 240:462 ratio to the width; for 450 px wide that is about 233.77,
            // truncated to 233 by the int cast below.
            float imageHeight = imageWidth * 240f / 462f;

            ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
            // Only the height is written into the existing params object; the width stays as the
            // layout defines it.
            layoutParams.height = (int) imageHeight;

            // Even positions (0, 2, 4, …) get one of two colours picked by isFR; odd positions get
            // white.
            if (position % 2 == 0) {
                if (isFR) {
                    tv_subname.setTextColor(Color.parseColor("#806FD7"));
                    tv_countname.setTextColor(Color.parseColor("#806FD7"));
                } else {
                    tv_subname.setTextColor(Color.parseColor("#A97835"));
                    tv_countname.setTextColor(Color.parseColor("#A97835"));
                }
            } else {
                tv_subname.setTextColor(Color.parseColor("#FFFFFF"));
                tv_countname.setTextColor(Color.parseColor("#FFFFFF"));
            }
            tv_subname.setText(lightAppBean.getServiceintroduction());
            tv_countname.setText(lightAppBean.getExtend1());
            // The same placeholder drawable shows while the icon loads and when loading fails; the
            // cross-fade is turned off.
            new LoaderUtils.Builder()
                    .load(iconpath)
                    .into(mImageView)
                    .placeholder(R.drawable.general_image_placeholder)
                    .error(R.drawable.general_image_placeholder)
                    .hasCrossFade(false)
                    .show();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(LightAppBean lightAppBean, int position);
    }
}
