/*
 * Adapts LincenseEntity items to LicenseSummaryHolder rows: the constructor passes the
 * special_license_item layout to the base adapter, and convert fills a row by calling the holder's
 * bind with its entity.
 */
package com.pelnetro.licence.ui.license.delegate;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

import base.BaseRecyclerAdapter;
import records.LicenseSummaryHolder;

/**
 * Licences held as an agent.
 */
public class SpecialLicenseAdapter extends BaseRecyclerAdapter<LincenseEntity, LicenseSummaryHolder> {

    public SpecialLicenseAdapter() {
        super(R.layout.special_license_item);
    }

    @Override
    protected void convert(LicenseSummaryHolder holder, LincenseEntity entity) {
        holder.bind(entity);
    }
}
