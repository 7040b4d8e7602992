/*
 * Binds LincenseEntity rows into kabao_white_view items, passing each KabaoWhiteHolder the display
 * mode fixed at construction. convert skips a null item or holder.
 */
package app.adapter;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

public class KabaoWhiteAdapter extends BaseRecyclerAdapter<LincenseEntity, KabaoWhiteHolder> {

    private int displayMode;

    public KabaoWhiteAdapter(int displayMode) {
        super(R.layout.kabao_white_view);
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(KabaoWhiteHolder holder, LincenseEntity item) {
        if (item != null && holder != null) {
            holder.bind(item, displayMode);
        }
    }
}
