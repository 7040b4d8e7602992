/*
 * Shows InfoBean items as grid cells, each with a title and a 3:2 cropped image sized for two
 * across the screen. It plugs into BaseDelegateAdapter by supplying the layout helper, the cell
 * layout and the holder. A data-saving flag read from shared preferences decides whether each
 * image is fetched or replaced by the placeholder. The flag is read at construction and again in
 * notifyRefresh, so a changed setting shows only after that call.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.base.BaseDelegateAdapter;
import com.eldero.android.product.base.BaseDelegateHolder;
import com.eldero.android.product.component.infolist.InfoBean;

public class InfoListGridAdapter extends BaseDelegateAdapter<InfoBean> {

    private LayoutHelper layoutHelper;
    private boolean issaveflowopen;

    @Override
    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item uses one view type, and getLayoutId ignores its argument, so all cells share
        // the same layout and holder.
        return 0;
    }

    public InfoListGridAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
        issaveflowopen = SPUtils.getInstance().getBoolean("issetting_saveflowopen", false);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.infolist_grid_item;
    }

    @Override
    public BaseDelegateHolder<InfoBean> getHolder(View view, int i) {
        return new GridHolder(view);
    }

    class GridHolder extends BaseDelegateHolder<InfoBean> {
        @BindView(R.id.grid_item_title)
        TextView titleTv;
        @BindView(R.id.grid_item_image)
        ImageView mImageView;

        GridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            int screenWidth = ScreenUtils.getScreenWidth();
            // Image width is half of the screen less 34 dp, and height is two thirds of that
            // width; if 34 dp is 102 px on a 1080 px screen, (1080 - 102) / 2 = 489 and 489 * 2 /
            // 3 = 326 px.
            int imageWidth = (screenWidth - DensityUtils.dp2px(34)) / 2;
            ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
            layoutParams.height = imageWidth * 2 / 3;
        }

        @Override
        public void setData(InfoBean bean) {
            titleTv.setText(bean.getTitletext());
            String imageurl = bean.getImageurl();
            // A comma-separated image list shows only its first entry; a null or empty url is
            // replaced by an empty string before loading.
            if (!StringUtils.isEmpty(imageurl)) {
                if (imageurl.contains(",")) {
                    imageurl = imageurl.split(",")[0];
                }
            } else {
                imageurl = "";
            }
            loadImage3_2(mImageView, imageurl);
        }

    }

    /**
     * Rereads the data-saving setting before rebinding, so visible cells follow the new value.
     */
    public void notifyRefresh() {
        issaveflowopen = SPUtils.getInstance().getBoolean("issetting_saveflowopen", false);
        notifyDataSetChanged();
    }

    private void loadImage3_2(ImageView mImageView, String imageUrl) {
        // With data saving on, no request is made and the placeholder is set directly; otherwise
        // the loader center-crops the image and falls back to the placeholder while loading or on
        // error.
        if (!issaveflowopen) {
            new LoaderUtils.Builder().into(mImageView)
                    .load(imageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.general_image_placeholder)
                    .error(R.drawable.general_image_placeholder)
                    .show();
        } else {
            mImageView.setImageResource(R.drawable.general_image_placeholder);
        }
    }
}
