/*
 * Generic RecyclerView adapter whose rows come from the list mInfos; subclasses supply the layout
 * id and holder, and callers replace data with notifyRefresh or append with notifyMore.
 */
package com.eldero.android.complat.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates getLayoutId(viewType), wraps it with getHolder, binds mInfos[position] and reports item taps.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    protected List<T> mInfos = new ArrayList<>();
    protected OnRecyclerViewItemClickListener<? super T> mOnItemClickListener;

    public abstract int getLayoutId(int viewType);

    public abstract BaseHolder<T> getHolder(View v, int viewType);

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return getHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(final BaseHolder<T> holder, int position) {
        holder.setData(mInfos.get(position), position);
        // The tap handler reads getAdapterPosition at tap time rather than the bound position,
        // since rows may move after binding; a holder being removed reports -1, which the range
        // check skips.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mOnItemClickListener != null && pos >= 0 && pos < mInfos.size()) {
                mOnItemClickListener.onItemClick(mInfos.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    /**
     * Returns the live list itself, so edits made through it are not shown until a notify call
     * follows.
     */
    public List<T> getInfos() {
        return mInfos;
    }

    public void notifyRefresh(List<T> list) {
        mInfos.clear();
        // A null list just clears the adapter, leaving it empty.
        if (list != null) mInfos.addAll(list);
        notifyDataSetChanged();
    }

    public void notifyMore(List<T> list) {
        if (list == null || list.isEmpty()) return;
        // Example: with 10 rows and 5 appended, start is 10 and rows 10 to 14 are announced as
        // inserted.
        int start = mInfos.size();
        mInfos.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<? super T> listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(T data, int position);
    }
}
