/*
 * Binds ProveApplyListEntity applications into prove_apply_item rows through ApplyHolder.
 * ApplyHolder extends RepairHolder and uses its setStatus to show applyStatusCn in a colour chosen
 * by applyStatus.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.ProveApplyListEntity;

import base.BaseRecyclerAdapter;

/**
 * My proof applications, in the row of the supplement applications.
 */
public class ProveApplyAdapter2 extends BaseRecyclerAdapter<ProveApplyListEntity, ProveApplyAdapter2.ApplyHolder> {

    public ProveApplyAdapter2() {
        super(R.layout.prove_apply_item);
    }

    @Override
    protected void convert(ApplyHolder holder, ProveApplyListEntity entity) {
        holder.bindApply(entity);
    }

    public static class ApplyHolder extends RepairHolder {

        public ApplyHolder(View itemView) {
            super(itemView);
        }

        /**
         * Looks up its three TextViews on each bind instead of caching them. A null entity leaves
         * the row as it was last bound.
         */
        void bindApply(ProveApplyListEntity entity) {
            if (entity == null) {
                return;
            }
            ((TextView) itemView.findViewById(R.id.licenseName)).setText(entity.proveName);
            ((TextView) itemView.findViewById(R.id.org)).setText(entity.Dept);
            ((TextView) itemView.findViewById(R.id.time)).setText(entity.applyTime);
            // Statuses 0 and 1 share one colour, 2 has its own, and 3 and 4 share a third. Any
            // other value skips setStatus, so the status view keeps whatever was set before.
            switch (String.valueOf(entity.applyStatus)) {
                case "0":
                case "1":
                    setStatus(entity.applyStatusCn, R.color.c_ff9800);
                    break;
                case "2":
                    setStatus(entity.applyStatusCn, R.color.c_19b341);
                    break;
                case "3":
                case "4":
                    setStatus(entity.applyStatusCn, R.color.c_f42442);
                    break;
            }
        }
    }
}
