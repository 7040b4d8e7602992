/*
 * Shows a licence's footprint records in the track item layout, with title, content and authorised
 * time, and reports each row's tap together with the adapter's current list type.
 */
package footprint;

import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.FootprintEntity;

import base.BaseRecyclerAdapter;
import base.BaseViewHolder;

/**
 * Footprints of a licence (its management or authorisation records); a tap reports the list type.
 */
public class FootprintAdapter extends BaseRecyclerAdapter<FootprintEntity, FootprintAdapter.FootprintHolder> {
    private FootprintAdapterCallbacks.OnFootprintClickListener listener;
    /**
     * Empty until setType is called. Taps report whatever value it holds at that moment.
     */
    private String type = "";

    public FootprintAdapter(FootprintAdapterCallbacks.OnFootprintClickListener listener) {
        super(R.layout.track_item);
        this.listener = listener;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(FootprintHolder holder, FootprintEntity entity) {
        holder.titleView.setText(entity.title);
        holder.contentView.setText(entity.content);
        holder.timeView.setText(entity.authorizedTime);
        // The lambda reads the type field when the tap happens, not when the row is bound, so a
        // later setType also changes what rows that are already bound report.
        holder.itemView.setOnClickListener(v -> listener.onFootprintClick(type, entity));
    }

    /**
     * Caches the three text views of the track item so convert does not look them up each time.
     */
    public static class FootprintHolder extends BaseViewHolder {
        TextView titleView;
        TextView contentView;
        TextView timeView;

        public FootprintHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.itemTitle);
            contentView = itemView.findViewById(R.id.authoContent);
            timeView = itemView.findViewById(R.id.authoTime);
        }
    }
}
