/*
 * RecyclerView adapter that renders MaterialEntity rows from the license_print_list_item layout
 * through MaterialViewHolder, passing each row the checkbox flag and the selection listener.
 */
package com.pelnetro.licence.ui.windowauth;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialEntity;

import java.util.List;

import recycler.BaseRecyclerAdapter;

public class MaterialSelectAdapter extends BaseRecyclerAdapter<MaterialEntity, MaterialViewHolder> {
    private boolean showCheckBox = false;

    private MaterialSelectActivity.MaterialSelectListener listener;
    private List<MaterialEntity> materials;

    public MaterialSelectAdapter(boolean showCheckBox, MaterialSelectActivity.MaterialSelectListener listener, List<MaterialEntity> materials) {
        super(R.layout.license_print_list_item);
        this.showCheckBox = showCheckBox;
        this.listener = listener;
        this.materials = materials;
    }

    @Override
    protected void convert(MaterialViewHolder holder, MaterialEntity entity) {
        if (entity != null) {
            // Null entities are skipped; every bound holder is marked not recyclable, so
            // RecyclerView keeps it tied to its row instead of reusing it for another.
            holder.setIsRecyclable(false);
            holder.bind(entity, showCheckBox, listener == null ? null : listener);
        }

    }

    public void setShowCheckBox(boolean showCheckBox) {
        // Rebinds all rows so the new checkbox visibility shows at once.
        this.showCheckBox = showCheckBox;
        notifyDataSetChanged();
    }
}
