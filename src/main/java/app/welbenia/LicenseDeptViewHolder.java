/*
 * Binds a license row that shows the issuing department and the license name, hiding the
 * department view when it is empty; a null entity leaves the view untouched.
 */
package app.welbenia;

import base.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

/**
 * 证照分部门Holder
 */
public class LicenseDeptViewHolder extends BaseViewHolder {

    /**
     * 发证部门
     */
    private TextView deptView;

    /**
     * 证照名称
     */
    private TextView nameView;

    public LicenseDeptViewHolder(View itemView) {
        super(itemView);
        deptView = itemView.findViewById(R.id.licenDept);
        nameView = itemView.findViewById(R.id.licenseName);
    }

    public void bind(LincenseEntity entity) {
        if (entity != null) {
            // Visibility is set in both branches because a recycled holder may arrive with the
            // department hidden by an earlier row.
            if (TextUtils.isEmpty(entity.dept)) {
                deptView.setVisibility(View.GONE);
            } else {
                deptView.setVisibility(View.VISIBLE);
                deptView.setText(entity.dept);
            }

            nameView.setText(entity.licenseName);
        }
    }
}
