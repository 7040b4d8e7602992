/*
 * Binds ProveApplyChildEntity rows from prove_apply_child_item, putting licenseName and
 * issueUnitname into two TextViews.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.ProveApplyChildEntity;

import base.BaseRecyclerAdapter;
import base.BaseViewHolder;

/**
 * Proof catalogue entries that can be applied for.
 */
public class ProveApplyAdapter extends BaseRecyclerAdapter<ProveApplyChildEntity, ProveApplyAdapter.CatalogHolder> {

    public ProveApplyAdapter() {
        super(R.layout.prove_apply_child_item);
    }

    @Override
    protected void convert(CatalogHolder holder, ProveApplyChildEntity entity) {
        // Both texts are set on every bind, so a recycled row never shows the previous entity's
        // name or issuing unit.
        holder.nameView.setText(entity.licenseName);
        holder.orgView.setText(entity.issueUnitname);
    }

    public static class CatalogHolder extends BaseViewHolder {
        TextView nameView;
        TextView orgView;

        /**
         * Views are found once per created holder, and convert reuses them for each later bind.
         */
        public CatalogHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.licenseName);
            orgView = itemView.findViewById(R.id.org);
        }
    }
}
