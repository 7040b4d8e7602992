/*
 * Groups the callback for taps on footprint rows.
 */
package footprint;

import com.pelnetro.licence.entity.FootprintEntity;

public interface FootprintAdapterCallbacks {

    interface OnFootprintClickListener {
        void onFootprintClick(String type, FootprintEntity entity);
    }
}
