/*
 * Binds a selectable license row: it shows the name and department, sets the checkbox from
 * entity.isCheck and colors it. A click first toggles the box; onCheckChanged then asks
 * CheckListener.canCheck before keeping a check, and reverts the box if refused. An uncheck clears
 * the flag and calls onUnchecked. Both paths finish in updateCheckTint, which applies the theme
 * color when checked and otherwise restores a tint captured once per holder.
 */
package app.welbenia;

import base.BaseViewHolder;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

/**
 * 证照ViewHolder
 */

public class LicenseViewHolder extends BaseViewHolder {

    /**
     * True until the unchecked tint has been captured into originalTint; after that it stays false
     * for the life of the holder.
     */
    private boolean tintSaved = true;

    /**
     * Read from the checkbox on the first unchecked update and reused for every later unchecked
     * state of this holder.
     */
    private ColorStateList originalTint;

    /**
     * 证照名称
     */
    private TextView nameView;

    /**
     * 发证部门
     */
    private TextView deptView;

    /**
     * 选中按钮
     */
    private AppCompatCheckBox checkBox;

    /**
     * 选择监听器
     */
    private CheckListener checkListener;

    public LicenseViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.licenseName);
        deptView = itemView.findViewById(R.id.licenseUnti);
        checkBox = itemView.findViewById(R.id.check);
    }

    /**
     * Runs after the click has already toggled the box, so isChecked reports the new state. The
     * checkListener field it calls was set by the same bind that created this listener.
     */
    private void onCheckChanged(LincenseEntity entity, CheckListener listener, View v) {
        if (entity == null || listener == null) {
            return;
        }

        if (checkBox.isChecked()) {
            // A refused check undoes both the flag and the box, so the row stays unchecked and
            // onUnchecked is not called.
            if (checkListener.canCheck(entity)) {
                entity.isCheck = true;
            } else {
                entity.isCheck = false;
                checkBox.setChecked(false);
            }
        } else {
            entity.isCheck = false;
            checkListener.onUnchecked(entity);
        }
        updateCheckTint();
    }

    @SuppressLint("RestrictedApi")
    private void updateCheckTint() {
        if (checkBox.isChecked()) {
            // themeColor goes through Color.parseColor, which throws IllegalArgumentException for
            // a string it cannot parse.
            checkBox.setSupportButtonTintList(ColorStateList.valueOf(Color.parseColor(AppConstants.ThemeConfig.themeColor)));
        } else {
            if (tintSaved) {
                originalTint = checkBox.getSupportButtonTintList();
                tintSaved = false;
            }
            checkBox.setSupportButtonTintList(originalTint);
        }
    }

    @SuppressLint("RestrictedApi")
    public void bind(LincenseEntity entity, CheckListener listener) {
        if (entity != null) {
            this.checkListener = listener;
            nameView.setText(entity.licenseName != null ? entity.licenseName : "");
            deptView.setText(entity.dept != null ? entity.dept : "");
            checkBox.setChecked(entity.isCheck);
            updateCheckTint();
            checkBox.setOnClickListener(v -> onCheckChanged(entity, listener, v));
        }
    }

    /**
     * 证照选择监听器
     */
    public interface CheckListener {

        /**
         * 是否可以被选中
         *
         * @param entity 证照信息
         * @return true = 可以选择；false = 不可选择
         */
        boolean canCheck(LincenseEntity entity);

        /**
         * 被取消选择
         *
         * @param entity 被取消选择的证照
         */
        void onUnchecked(LincenseEntity entity);
    }
}
