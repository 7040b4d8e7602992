/*
 * Binds LincenseEntity rows into kabao_view items and hands each KabaoHolder the single QR click
 * listener given at construction.
 */
package app.adapter;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

public class KabaoAdapter extends BaseRecyclerAdapter<LincenseEntity, KabaoHolder> {

    private KabaoHolder.KabaoClickListener listener;

    /**
     * The listener is forwarded unchanged to every row that is bound.
     */
    public KabaoAdapter(KabaoHolder.KabaoClickListener listener) {
        super(R.layout.kabao_view);
        this.listener = listener;
    }

    @Override
    protected void convert(KabaoHolder holder, LincenseEntity item) {
        holder.bind(item, listener);
    }
}
