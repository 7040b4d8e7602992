/*
 * Shows a license's icon and a single text label whose field depends on the display mode.
 */
package app.adapter;

import base.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.glide.GlideImageView;

public class KabaoWhiteHolder extends BaseViewHolder {
    private GlideImageView logoImage;
    private TextView nameView;

    public KabaoWhiteHolder(View itemView) {
        super(itemView);

        logoImage = itemView.findViewById(R.id.imageLogo);
        nameView = itemView.findViewById(R.id.licenName);
    }

    public void bind(LincenseEntity entity, int displayModel) {
        if (entity != null) {
            // Mode 3 shows materialName, or an empty string when it is null or empty. Any other
            // mode shows licenseShortName as it is.
            if (displayModel == 3) {
                nameView.setText(TextUtils.isEmpty(entity.materialName) ? "" : entity.materialName);
            } else {
                nameView.setText(entity.licenseShortName);
            }
            // The icon is loaded whatever the mode.
            logoImage.loadUrl(entity.icon);
        }
    }
}
