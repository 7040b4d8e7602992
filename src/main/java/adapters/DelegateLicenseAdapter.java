/*
 * Shows each LicenseKeyEntity's licenseName in a delegate_license_item row. KeyHolder finds the
 * TextView once when a row is created, and convert only sets its text on each bind.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LicenseKeyEntity;

import base.BaseRecyclerAdapter;
import base.BaseViewHolder;

/**
 * Licence kinds that can be applied for as an agent.
 */
public class DelegateLicenseAdapter extends BaseRecyclerAdapter<LicenseKeyEntity, DelegateLicenseAdapter.KeyHolder> {

    public DelegateLicenseAdapter() {
        super(R.layout.delegate_license_item);
    }

    @Override
    protected void convert(KeyHolder holder, LicenseKeyEntity entity) {
        holder.nameView.setText(entity.licenseName);
    }

    public static class KeyHolder extends BaseViewHolder {
        /**
         * Cached per holder, so rebinding a recycled row skips the view lookup.
         */
        TextView nameView;

        public KeyHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.licenseName);
        }
    }
}
