/*
 * Adds a single thin horizontal divider as its own vlayout section. The row is an ImageView built
 * in code with the line_color background, full width and 0.5dp tall. The layout helper insets it
 * 15dp from each side and places it 10dp below the section above.
 */
package com.eldero.android.product.appproject.life.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;

public class LifeLineAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 21;
    }

    /**
     * Nothing to bind: the divider carries no data, and its look is fixed when the view is
     * created.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Builds a new helper on each call; the margins are converted from dp, so the inset scales
        // with screen density.
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setMarginLeft(DensityUtils.dp2px(15));
        layoutHelper.setMarginRight(DensityUtils.dp2px(15));
        layoutHelper.setMarginTop(DensityUtils.dp2px(10));
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setBackgroundResource(R.color.line_color);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(0.5f)));
        return new LineHolder(view);
    }

    class LineHolder extends RecyclerView.ViewHolder {

        public LineHolder(View itemView) {
            super(itemView);
        }
    }
}
