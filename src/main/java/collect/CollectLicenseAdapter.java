/*
 * Binds CollectLicenseEntity rows into adapter_collect_license items, handing each
 * CollectLicenseHolder the single click listener given at construction.
 */
package collect;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.CollectLicenseEntity;

public class CollectLicenseAdapter extends BaseRecyclerAdapter<CollectLicenseEntity, CollectLicenseHolder> {

    private CollectLicenseHolder.OnItemClickListener listener;

    public CollectLicenseAdapter(CollectLicenseHolder.OnItemClickListener listener) {
        super(R.layout.adapter_collect_license);
        this.listener = listener;
    }

    @Override
    protected void convert(CollectLicenseHolder holder, CollectLicenseEntity item) {
        // The item is passed on even when null; the holder ignores null items.
        if (holder != null) {
            holder.bind(item, listener);
        }
    }
}
