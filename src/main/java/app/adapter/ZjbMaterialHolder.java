/*
 * Shows a material's name and update time in a list row.
 */
package app.adapter;

import base.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

public class ZjbMaterialHolder extends BaseViewHolder {
    private TextView titleView;
    private TextView deptView;

    public ZjbMaterialHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.title);
        deptView = itemView.findViewById(R.id.dept);
    }

    /**
     * Shows materialName as the title and updateTime in the dept view. Each is cleared when empty.
     */
    public void bind(LincenseEntity entity, int mode) {
        if (entity != null) {
            // An empty value is written as "", so a recycled row drops the previous entity's text.
            if (!TextUtils.isEmpty(entity.materialName)) {
                titleView.setText(entity.materialName);
            } else {
                titleView.setText("");
            }
            if (!TextUtils.isEmpty(entity.updateTime)) {
                deptView.setText(entity.updateTime);
            } else {
                deptView.setText("");
            }
        }
    }
}
