package app.adapter;

import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.ProveOperaListEntity;

import base.BaseRecyclerAdapter;

/**
 * Form rows of a proof application; the row index is the holder's item type (0 name, 1 id card).
 */
public class MaterialAdapter extends BaseRecyclerAdapter<ProveOperaListEntity, ProveOperaHolder> {
    private CachConfigDataUtil cachUtil;

    public MaterialAdapter(int layoutResId, CachConfigDataUtil cachUtil) {
        super(layoutResId);
        this.cachUtil = cachUtil;
    }

    @Override
    protected void convert(ProveOperaHolder holder, ProveOperaListEntity entity) {
        holder.bind(entity, getData().indexOf(entity), cachUtil);
    }
}
