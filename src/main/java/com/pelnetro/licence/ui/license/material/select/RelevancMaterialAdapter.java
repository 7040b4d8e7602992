/*
 * Lists RelevancMaterial rows and passes each one, with the shared selection callback and type
 * string, to its view holder to bind.
 */
package com.pelnetro.licence.ui.license.material.select;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.RelevancMaterial;

import recycler.BaseRecyclerAdapter;

/**
 * Licences, proofs or materials related to a type, each with a checkbox.
 */
public class RelevancMaterialAdapter extends BaseRecyclerAdapter<RelevancMaterial, SelectMaterialViewHolder> {
    private SelectionCallback selectionCallback;
    private String type;

    public RelevancMaterialAdapter(SelectionCallback selectionCallback, String type) {
        super(R.layout.adapter_relevanc_material);
        this.selectionCallback = selectionCallback;
        this.type = type;
    }

    @Override
    protected void convert(SelectMaterialViewHolder holder, RelevancMaterial item) {
        // The adapter itself keeps no record of which rows are checked.
        holder.bind(item, selectionCallback, type);
    }

    /**
     * Receives the item whose check state a row reports.
     */
    public interface SelectionCallback {
        void onChecked(RelevancMaterial material);

        void onUnchecked(RelevancMaterial material);
    }
}
