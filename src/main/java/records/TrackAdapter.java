/*
 * Binds TrackEntity rows through TrackHolder, using whatever layout the caller supplies.
 */
package records;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.entity.TrackEntity;

public class TrackAdapter extends BaseRecyclerAdapter<TrackEntity, TrackHolder> {

    /**
     * TrackHolder looks up the itemTitle, authoContent and authoTime views in this layout.
     */
    public TrackAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(TrackHolder holder, TrackEntity item) {
        if (holder != null) {
            holder.bind(item);
        }
    }
}
