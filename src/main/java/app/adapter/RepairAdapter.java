/*
 * Binds RepairEntity rows into prove_apply_item views through RepairHolder.
 */
package app.adapter;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.RepairEntity;

public class RepairAdapter extends BaseRecyclerAdapter<RepairEntity, RepairHolder> {

    public RepairAdapter() {
        super(R.layout.prove_apply_item);
    }

    @Override
    protected void convert(RepairHolder holder, RepairEntity entity) {
        holder.bind(entity);
    }
}
