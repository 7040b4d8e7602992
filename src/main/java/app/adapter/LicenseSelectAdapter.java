/*
 * Binds LincenseEntity rows into lincese_item cards for LicenseSelectHolder. A row counts as
 * selected when its licenseId appears in the list given at construction. The selectable flag and
 * the listener are passed unchanged to every bind.
 */
package app.adapter;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

import java.util.List;

public class LicenseSelectAdapter extends BaseRecyclerAdapter<LincenseEntity, LicenseSelectHolder> {

    private boolean selectable;
    private LicenseSelectListener selectListener;
    private List<LincenseEntity> selectedEntities;

    public LicenseSelectAdapter(boolean selectable, LicenseSelectListener selectedItems, List<LincenseEntity> selectedEntities) {
        super(R.layout.lincese_item);
        this.selectable = selectable;
        this.selectListener = selectedItems;
        this.selectedEntities = selectedEntities;
    }

    @Override
    protected void convert(LicenseSelectHolder holder, LincenseEntity entity) {
        if (entity != null) {
            boolean isSelected = false;

            // Matching is by licenseId, not by object identity, and the loop scans the whole list.
            // Example: with selected ids A and C, a row with id C gives true and a row with id B
            // gives false. licenseId must be non-null.
            if (selectedEntities != null && selectedEntities.size() > 0) {
                for (LincenseEntity licenseEntity : selectedEntities) {
                    if (entity.licenseId.equals(licenseEntity.licenseId)) {
                        isSelected = true;
                    }
                }
            }

            holder.bind(entity, selectable, selectListener, isSelected);
        }
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // Rebinds every row so checkbox visibility follows the new flag.
        notifyDataSetChanged();
    }
}
