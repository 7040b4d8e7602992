/*
 * Fills one row's name view from a GrantUnitEntity, choosing the field by the mode the adapter
 * passes in.
 */
package app.adapter;

import base.BaseViewHolder;

import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.GrantUnitEntity;

public class GrantUnitHolder extends BaseViewHolder {
    private TextView nameView;

    public GrantUnitHolder(View itemView) {
        super(itemView);

        nameView = itemView.findViewById(R.id.untiName);
    }

    public void bind(GrantUnitEntity entity, int nameMode) {
        if (entity != null) {
            // Mode 1 shows deptName. The default label falls through to case 0, so 0 and every
            // other value (for example 2 or -1) show licenseName. A null entity leaves the
            // previous text.
            switch (nameMode) {
                default:
                case 0:
                    nameView.setText(entity.licenseName);
                    break;
                case 1:
                    nameView.setText(entity.deptName);
                    break;
            }
        }
    }
}
