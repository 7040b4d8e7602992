/*
 * Renders each ResourceBean as a themed section: a category image, a title, a label counting its
 * apps, and a nested two-column grid of up to four of those apps. Binding runs from
 * onBindViewHolder to ThemeItemHolder.setData to initRecycleView, which builds a new
 * VirtualLayoutManager, DelegateAdapter and ThemeItemAdapter in the item's RecyclerView on every
 * bind. The holder reads the outer adapter's resourceBeans and listener fields directly, so a
 * notifyRefresh changes what later binds see. Taps on the count label go to the
 * OnItemMoreClickListener; taps on a nested app go to ExtensionFunKt.openByAppType.
 */
package com.eldero.android.product.appproject.business.adapter;

import android.graphics.Color;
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
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.utils.ExtensionFunKt;

import java.util.LinkedList;
import java.util.List;

/**
 * 主题服务
 */
public class LightAppThemeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper mLayoutHelper;
    private List<ResourceBean> resourceBeans;
    /**
     * Public and read at click time, so assigning it directly or through the setter takes effect
     * for cells that are already bound.
     */
    public OnItemMoreClickListener onItemMoreClickListener = null;

    public LightAppThemeAdapter(LayoutHelper layoutHelper, List<ResourceBean> resourceBeans) {
        mLayoutHelper = layoutHelper;
        this.resourceBeans = resourceBeans;
    }

    @Override
    public int getItemCount() {
        return resourceBeans == null ? 0 : resourceBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One fixed view type, so every row is inflated from lightapp_theme_item.
        return 5;
    }

    public void notifyRefresh(List<ResourceBean> resourceBeans) {
        this.resourceBeans = resourceBeans;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ThemeItemHolder themeItemHolder = (ThemeItemHolder) holder;
        ResourceBean resourceBean = resourceBeans.get(position);
        themeItemHolder.setData(resourceBean, position);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lightapp_theme_item, parent, false);
        return new ThemeItemHolder(view);
    }

    /**
     * Not static, so it can read resourceBeans and onItemMoreClickListener from the enclosing
     * adapter.
     */
    class ThemeItemHolder extends RecyclerView.ViewHolder {

        @BindView(com.eldero.izhengzhou.android.R.id.lightapp_item_image)
        ImageView mImageView;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_more)
        TextView tv_more;

        @BindView(R.id.rv)
        RecyclerView rv;

        @BindView(R.id.view_line)
        View view_line;

        /**
         * Per-holder nested-list state; every call to initRecycleView replaces all three, so
         * nothing from an earlier bind is reused.
         */
        private DelegateAdapter delegateAdapter;
        private List<DelegateAdapter.Adapter> mAdapters;
        private ThemeItemAdapter themeItemAdapter;

        public ThemeItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void initRecycleView(RecyclerView recyclerView, ResourceBean resourceBean) {
            VirtualLayoutManager manager = new VirtualLayoutManager(recyclerView.getContext());
            recyclerView.setLayoutManager(manager);

            // Each bind gets its own new pool, capped at 20 recycled views of view type 0.
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            viewPool.setMaxRecycledViews(0, 20);
            recyclerView.setRecycledViewPool(viewPool);

            delegateAdapter = new DelegateAdapter(manager, false);
            recyclerView.setAdapter(delegateAdapter);

            delegateAdapter.removeAdapters(mAdapters);
            recyclerView.removeAllViews();
            mAdapters = new LinkedList<>();
            // Two columns with a 10dp horizontal gap; with auto-expand off, an odd last item keeps
            // its single-column width instead of stretching across the row.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setMarginTop(DensityUtils.dp2px(5));
            gridLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));

            gridLayoutHelper.setHGap(DensityUtils.dp2px(10));
            gridLayoutHelper.setAutoExpand(false);
            gridLayoutHelper.setBgColor(Color.WHITE);
            List<LightAppBean> infoList = null;
            // At most four apps are shown; subList returns a view backed by the bean's own list,
            // not a copy. getApps() must be non-null, because size() is called on it here.
            if (resourceBean.getApps().size() > 4) {
                infoList = resourceBean.getApps().subList(0, 4);
            } else {
                infoList = resourceBean.getApps();
            }
            int height = 0;
            if (infoList != null) {
                // Rows = ceil(n / 2): for 3 apps, 3 % 2 = 1 and 3 / 2 = 1, giving 2 rows; at
                // dp2px(35) = 105 px that is 210 px, and 0 apps give height 0.
                int i = infoList.size() % 2;
                int line = (infoList.size() / 2) + i;
                height = line * DensityUtils.dp2px(35);
            }
            // rv is the same view passed in as recyclerView, because setData passes rv; its height
            // is set so the nested list fits its rows.
            rv.getLayoutParams().height = height;
            JLog.i("zhh","rv.getLayoutParams().height==="+rv.getLayoutParams().height);
            themeItemAdapter = new ThemeItemAdapter(gridLayoutHelper, infoList);
            mAdapters.add(themeItemAdapter);
            // Taps on a nested app bypass the adapter's listeners and hand the bean straight to
            // openByAppType.
            themeItemAdapter.setOnItemClickListener((lightAppBean, position) -> {
                ExtensionFunKt.openByAppType(lightAppBean);
            });
            delegateAdapter.addAdapters(mAdapters);
        }


        /**
         * Binds one section. It installs the click listener first, then the texts, then rebuilds
         * the nested grid, then loads the image and sets the divider.
         */
        public void setData(ResourceBean resourceBean, int position) {

            tv_more.setOnClickListener(v -> {
                if (onItemMoreClickListener != null) {
                    onItemMoreClickListener.onMoreClick(resourceBean, position);
                }
            });
            String cateimgurl = resourceBean.getCateimgurl();
            tv_title.setText(resourceBean.getResourcename());
            // The count is taken from the full app list, even though the grid below shows at most
            // four of them.
            tv_more.setText("提供" + resourceBean.getApps().size() + "项服务");
            initRecycleView(rv, resourceBean);
            new LoaderUtils.Builder()
                    .load(cateimgurl)
                    .into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false)
                    .show();
            // The divider is hidden only under the last section; it is made INVISIBLE rather than
            // GONE, so it still takes up its space.
            view_line.setVisibility(position==resourceBeans.size()-1?View.INVISIBLE:View.VISIBLE);
        }
    }

    public void setOnItemMoreClickListener(OnItemMoreClickListener onItemMoreClickListener) {
        this.onItemMoreClickListener = onItemMoreClickListener;
    }

    public interface OnItemMoreClickListener {
        void onMoreClick(ResourceBean resourceBean, int index);
    }
}
