/*
 * Supplies a vlayout sub-list of column rows, each showing an icon, a name and a spec from a
 * ResourceBean, and reports row clicks to one optional listener. Callers pass in the layout helper
 * that places the rows and push data through notifyRefresh. They may also set an icon size in dp,
 * which each holder applies when it is created.
 */
package com.eldero.android.product.appproject.cityhome.adapter;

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
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class CityNextColumnAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; notifyRefresh replaces its contents rather than keeping the caller's
     * list.
     */
    private List<ResourceBean> list = new ArrayList<>();
    private LayoutHelper layoutHelper;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Icon edge in dp. A value of 0, which the one-argument constructor leaves in place, keeps the
     * layout's own size.
     */
    private int imageSize;

    public CityNextColumnAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    public CityNextColumnAdapter(LayoutHelper layoutHelper, int imageSize) {
        this.layoutHelper = layoutHelper;
        this.imageSize = imageSize;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One fixed view type for every row, so onCreateViewHolder ignores viewType.
        return 22;
    }

    public void notifyRefresh(List<ResourceBean> list) {
        // Clears first, so a null argument makes addAll throw after the old rows are already gone.
        // An empty list just empties the section.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ColumnHolder) holder).initData(list.get(position));
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks; with none set, clicks do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(list.get(position));
            }
        });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_item_column, parent, false);
        return new ColumnHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ResourceBean bean);
    }


    /**
     * Non-static, so it can read the adapter's imageSize while it is being built.
     */
    class ColumnHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.column_icon_iv)
        ImageView iconIv;
        @BindView(R.id.column_name_tv)
        TextView nameTv;
        @BindView(R.id.column_spec_tv)
        TextView specTv;

        public ColumnHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // A custom icon size overrides the layout's default dimensions
            if (imageSize != 0) {
                // For example, imageSize 40 makes the icon 40dp square with a 5dp top margin, all
                // converted to pixels. The cast below needs the icon's parent in city_item_column
                // to be a RelativeLayout.
                iconIv.getLayoutParams().width = DensityUtils.dp2px(imageSize);
                iconIv.getLayoutParams().height = DensityUtils.dp2px(imageSize);
                ((RelativeLayout.LayoutParams) iconIv.getLayoutParams()).topMargin = DensityUtils.dp2px(5);
            }
        }

        public void initData(ResourceBean bean) {
            nameTv.setText(bean.getResourcename());
            specTv.setText(bean.getSpec());

            new LoaderUtils.Builder()
                    .load(bean.getCateimgurl())
                    .into(iconIv)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(true)
                    .show();
        }
    }

}
