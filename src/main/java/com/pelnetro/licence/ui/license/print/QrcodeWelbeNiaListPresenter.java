/*
 * Fills the print list screen from its launch intent: onCreate copies the parcelable license list
 * into the presenter's own list, shows it in the view and sets the title from a second string
 * extra.
 */
package com.pelnetro.licence.ui.license.print;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.entity.LincenseEntity;

import java.util.ArrayList;

import javax.inject.Inject;

public class QrcodeWelbeNiaListPresenter extends ActivityPresenter<QrcodeWelbeNiaListActivity> {
  /**
   * One list instance, owned here and handed to the view; it is refilled in place, never replaced.
   */
  private ArrayList<LincenseEntity> licenses = new ArrayList<>();

  @Inject
  public QrcodeWelbeNiaListPresenter() {
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    licenses.clear();
    ArrayList<LincenseEntity> licenseEntities = view.getIntent().getParcelableArrayListExtra("license_print");
    // A missing extra becomes an empty list, so the view is still shown, just with no rows.
    licenses.addAll(licenseEntities==null?new ArrayList<>():licenseEntities);
    view.showEntities(licenses);
    view.setTitleText(view.getIntent().getStringExtra("title"));

  }


}
