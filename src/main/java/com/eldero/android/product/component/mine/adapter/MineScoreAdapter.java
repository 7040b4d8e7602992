/*
 * Supplies one static score block to a vlayout DelegateAdapter. It inflates mine_score_item, wraps
 * it in a ListHolder and lays it out with a SingleLayoutHelper, with an item count fixed at one.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.R;

/**
 * 我的积分
 */
public class MineScoreAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_score_item, parent, false);
        return new ListHolder(view);
    }

    /**
     * No data is bound; the block shows the inflated layout unchanged on every bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 stays distinct from the 0, 2 and 3 used by the sibling mine adapters, so
        // holders are not recycled across them.
        return 1;
    }

    class ListHolder extends RecyclerView.ViewHolder{

        public ListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
