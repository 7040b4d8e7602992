/*
 * Feeds license entities into rows built from license_print_list_item and leaves drawing each row
 * to LicenseViewHolder.bind. Before binding, an entity is flagged checked when its licenseId
 * matches any entry of the selectedList given at construction, so earlier picks show as ticked.
 */
package com.pelnetro.licence.ui.windowauth;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

import java.util.List;

import recycler.BaseRecyclerAdapter;
import app.adapter.LicenseSelectListener;

public  class LicenseCheckAdapter extends BaseRecyclerAdapter<LincenseEntity,LicenseViewHolder> {
    private List<LincenseEntity> selectedList;
    private boolean showCheck = false;
    private LicenseSelectListener listener;

    public LicenseCheckAdapter(boolean showCheck,LicenseSelectListener listener,List<LincenseEntity> selectedList) {
        super(R.layout.license_print_list_item);
        this.showCheck = showCheck;
        this.listener = listener;
        this.selectedList = selectedList;
    }

    /**
     * Matching only ever sets the flag to true, so an entity missing from selectedList keeps
     * whatever flag it already had. A null model leaves the row unbound.
     */
    @Override protected void convert(LicenseViewHolder layoutHolder,LincenseEntity model) {
        if (model != null) {
            if (selectedList != null && selectedList.size() > 0) {
                for (LincenseEntity mCheck : selectedList) {
                    if (model.licenseId.equals(mCheck.licenseId)) {
                        model.isCheckEntity = true;
                    }
                }
            }
            layoutHolder.setIsRecyclable(false);
            layoutHolder.bind(model, showCheck, listener == null ? null : listener,false);
        }
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
        notifyDataSetChanged();
    }
}
