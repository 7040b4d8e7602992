/*
 * Shows material rows from one item layout. Each row is bound through MaterialViewHolder with the
 * folder id, subject id and SelectMaterialAdapter given to the constructor, so check changes are
 * reported to that adapter under that folder and subject.
 */
package app.material;

import base.BaseRecyclerAdapter;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialAdapter;

public class MaterialAdapter extends BaseRecyclerAdapter<MaterialEntity,MaterialViewHolder> {

    private SelectMaterialAdapter adapter;

    private String subjectId;

    private String folderId;

    public MaterialAdapter(String folderId, String subjectId, SelectMaterialAdapter adapter) {
        super(R.layout.adapter_select_materiallist);
        this.adapter = adapter;
        this.subjectId = subjectId;
        this.folderId = folderId;
    }

    @Override
    protected void convert(MaterialViewHolder holder, MaterialEntity entity) {
        // Every row gets the same three values, so all rows of this adapter report to one folder
        // and subject pair.
        holder.bind(entity,folderId,subjectId,adapter);
    }

}
