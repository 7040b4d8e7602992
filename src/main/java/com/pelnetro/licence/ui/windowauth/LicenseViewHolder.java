/*
 * Draws one license row: name, department, a status label and a checkbox whose enabled state and
 * tint follow the entity's stateKey and isCheckEntity flag. bind fills the views and, when
 * checking is allowed and a listener exists, wires a click handler. onCheckChanged then flips the
 * entity's flag, reports it to the listener as a select or deselect, and retints the box.
 * defaultTint keeps the checkbox's own tint, read on the first bind of an unchecked row in state
 * "1", so that tint can be restored when a row is unchecked.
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
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.util.LogUtil;

import java.util.List;

import recycler.BaseViewHolder;
import app.adapter.LicenseSelectListener;

public class LicenseViewHolder extends BaseViewHolder{


    private TextView nameText;
    private AppCompatCheckBox checkBox;
    private TextView deptText;
    private TextView stateText;
    private List<LincenseEntity> dataList;
    private boolean showCheck;
    private LicenseSelectListener listener;
    /**
     * Stays true until defaultTint has been read from the checkbox during bind.
     */
    private  boolean firstBind = true;
    private ColorStateList defaultTint;


    public LicenseViewHolder(View view) {
        super(view);
        nameText = (TextView) view.findViewById(R.id.licenseName);
        deptText = (TextView) view.findViewById(R.id.licenseUnti);
        checkBox = (AppCompatCheckBox) view.findViewById(R.id.check);
        stateText = (TextView) view.findViewById(R.id.stute);
    }

    /**
     * Derives the new state from the entity rather than from the box. If isCheckEntity was false,
     * the box becomes checked, the flag is set and onSelect fires; otherwise the reverse happens
     * and onDeselect fires. It needs a non-null listener, and bind only attaches this handler when
     * one is present.
     */
    private void onCheckChanged(LincenseEntity entity, View v) {
        checkBox.setChecked(!entity.isCheckEntity());
        entity.setCheckEntity(checkBox.isChecked());
        if (checkBox.isChecked()) {
            listener.onSelect(entity);
        } else {
            listener.onDeselect(entity);
        }
        LogUtil.error("setOnCheckedChangeListener-------->" + checkBox.isChecked());
        LogUtil.error("=============111check: " + getPosition() + "," + entity.isCheckEntity);
        if (checkBox.isChecked()) {
            checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeConfig.themeColorValue)));
        }else {
            checkBox.setSupportButtonTintList(defaultTint);
        }

    }

    @SuppressLint("RestrictedApi")
    public void bind(LincenseEntity model,boolean checkAble, LicenseSelectListener listener,boolean isCompelete) {
            if (model != null) {
                this.listener = listener;
                this.showCheck = checkAble;
                nameText.setText(model.licenseName);
                checkBox.setVisibility(checkAble ? View.VISIBLE : View.INVISIBLE);
                // Only stateKey "1" leaves the box enabled. Any other state disables it and greys
                // its tint, though a checked entity is retinted to the theme colour just below.
                if ("1".equals(model.stateKey)) {
                    checkBox.setEnabled(true);
                } else {
                    checkBox.setEnabled(false);
                    checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.GRAY));
                }
                if (model.isCheckEntity) {
                    checkBox.setSupportButtonTintList(
                            ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeConfig.themeColorValue)));
                }else if ("1".equals(model.stateKey)) {
                    if (firstBind) {
                        defaultTint = checkBox.getSupportButtonTintList();
                        firstBind = false;
                    }
                    checkBox.setSupportButtonTintList(defaultTint);
                }
                // Gives stateKey "3", "0" and "2" their own bracketed labels; "1" and any other
                // value show no label.
                if ("3".equals(model.stateKey)) {
                    stateText.setText("(已作废)");
                } else if ("0".equals(model.stateKey)) {
                    stateText.setText("(处理中)");
                } else if ("2".equals(model.stateKey)) {
                    stateText.setText("(已过期)");
                } else {
                    stateText.setText("");
                }
                // With no listener, or with checking off, the box's checked state is not set from
                // the entity and clicks are not handled.
                if (checkAble && this.listener != null) {
                    LogUtil.error("=============check: " + getPosition() + "," + model.isCheckEntity);
                    checkBox.setChecked(model.isCheckEntity());
                    checkBox.setOnClickListener(v -> onCheckChanged( model, v));
                }
                deptText.setText(model.dept);


            }

    }

    public void setDataList(List<LincenseEntity> dataList) {
        this.dataList = dataList;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }
}
