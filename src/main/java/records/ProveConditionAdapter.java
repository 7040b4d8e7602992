/*
 * Lists the proof conditions in one row layout, showing each entity's content text.
 */
package records;

import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.ProveConditionItemEntity;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * The conditions a proof application has to meet.
 */
public class ProveConditionAdapter extends BaseRecyclerAdapter<ProveConditionItemEntity, ProveConditionAdapter.ConditionHolder> {

    public ProveConditionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(ConditionHolder holder, ProveConditionItemEntity entity) {
        holder.contentView.setText(entity.content);
    }

    /**
     * Must stay a static nested class with a (View) constructor: the base adapter finds it through
     * this class's type arguments and creates it by reflection.
     */
    public static class ConditionHolder extends BaseViewHolder {
        TextView contentView;

        public ConditionHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content);
        }
    }
}
