/*
 * Shows a license card's logo, name, type and start time, and reports taps on its QR icon to a
 * KabaoClickListener. bind stores the listener in a field and installs a new click handler that
 * captures the bound entity, so a tap always reports the entity of the latest bind.
 */
package app.adapter;

import base.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.glide.GlideImageView;

public class KabaoHolder extends BaseViewHolder {
    private GlideImageView logoImage;
    private TextView nameView;
    private TextView licenseNameView;
    private TextView timeView;
    private ImageView qrCodeView;
    /**
     * Read when the QR icon is clicked, so it is whichever listener the most recent bind supplied.
     */
    private KabaoClickListener listener;

    public KabaoHolder(View itemView) {
        super(itemView);

        logoImage = itemView.findViewById(R.id.imageLogo);
        nameView = itemView.findViewById(R.id.name);
        licenseNameView = itemView.findViewById(R.id.licenName);
        timeView = itemView.findViewById(R.id.time);
        qrCodeView = itemView.findViewById(R.id.qrcode);
    }

    public void bind(LincenseEntity entity, KabaoClickListener listener) {
        if (entity != null) {
            this.listener = listener;
            logoImage.loadUrl(entity.logoFileId);
            nameView.setText(entity.licenseName);
            // licenseType must be non-null, since trim is called on it.
            licenseNameView.setText(entity.licenseType.trim());
            timeView.setText(entity.validTimeBegin);

            // Replaced on every bind, so a recycled row reports its current entity rather than an
            // earlier one.
            qrCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KabaoHolder.this.listener.onQrCodeClick(entity);
                }
            });
        }
    }

    public interface KabaoClickListener {
        public void onQrCodeClick(LincenseEntity entity);
    }
}
