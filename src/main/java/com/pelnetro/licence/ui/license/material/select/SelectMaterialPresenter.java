/*
 * Reads the related materials and the selection mode from the launch intent when
 * SelectMaterialActivity is created and pushes them to it. It then serves the mode and the cached
 * config to the activity's row-tap handler.
 */
package com.pelnetro.licence.ui.license.material.select;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.RelevancMaterial;

import java.util.ArrayList;

import javax.inject.Inject;

public class SelectMaterialPresenter extends ActivityPresenter<SelectMaterialActivity> {
  private String selectType,pendingValue;
  private CachConfigDataUtil cachConfig;

  @Inject
  public SelectMaterialPresenter(CachConfigDataUtil cachConfig) {
    this.cachConfig = cachConfig;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ArrayList<RelevancMaterial> materials = view.getIntent().getParcelableArrayListExtra("data");
    selectType = view.getIntent().getStringExtra("type");
    // Without a "data" list, the activity gets no adapter and its list stays empty, though the
    // mode is still kept.
    if (materials != null) {
      view.setMaterials(materials, selectType);
    }
  }

  public String getSelectType(){
    return selectType;
  }

  public CachConfigDataUtil getCachConfig() {
    return cachConfig;
  }
}
