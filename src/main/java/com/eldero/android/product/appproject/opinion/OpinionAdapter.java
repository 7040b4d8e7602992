/*
 * Displays earlier feedback entries, each row showing the entry's content and creation time in the
 * opinion_item layout.
 */
package com.eldero.android.product.appproject.opinion;

import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.product.R;

/**
 * Earlier feedback: the text and when it was sent.
 */
public class OpinionAdapter extends BaseRecyclerViewAdapter<OpinionEntity> {

    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses the same layout, so one holder class serves all rows.
        return R.layout.opinion_item;
    }

    @Override
    public BaseHolder<OpinionEntity> getHolder(View v, int viewType) {
        return new OpinionHolder(v);
    }

    static class OpinionHolder extends BaseHolder<OpinionEntity> {
        private final TextView contentTv;
        private final TextView timeTv;

        /**
         * Views are looked up once per holder, so setData only assigns text when rows are
         * recycled.
         */
        OpinionHolder(View itemView) {
            super(itemView);
            contentTv = itemView.findViewById(R.id.opinion_content_tv);
            timeTv = itemView.findViewById(R.id.opinion_time_tv);
        }

        @Override
        public void setData(OpinionEntity data, int position) {
            contentTv.setText(data.getContent());
            timeTv.setText(data.getCreatetime());
        }
    }
}
