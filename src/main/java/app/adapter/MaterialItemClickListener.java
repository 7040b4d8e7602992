/*
 * Callback for a tap on a PutianMaterialEntity row, given the tapped view.
 */
package app.adapter;

import android.view.View;

import com.pelnetro.licence.entity.PutianMaterialEntity;

public interface MaterialItemClickListener {
    public void onItemclickListener(View view, PutianMaterialEntity entity);
}
