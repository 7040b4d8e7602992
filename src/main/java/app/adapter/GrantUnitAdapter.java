/*
 * Binds GrantUnitEntity rows into grant_unit_item views. Every GrantUnitHolder gets the same name
 * mode, so all rows show the same field.
 */
package app.adapter;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.GrantUnitEntity;

public class GrantUnitAdapter extends BaseRecyclerAdapter<GrantUnitEntity, GrantUnitHolder> {

    /**
     * Starts at 0. GrantUnitHolder.bind decides which entity field each value shows.
     */
    private int nameMode;

    public GrantUnitAdapter() {
        super(R.layout.grant_unit_item);
    }

    @Override
    protected void convert(GrantUnitHolder holder, GrantUnitEntity entity) {
        holder.bind(entity, nameMode);
    }

    /**
     * Nothing is rebound here, so rows already on screen keep their text until they are bound
     * again.
     */
    public void setNameMode(int nameMode) {
        this.nameMode = nameMode;
    }
}
