/*
 * Binds PutianMaterialEntity rows inflated from my_agent_item by handing each entity, together
 * with the constructor's listener, to PutianMaterialHolder.bind.
 */
package adapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.PutianMaterialEntity;

import app.adapter.MaterialItemClickListener;
import app.adapter.PutianMaterialHolder;
import base.BaseRecyclerAdapter;

/**
 * Materials waiting for my signature.
 */
public class MyAgentAdapter extends BaseRecyclerAdapter<PutianMaterialEntity, PutianMaterialHolder> {
    /**
     * A single shared instance: every row's bind receives this same listener, which only the
     * constructor sets.
     */
    private MaterialItemClickListener listener;

    public MyAgentAdapter(MaterialItemClickListener listener) {
        super(R.layout.my_agent_item);
        this.listener = listener;
    }

    @Override
    protected void convert(PutianMaterialHolder holder, PutianMaterialEntity entity) {
        holder.bind(entity, listener);
    }
}
