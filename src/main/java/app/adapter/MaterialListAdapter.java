/*
 * Binds MaterialEntity rows from material_list_item, showing the name, the update time and a
 * status icon chosen by the entity's state string. Each bind replaces the row's click and
 * long-click handlers so they carry the entity now bound. Both handlers go to the single listener
 * given at construction.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialEntity;

import base.BaseRecyclerAdapter;
import base.BaseViewHolder;

/**
 * Materials of one type; a tap and a long tap go to the listener.
 */
public class MaterialListAdapter extends BaseRecyclerAdapter<MaterialEntity, MaterialListAdapter.MaterialHolder> {
    private MaterialClickListener listener;

    public MaterialListAdapter(MaterialClickListener listener) {
        super(R.layout.material_list_item);
        this.listener = listener;
    }

    @Override
    protected void convert(MaterialHolder holder, MaterialEntity entity) {
        // A null item skips binding and leaves the row's earlier text, icon and handlers in place.
        if (entity == null) {
            return;
        }
        holder.nameView.setText(entity.materialName);
        // Null and empty updateTime both become an empty string.
        holder.dateView.setText(TextUtils.isEmpty(entity.updateTime) ? "" : entity.updateTime);
        // Only states "3" and "4" show an icon. Any other value, null included, hides it with GONE
        // so a recycled row drops an old icon.
        if ("3".equals(entity.state)) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.sign_fail);
        } else if ("4".equals(entity.state)) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.siging);
        } else {
            holder.statusIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> listener.onMaterialClick(v, entity));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onMaterialLongClick(v, entity);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    public static class MaterialHolder extends BaseViewHolder {
        TextView nameView;
        TextView dateView;
        ImageView statusIcon;

        public MaterialHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.materialName);
            dateView = itemView.findViewById(R.id.date);
            statusIcon = itemView.findViewById(R.id.materialStatus);
        }
    }
}
