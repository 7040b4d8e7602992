/*
 * Binds LincenseEntity rows into lincese_item cards through LicenseItemHolder, which has no
 * checkbox or QR handling.
 */
package collect;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

public class LicenseAdapter extends BaseRecyclerAdapter<LincenseEntity, LicenseItemHolder> {

    public LicenseAdapter() {
        super(R.layout.lincese_item);
    }

    @Override
    protected void convert(LicenseItemHolder holder, LincenseEntity item) {
        if (holder != null) {
            holder.bind(item);
        }
    }
}
