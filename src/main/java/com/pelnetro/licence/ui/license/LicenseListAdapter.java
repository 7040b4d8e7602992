/*
 * Binds license entities into rows built from the select_lisence_item layout, passing each
 * non-null entity and the selection listener to LicenseViewHolder.bind.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import recycler.BaseRecyclerAdapter;
import app.adapter.LicenseSelectListener;

public class LicenseListAdapter extends BaseRecyclerAdapter<LincenseEntity, LicenseViewHolder> {

  private LicenseSelectListener listener;

  public LicenseListAdapter(LicenseSelectListener  listener){
    super(R.layout.select_lisence_item);
    this.listener = listener;
  }

  @Override
  protected void convert(LicenseViewHolder viewHolder, LincenseEntity entity) {
    // A null entry leaves the row's views as they were last bound.
    if(entity != null) {
      viewHolder.bind(entity,listener);
    }
  }
}
