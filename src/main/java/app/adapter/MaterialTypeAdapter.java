/*
 * Binds each MaterialTypeEntity name into a material_type_item row and resets its colour on every
 * bind, so a recycled row keeps no stale highlight.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialTypeEntity;

import base.BaseRecyclerAdapter;
import base.BaseViewHolder;

/**
 * Material type names; the type with status 1 is shown in the theme colour.
 */
public class MaterialTypeAdapter extends BaseRecyclerAdapter<MaterialTypeEntity, MaterialTypeAdapter.TypeHolder> {

    public MaterialTypeAdapter() {
        super(R.layout.material_type_item);
    }

    @Override
    protected void convert(TypeHolder holder, MaterialTypeEntity entity) {
        holder.nameView.setText(entity.name);
        // Status 1 parses the theme colour string on each bind, and every other status gets the
        // fixed #333333. Color.parseColor throws IllegalArgumentException if the theme string is
        // not a valid colour.
        holder.nameView.setTextColor(entity.status == 1 ? Color.parseColor(AppConstants.ThemeConfig.themeColorValue) : Color.parseColor("#333333"));
    }

    public static class TypeHolder extends BaseViewHolder {
        TextView nameView;

        public TypeHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
        }
    }
}
