/*
 * Binds a PutianMaterialEntity into a list row with a name, a date, a status icon and click
 * handling. bind rewrites the background, both texts, the click forwarder and the icon on every
 * call.
 */
package app.adapter;

import base.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.PutianMaterialEntity;

public class PutianMaterialHolder extends BaseViewHolder {
    private LinearLayout itemLayout;
    private TextView nameView;
    private TextView dateView;
    private ImageView statusIcon;

    public PutianMaterialHolder(View itemView) {
        super(itemView);

        itemLayout = itemView.findViewById(R.id.listItem);
        nameView = itemView.findViewById(R.id.materialName);
        dateView = itemView.findViewById(R.id.date);
        statusIcon = itemView.findViewById(R.id.materialStatus);
    }

    /**
     * The background and click handler are set on every bind. The name and date are cleared when
     * empty.
     */
    public void bind(PutianMaterialEntity entity, MaterialItemClickListener listener) {
        if (entity != null) {
            itemLayout.setBackgroundResource(R.drawable.materiallist);

            if (!TextUtils.isEmpty(entity.materialName)) {
                nameView.setText(entity.materialName);
            } else {
                // Cleared rather than left unchanged, so a recycled row does not show the previous
                // material's name.
                nameView.setText("");
            }

            if (!TextUtils.isEmpty(entity.createTime)) {
                dateView.setText(entity.createTime);
            } else {
                dateView.setText("");
            }

            // The lambda captures this bind's entity, so a tap reports the row's current entity.
            itemLayout.setOnClickListener(v -> invokeItemClick(listener, entity, v));

            // State "0" shows stay_sign, "1" hides the icon and "2" shows sign_fail. Any other
            // state hides the icon.
            if ("0".equals(entity.state)) {
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.stay_sign);
            } else if ("1".equals(entity.state)) {
                statusIcon.setVisibility(View.GONE);
            } else if ("2".equals(entity.state)) {
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.sign_fail);
            } else {
                // A null state also ends up here, because each comparison calls equals on the
                // literal.
                statusIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Skips the callback when no listener was given.
     */
    private static void invokeItemClick(MaterialItemClickListener listener, PutianMaterialEntity entity, View v) {
        if (listener != null) {
            listener.onItemclickListener(v, entity);
        }
    }
}
