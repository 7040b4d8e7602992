/*
 * Supplies the single service-menu row of the mine screen to a vlayout DelegateAdapter. It
 * inflates mine_list_item and wraps it in a ListHolder whose views are bound by ButterKnife. Taps
 * on those views are reported through an OnItemClickListener that the host sets with setListener.
 * The row has no per-position data, so onBindViewHolder does nothing and getItemCount stays at
 * one, matching the SingleLayoutHelper that lays it out. Click handlers read the listener field at
 * tap time, so the listener can be set before or after the row is created.
 */
package com.eldero.android.product.component.mine.adapter;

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
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.R;

/**
 * 我的服务
 */
public class MineListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout params,
        // while the RecyclerView still does the adding.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_list_item, parent, false);
        return new ListHolder(view);
    }

    /**
     * The adapter sets no view content here; the row shows the inflated layout as is, so a rebind
     * after scrolling or a notify changes nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper places exactly one item, which matches the item count of one below.
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Kept apart from the view types 0, 1 and 2 returned by the user, score and provident
        // adapters. That way a holder pool keyed by type never hands this adapter another
        // adapter's holder.
        return 3;
    }

    /**
     * A non-static inner class, so its click lambdas can read the adapter's listener field
     * directly.
     */
    class ListHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.mine_work_tv)
        TextView mineWorkTv;
        @BindView(R.id.mine_gjj_tv)
        TextView mineGjjTv;
        @BindView(R.id.mine_zz_tv)
        TextView mineZzTv;
        @BindView(R.id.mine_zf_tv)
        TextView mineZfTv;
        @BindView(R.id.mine_collect_tv)
        TextView mineCollectTv;
        @BindView(R.id.mine_appraise_tv)
        TextView mineAppraiseTv;
        @BindView(R.id.mine_consult_tv)
        TextView mineConsultTv;
        @BindView(R.id.mine_message_tv)
        TextView mineMessageTv;
        @BindView(R.id.mine_address_tv)
        TextView mineAddressTv;
        @BindView(R.id.mine_feedback_tv)
        TextView mineFeedbackTv;
        @BindView(R.id.mine_express_tv)
        TextView mineExpressTv;
        @BindView(R.id.mine_footmack_tv)
        TextView mineFootmackTv;

        public ListHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields; it must run before the listener calls below, which would
            // otherwise dereference null fields.
            ButterKnife.bind(this, itemView);
            // The listener is checked when the view is tapped, so taps before setListener are
            // ignored rather than crashing.
            mineWorkTv.setOnClickListener(view -> {
                if (listener!=null){
                    listener.onMineWorkClick();
                }
            });
            mineGjjTv.setOnClickListener(view -> {
                if (listener!=null){
                    listener.onMineGjjClick();
                }
            });
            mineZzTv.setOnClickListener(view -> {
                if (listener!=null){
                    listener.onMineZzClick();
                }
            });
            mineZfTv.setOnClickListener(view -> {
                if (listener!=null){
                    listener.onMineZfClick();
                }
            });

            mineCollectTv.setOnClickListener(view -> {
                if (listener!=null){
                    listener.onMineCollectClick();
                }
            });
            mineAppraiseTv.setOnClickListener(view -> {
                if (listener!=null){
                    listener.onMineAppraiseClick();
                }
            });
            mineMessageTv.setOnClickListener(view -> {
                if (listener!=null){
                    listener.onMineMessageClick();
                }
            });
            mineAddressTv.setOnClickListener(view -> {
                if (listener!=null){
                    listener.onMineAddressClick();
                }
            });
            mineFeedbackTv.setOnClickListener(view -> {
                if (listener!=null){
                    listener.onFeedbackClick();
                }
            });
            mineFootmackTv.setOnClickListener(view -> {
                if (listener!=null){
                    listener.onMineFootmackClick();
                }
            });
        }
    }

    /**
     * Callbacks the host implements for the entries of the row; the adapter only forwards taps and
     * leaves the response to the host.
     */
    public interface OnItemClickListener{
        void onMineWorkClick();
        void onMineGjjClick();
        void onMineZzClick();
        void onMineZfClick();
        void onMineCollectClick();
        void onMineAppraiseClick();
        void onMineMessageClick();
        void onMineAddressClick();
        void onFeedbackClick();
        void onMineFootmackClick();
    }

    /**
     * Null until setListener is called and replaceable at any time; the next tap uses whatever is
     * set then.
     */
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
