/*
 * Binds LincenseEntity rows into adapter_zjb_material_list items, passing each ZjbMaterialHolder
 * the mode fixed at construction. A null item or holder is skipped.
 */
package app.adapter;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;

public class ZjbMaterialAdapter extends BaseRecyclerAdapter<LincenseEntity, ZjbMaterialHolder> {

    private int mode;

    public ZjbMaterialAdapter(int mode) {
        super(R.layout.adapter_zjb_material_list);
        this.mode = mode;
    }

    @Override
    protected void convert(ZjbMaterialHolder holder, LincenseEntity entity) {
        if (entity != null && holder != null) {
            holder.bind(entity, mode);
        }
    }
}
