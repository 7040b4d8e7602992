/*
 * Renders a single header row for a vlayout section: a title plus an optional more label that
 * calls back when tapped. Title and more text are fixed at construction and handed to the one
 * holder on every bind. The listener from setListener is looked up at click time, so it may be set
 * before or after binding.
 */
package com.eldero.android.product.appproject.business.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;

public class CommonTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper mLayoutHelper;
    //标题
    private String title;
    //更多文字
    private String moreText;
    private OnMoreClickListener listener;

    public CommonTitleAdapter(LayoutHelper mLayoutHelper, String title) {
        // Passes null as the more text, so the label is hidden when the row is bound.
        this(mLayoutHelper, title, null);
    }

    public CommonTitleAdapter(LayoutHelper mLayoutHelper, String title, String moreText) {
        this.mLayoutHelper = mLayoutHelper;
        this.title = title;
        this.moreText = moreText;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the title holds.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The single header row always uses view type 3.
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).setData(title, moreText);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_title_item, parent, false);
        return new TitleHolder(view);
    }

    public void setListener(OnMoreClickListener listener){
        this.listener = listener;
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(com.eldero.izhengzhou.android.R.id.column_title_tv)
        TextView titleTv;
        @BindView(com.eldero.izhengzhou.android.R.id.more_tv)
        TextView moreTv;

        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(String titleText, String moreText) {
            titleTv.setText(titleText);
            // When StringUtils.isEmpty reports the more text empty, the label is removed from
            // view. Otherwise it is shown with the text and given a click handler.
            if (StringUtils.isEmpty(moreText)) {
                moreTv.setVisibility(View.GONE);
            } else {
                moreTv.setVisibility(View.VISIBLE);
                moreTv.setText(moreText);
                moreTv.setOnClickListener(v ->{
                    // The null check lets the label be tapped before any listener is registered
                    // without failing.
                    if(listener != null){
                        listener.onMoreClick();
                    }
                });
            }
        }

    }

    /**
     * Notified when the visible more label is tapped.
     */
    public interface OnMoreClickListener {
        void onMoreClick();
    }
}
