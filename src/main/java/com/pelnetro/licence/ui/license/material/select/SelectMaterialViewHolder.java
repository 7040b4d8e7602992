/*
 * Binds a RelevancMaterial row showing a name, a secondary line and a checkbox. It keeps the
 * item's isCheckEntity flag, the checkbox state and the checkbox tint in step. bind fills the
 * views and attaches a click handler. A click routes to check or uncheck according to the box's
 * new state; each updates the flag, calls the adapter's SelectionCallback and swaps the tint
 * between the theme color and the saved default.
 */
package com.pelnetro.licence.ui.license.material.select;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.RelevancMaterial;

import recycler.BaseViewHolder;

public class SelectMaterialViewHolder extends BaseViewHolder {

    private LinearLayout itemLayout;

    private TextView nameView;
    private TextView dateView;
    private AppCompatCheckBox checkBox;
    /**
     * Stays true until the first unchecked bind, when the box's tint is saved as defaultTint.
     */
    private boolean firstBind = true;
    private ColorStateList defaultTint;

    public SelectMaterialViewHolder(View itemView) {
        super(itemView);

        itemLayout = (LinearLayout) itemView.findViewById(R.id.listItem);
        nameView = (TextView) itemView.findViewById(R.id.materialName);
        dateView = (TextView) itemView.findViewById(R.id.date);
        checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.selectState);
    }

    @SuppressLint("RestrictedApi")
    private void uncheck(RelevancMaterial data, RelevancMaterialAdapter.SelectionCallback selectionCallback) {
        data.isCheckEntity = false;
        if (selectionCallback != null) {
            selectionCallback.onUnchecked(data);
        }
        checkBox.setChecked(false);
        checkBox.setSupportButtonTintList(defaultTint);
    }

    private void onCheckClick(RelevancMaterial data, RelevancMaterialAdapter.SelectionCallback selectionCallback, View v) {
        // The box has already toggled when the click arrives, so isChecked is the state the user
        // asked for.
        if (checkBox.isChecked()) {
            check(data, selectionCallback);
        } else {
            uncheck(data, selectionCallback);
        }

    }

    @SuppressLint("RestrictedApi")
    private void check(RelevancMaterial data, RelevancMaterialAdapter.SelectionCallback selectionCallback) {
        data.isCheckEntity = true;
        checkBox.setChecked(true);
        if (selectionCallback != null) {
            selectionCallback.onChecked(data);
        }
        checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeConfig.themeColorValue)));
    }

    @SuppressLint("RestrictedApi")
    public void bind(final RelevancMaterial data, RelevancMaterialAdapter.SelectionCallback selectionCallback, String type) {
        if (data != null) {
            if (!TextUtils.isEmpty(data.name)) {
                nameView.setText(data.name);
            } else {
                nameView.setText("");
            }
            // Mode "3" shows the time when it is present. Otherwise, or when time is empty, the
            // issuing authority is shown, and an empty string if that is empty too. type must be
            // non-null.
            if (type.equals("3") && !TextUtils.isEmpty(data.time)) {
                dateView.setText(data.time);
            } else if (!TextUtils.isEmpty(data.issuingAuthorityName)) {
                dateView.setText(data.issuingAuthorityName);
            } else {
                dateView.setText("");
            }
            if (data.isCheckEntity) {
                checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeConfig.themeColorValue)));
            } else {
                // Saved once, from the first unchecked bind, and reused by later unchecked binds
                // and by uncheck.
                if (firstBind) {
                    defaultTint = checkBox.getSupportButtonTintList();
                    firstBind = false;
                }
                checkBox.setSupportButtonTintList(defaultTint);
            }
            checkBox.setChecked(data.isCheckEntity);
            // A fresh listener on each bind captures this row's current data, so a recycled holder
            // never reports the previous item.
            checkBox.setOnClickListener(v -> onCheckClick(data, selectionCallback, v));
            itemLayout.setBackgroundResource(R.drawable.winlicense);
            nameView.setAlpha(1f);
            dateView.setAlpha(1f);
        }
    }
}
