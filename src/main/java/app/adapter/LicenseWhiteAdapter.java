/*
 * Binds LincenseEntity rows into lincese_white_item cards for LicenseWhiteHolder. A row counts as
 * selected when its licenseId is in the given selection list. The selectable flag and the listener
 * are passed to every bind.
 */
package app.adapter;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

import java.util.List;

public class LicenseWhiteAdapter extends BaseRecyclerAdapter<LincenseEntity, LicenseWhiteHolder> {

    private boolean selectable = false;
    private LicenseSelectListener selectListener;
    private List<LincenseEntity> selectedEntities;

    /**
     * Leaves selectable false and both the listener and the selection list null, so every row
     * binds unselected.
     */
    public LicenseWhiteAdapter() {
        super(R.layout.lincese_white_item);
    }

    public LicenseWhiteAdapter(boolean selectable, LicenseSelectListener selectedItems, List<LincenseEntity> selectedEntities) {
        super(R.layout.lincese_white_item);
        this.selectable = selectable;
        this.selectListener = selectedItems;
        this.selectedEntities = selectedEntities;
    }

    @Override
    protected void convert(LicenseWhiteHolder holder, LincenseEntity entity) {
        if (entity != null) {
            boolean isSelected = false;

            // Matches by licenseId across the whole list, and a null or empty list gives false.
            // Example: with selection ids A and B, a row with id B gives true.
            if (selectedEntities != null && selectedEntities.size() > 0) {
                for (LincenseEntity licenseEntity : selectedEntities) {
                    if (entity.licenseId.equals(licenseEntity.licenseId)) {
                        isSelected = true;
                    }
                }
            }
            holder.bind(entity, selectable, selectListener == null ? null : selectListener, isSelected);
        }
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // Rebinds every row so the new flag takes effect.
        notifyDataSetChanged();
    }
}
