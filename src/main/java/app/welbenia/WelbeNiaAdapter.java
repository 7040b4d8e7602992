/*
 * Shows selectable licenses with the license_print_list_item layout. It hands each row the
 * CheckListener given to the constructor, so that one listener decides every check and hears every
 * uncheck.
 */
package app.welbenia;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

public class WelbeNiaAdapter extends BaseRecyclerAdapter<LincenseEntity, LicenseViewHolder> {

    /**
     * 选择监听器
     */
    private LicenseViewHolder.CheckListener listener;

    public WelbeNiaAdapter(LicenseViewHolder.CheckListener checkListener) {
        super(R.layout.license_print_list_item);
        this.listener = checkListener;
    }

    @Override
    protected void convert(LicenseViewHolder holder, LincenseEntity entity) {
        // Returning early skips bind, so the row keeps its previous content and click handler.
        if (holder == null || entity == null) {
            return;
        }

        holder.bind(entity, listener);
    }
}
