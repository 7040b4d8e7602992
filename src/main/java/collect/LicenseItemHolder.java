/*
 * Fills a license card's background, icon, certificate name and department from a LincenseEntity,
 * and always hides the stamp view.
 */
package collect;

import base.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.glide.GlideImageView;

public class LicenseItemHolder extends BaseViewHolder {
    private GlideImageView backgroundImage;
    private GlideImageView licenseIcon;
    private TextView nameView;
    private TextView orgView;
    private ImageView stampView;

    public LicenseItemHolder(View itemView) {
        super(itemView);

        backgroundImage = itemView.findViewById(R.id.bg);
        licenseIcon = itemView.findViewById(R.id.licenseIcon);
        nameView = itemView.findViewById(R.id.licenseName);
        orgView = itemView.findViewById(R.id.org);
        stampView = itemView.findViewById(R.id.guoqi);
    }

    public void bind(LincenseEntity entity) {
        if (entity != null) {
            // Each field is written only when non-empty, so an empty value keeps whatever the view
            // already showed, even from an earlier bind of a recycled row.
            if (!TextUtils.isEmpty(entity.artifactsBack)) {
                backgroundImage.loadUrl(entity.artifactsBack);
            }

            if (!TextUtils.isEmpty(entity.artifactsIcon)) {
                licenseIcon.loadUrl(entity.artifactsIcon);
            }

            if (!TextUtils.isEmpty(entity.certificateName)) {
                nameView.setText(entity.certificateName);
            }

            if (!TextUtils.isEmpty(entity.dept)) {
                orgView.setText(entity.dept);
            }

            // Hidden on every bind, since this card never shows a state stamp.
            stampView.setVisibility(View.GONE);
        }
    }
}
