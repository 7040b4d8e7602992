/*
 * Shows the materials of one type for a window authorisation by delegating to MaterialAdapter, but
 * first marks as checked any material whose id appears in the list that was already chosen.
 */
package material;

import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialAdapter;

import java.util.List;

import app.material.MaterialAdapter;
import app.material.MaterialViewHolder;

/**
 * Materials of one type for a window authorisation; those already chosen come checked.
 */
public class MaterialItemAdapter extends MaterialAdapter {
    /**
     * Materials chosen earlier. It may be null, in which case nothing is pre-checked.
     */
    private List<MaterialEntity> selected;

    public MaterialItemAdapter(String typeName, String typeValue, SelectMaterialAdapter adapter, List<MaterialEntity> selected) {
        super(typeName, typeValue, adapter);
        this.selected = selected;
    }

    @Override
    protected void convert(MaterialViewHolder holder, MaterialEntity entity) {
        if (entity != null && selected != null) {
            for (MaterialEntity s : selected) {
                // Matches by materialId only. A chosen entry with a null id never matches
                // anything.
                if (s.materialId != null && s.materialId.equals(entity.materialId)) {
                    // Marks the entity object itself, and nothing here clears the flag, so it
                    // stays set on later binds.
                    entity.isCheckEntity = true;
                }
            }
        }
        // Runs after the marking, so the superclass sees the checked state when it binds the row.
        super.convert(holder, entity);
    }
}
