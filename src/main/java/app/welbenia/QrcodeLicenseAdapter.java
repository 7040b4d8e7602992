/*
 * Shows licenses for QR code preview, binding each non-null entity through LicenseDeptViewHolder
 * with the qrcode_license_print_list_item layout.
 */
package app.welbenia;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

/**
 * 二维码预览证照Adapter
 */

public class QrcodeLicenseAdapter extends BaseRecyclerAdapter<LincenseEntity, LicenseDeptViewHolder> {
    public QrcodeLicenseAdapter() {
        super(R.layout.qrcode_license_print_list_item);
    }

    @Override
    protected void convert(LicenseDeptViewHolder holder, LincenseEntity entity) {
        if (entity != null) {
            holder.bind(entity);
        }
    }
}
