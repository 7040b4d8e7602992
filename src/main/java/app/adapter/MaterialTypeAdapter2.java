package app.adapter;

import android.content.Context;

import com.pelnetro.licence.entity.MaterialTypeEntity;

import java.util.List;

/**
 * The type grid of a popup, showing the caller's own list.
 */
public class MaterialTypeAdapter2 extends MaterialTypeAdapter {

    public MaterialTypeAdapter2(Context context, List<MaterialTypeEntity> types) {
        setData(types);
    }
}
