/*
 * Shows a collected license's name and forwards row taps, with the tapped entity, to an
 * OnItemClickListener.
 */
package collect;

import base.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.CollectLicenseEntity;

public class CollectLicenseHolder extends BaseViewHolder {
    private LinearLayout itemLayout;
    private TextView nameView;

    public CollectLicenseHolder(View itemView) {
        super(itemView);

        itemLayout = itemView.findViewById(R.id.collectLicenseItem);
        nameView = itemView.findViewById(R.id.licenseName);
    }

    public void bind(CollectLicenseEntity entity, OnItemClickListener listener) {
        if (entity != null) {
            // An empty certname leaves the previous text in place.
            if (!TextUtils.isEmpty(entity.certname)) {
                nameView.setText(entity.certname);
            }

            // invokeItemClick has no null check of its own, so the forwarder is registered only
            // when a listener is given.
            if (listener != null) {
                itemLayout.setOnClickListener(v -> invokeItemClick(listener, entity, v));
            }
        }
    }

    private static void invokeItemClick(OnItemClickListener listener, CollectLicenseEntity entity, View v) {
        listener.onItemClick(entity);
    }

    public interface OnItemClickListener {
        void onItemClick(CollectLicenseEntity item);
    }
}
