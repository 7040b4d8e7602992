/*
 * Shows one license row with its name, department, a status label and a tinted checkbox, and turns
 * checkbox clicks into select or deselect callbacks. Rows are reused, so bind resets every view
 * from the entity each time. onCheckChanged then flips the entity's check flag, notifies the
 * listener and recolors the box. The tint captured on the first bind serves as the default for
 * later resets.
 */
package com.pelnetro.licence.ui.license;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import recycler.BaseViewHolder;
import app.adapter.LicenseSelectListener;
import com.pelnetro.licence.util.Logger;

class LicenseViewHolder extends BaseViewHolder {

  private TextView licenseNameView;
  private TextView deptView;
  private AppCompatCheckBox checkBox;
  private TextView statusView;

  /**
   * Checkbox tint read on the first bind, restored when a row is enabled and unchecked.
   */
  private ColorStateList defaultTint;
  private boolean firstBind = true;

  public LicenseViewHolder(View itemView) {
    super(itemView);
    licenseNameView = (TextView) itemView.findViewById(R.id.licenseName);
    deptView = (TextView) itemView.findViewById(R.id.licenseUnti);
    checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.check);
    statusView = (TextView) itemView.findViewById(R.id.stute);
  }


  /**
   * Toggles from the entity's stored flag rather than the box state, then writes the resulting box
   * state back, so the entity stays the source of truth. Selected entities get the theme color and
   * others the default tint.
   */
  private void onCheckChanged(LincenseEntity entity, LicenseSelectListener listener,View v) {
    checkBox.setChecked(!entity.isCheckEntity());
    entity.setCheckEntity(checkBox.isChecked());
    if (checkBox.isChecked()) {
      listener.onSelect(entity);
    } else {
      listener.onDeselect(entity);
    }
    Logger.error("setOnCheckedChangeListener-------->" + checkBox.isChecked());
    Logger.error("=============111check: " + getPosition() + "," + entity.isCheckEntity);
    if (checkBox.isChecked()) {
      checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeConfig.themeColorValue)));
    } else {
      checkBox.setSupportButtonTintList(defaultTint);
    }

  }

  @SuppressLint("RestrictedApi")
  public void bind(LincenseEntity entity, LicenseSelectListener listener) {
    if (entity == null) {
      return;
    }

    licenseNameView.setText(entity.licenseName);
    // Must run before any tint is set below; otherwise a reused row would record a gray or theme
    // tint as its default.
    if(firstBind){
      defaultTint = checkBox.getSupportButtonTintList();
      firstBind = false;
    }
    if ("1".equals(entity.stateKey)) {
      checkBox.setEnabled(true);
      checkBox.setSupportButtonTintList(defaultTint);
    }else {
      checkBox.setEnabled(false);
      checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.GRAY));
    }
    // A checked entity always shows the theme color, overriding the gray set above for any
    // stateKey other than 1.
    if (entity.isCheckEntity) {
      checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeConfig.themeColorValue)));
    }else if ("1".equals(entity.stateKey)) {
      checkBox.setSupportButtonTintList(defaultTint);
    }
    if("3".equals(entity.stateKey)){
      statusView.setText("(\u5df2\u4f5c\u5e9f)");
    }else if("0".equals(entity.stateKey)){
      statusView.setText("(\u5904\u7406\u4e2d)");
    }else if("2".equals(entity.stateKey)){
      statusView.setText("(\u5df2\u8fc7\u671f)");
    }else {
      statusView.setText("");
    }
    Logger.error("=============check: " + getPosition() + "," + entity.isCheckEntity);
    if ( listener != null) {
      checkBox.setOnClickListener(v->onCheckChanged(entity,listener,v));
    }
    checkBox.setChecked(entity.isCheckEntity());
    deptView.setText(entity.dept);
  }





}
