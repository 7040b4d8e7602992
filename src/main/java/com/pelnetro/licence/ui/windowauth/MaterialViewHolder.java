/*
 * Row view holder for materials: it looks up its name, time, checkbox and status views once, then
 * bind fills them from a MaterialEntity and wires a click handler that flips the entity's tick
 * flag and reports the change to MaterialSelectListener. updateCheckBoxTint colors the checkbox
 * with the theme color while ticked and restores a saved tint otherwise.
 */
package com.pelnetro.licence.ui.windowauth;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.util.LogUtil;

import java.util.List;

import recycler.BaseViewHolder;

public class MaterialViewHolder extends BaseViewHolder {

    private TextView nameText;
    private TextView updateTimeText;
    private AppCompatCheckBox checkBox;
    private TextView statusText;
    private boolean showCheckBox;
    private MaterialSelectActivity.MaterialSelectListener listener;
    private List<MaterialEntity> materials;
    /**
     * Tint saved the first time updateCheckBoxTint runs on an unticked box, then restored for
     * every unticked state.
     */
    private ColorStateList tintList;
    /**
     * Cleared once tintList has been captured, so later calls do not overwrite it.
     */
    private boolean firstTint = true;

    public MaterialViewHolder(View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.licenseName);
        updateTimeText = (TextView) itemView.findViewById(R.id.licenseUnti);
        checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.check);
        statusText = (TextView) itemView.findViewById(R.id.stute);
    }

    @SuppressLint("RestrictedApi")
    private void updateCheckBoxTint() {
        if (checkBox.isChecked()) {
            // Color.parseColor throws IllegalArgumentException if the theme value is not a valid
            // color string.
            checkBox.setSupportButtonTintList(
                    ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeConfig.themeColorValue)));
        } else {
            // 取消选中状态的，设置为系统默认
            if (firstTint) {
                tintList = checkBox.getSupportButtonTintList();
                firstTint = false;
            }
            checkBox.setSupportButtonTintList(tintList);
        }
    }

    @SuppressLint("RestrictedApi")
    public void bind(final MaterialEntity entity, final boolean showCheckBox, MaterialSelectActivity.MaterialSelectListener listener) {
        if (entity != null) {
            this.listener = listener;
            this.showCheckBox = showCheckBox;
            nameText.setText(entity.materialName);
            // INVISIBLE, not GONE, keeps the checkbox's space, so rows line up the same with or
            // without it.
            checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.INVISIBLE);
            checkBox.setEnabled(true);
            updateCheckBoxTint();
            checkBox.setChecked(entity.isCheckEntity());
            // The click handler is attached only when the checkbox is shown and a listener was
            // given.
            if (showCheckBox && this.listener != null) {
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A CheckBox toggles itself before onClick runs; setting it from the
                        // entity's flag keeps the entity as the source of truth. Example: the
                        // entity is unticked, the click toggles the box to ticked, this line sets
                        // it to ticked again, and the entity then becomes ticked.
                        checkBox.setChecked(!entity.isCheckEntity());
                        entity.setCheckEntity(checkBox.isChecked());
                        // Ticking reports onSelected and unticking reports onDeselected; the tint
                        // is refreshed afterwards to match the new state.
                        if (checkBox.isChecked()) {
                            MaterialViewHolder.this.listener.onSelected(entity);
                        } else {
                            MaterialViewHolder.this.listener.onDeselected(entity);
                        }
                        LogUtil.error("setOnCheckedChangeListener-------->" + checkBox.isChecked());
                        LogUtil.error("=============111check: " + getPosition() + "," + entity.isCheckEntity);
                        updateCheckBoxTint();
                    }
                });
            }

            updateTimeText.setText(entity.updateTime);
        }
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }
}
