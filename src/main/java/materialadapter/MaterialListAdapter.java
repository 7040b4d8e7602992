/*
 * Lists material catalogues in the catalogue item layout, showing each catalogue's name and
 * department.
 */
package materialadapter;

import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialCatalogEntity;

import base.BaseRecyclerAdapter;
import base.BaseViewHolder;

/**
 * Material catalogues to photograph a material for.
 */
public class MaterialListAdapter extends BaseRecyclerAdapter<MaterialCatalogEntity, MaterialListAdapter.CatalogHolder> {

    /**
     * The layout resource is handed to the base adapter, which inflates a row for every item.
     */
    public MaterialListAdapter() {
        super(R.layout.material_catalog_item);
    }

    @Override
    protected void convert(CatalogHolder holder, MaterialCatalogEntity entity) {
        holder.nameView.setText(entity.catalogName);
        holder.deptView.setText(entity.deptName);
    }

    /**
     * Holds the name and department text views found once per row, so binding only sets their
     * text.
     */
    public static class CatalogHolder extends BaseViewHolder {
        TextView nameView;
        TextView deptView;

        public CatalogHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            deptView = itemView.findViewById(R.id.dept);
        }
    }
}
