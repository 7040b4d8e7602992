/*
 * Callbacks for a tap and for a long press on a material row, each given the view and its
 * MaterialEntity.
 */
package app.adapter;

import android.view.View;

import com.pelnetro.licence.entity.MaterialEntity;

public interface MaterialClickListener {
    public void onMaterialClick(View v, MaterialEntity entity);

    public void onMaterialLongClick(View v, MaterialEntity entity);
}
