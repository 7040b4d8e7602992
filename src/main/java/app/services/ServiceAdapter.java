/*
 * Shows a list of ServiceEntity items with one row layout, in one of two modes. In normal mode a
 * row shows its icon, its name and a popularity tag parsed from servicePopType. In edit mode the
 * tag is not touched and a badge shows delete or add, depending on whether the service is found in
 * selectedItems by matching name and id. setEditMode is the only way into edit mode, and it also
 * supplies the selection list that edit-mode binding reads. Row clicks pass the bound position to
 * an optional listener.
 */
package app.services;

import base.BaseRecyclerAdapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.ServiceEntity;
import com.pelnetro.licence.glide.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * While null, row clicks are ignored.
     */
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener = null;

    /**
     * The constructor stores the caller's list reference, and getItems returns it, so changes made
     * here and by the caller affect the same list.
     */
    private List<ServiceEntity> items;

    /**
     * Null until setEditMode runs, which turns null into an empty list, so edit-mode binding never
     * iterates null.
     */
    private List<ServiceEntity> selectedItems;

    /**
     * 是否进入编辑模式
     */
    private boolean editMode;

    public ServiceAdapter(List<ServiceEntity> entities) {
        this.items = entities;
    }

    /**
     * Only the flag is cleared; selectedItems is kept and is used again if edit mode is re-entered
     * with the same list.
     */
    public void exitEditMode() {
        editMode = false;
        notifyDataSetChanged();
    }

    /**
     * The index must be in range or List.remove throws. Click listeners capture positions at bind
     * time, so the full refresh rebinds the rows that shifted up.
     */
    public void removeItem(int index) {
        items.remove(index);
        notifyItemRemoved(index);
        notifyDataSetChanged();
    }

    public void setItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Null is ignored. Inserting at index 0 moves every existing row down by one, which is why all
     * positions are rebound.
     */
    public void addItem(ServiceEntity entity) {
        if (entity != null) {
            items.add(0, entity);
            notifyItemInserted(0);
            notifyItemRangeChanged(0, items.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Null leaves the list unchanged. entities must not be the list returned by getItems, because
     * clear would empty it before addAll copies from it.
     */
    public void replaceItems(List<ServiceEntity> entities){
        if(entities != null){
            int oldSize = items.size();
            items.clear();
            notifyItemRangeRemoved(0, oldSize);
            items.addAll(entities);
            notifyItemRangeInserted(0, entities.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Passing null stores an empty list, so in edit mode no service matches and every row shows
     * the add badge.
     */
    public void setEditMode(boolean editMode, List<ServiceEntity> selectedItems) {
        this.editMode = editMode;
        this.selectedItems = selectedItems;
        if (this.selectedItems == null) {
            this.selectedItems = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinds the existing rows without a change in structure, for example after the contents of
     * selectedItems were changed from outside.
     */
    public void refreshItems() {
        notifyItemRangeChanged(0, this.items.size());
    }

    public List<ServiceEntity> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Caches the views of one item_allapps row so binding does not look them up again.
     */
    class ServiceViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private LinearLayout textLayout;
        private GlideImageView iconView;
        private TextView nameView;
        private ImageView editIcon;
        private ImageView tagIcon;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
            textLayout = (LinearLayout) itemView.findViewById(R.id.tvLayout);
            iconView = (GlideImageView) itemView.findViewById(R.id.appIcon);
            nameView = (TextView) itemView.findViewById(R.id.appName);
            editIcon = (ImageView) itemView.findViewById(R.id.img_edit);
            tagIcon = (ImageView) itemView.findViewById(R.id.appTag);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ServiceViewHolder) {
            // position indexes items directly, so it must match the current list, which the notify
            // calls in the mutators keep in step.
            ServiceEntity entity = this.items.get(position);
            ((ServiceViewHolder) holder).iconView.loadUrl(entity.serviceIconUrl);
            ((ServiceViewHolder) holder).nameView.setText(entity.serviceName);
            if (editMode) {
                ((ServiceViewHolder) holder).editIcon.setVisibility(View.VISIBLE);
                //加边框
                ((ServiceViewHolder) holder).textLayout.setBackgroundResource(R.drawable.gengduo_bg);
                // Layout params values are pixels, not dp: edit mode puts 10 on every side, while
                // normal mode below uses 0 with a top margin of 20.
                RelativeLayout.LayoutParams itemlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemlp.leftMargin = 10;
                itemlp.rightMargin = 10;
                itemlp.topMargin = 10;//设置adapter内部布局layout之间的间隔
                itemlp.bottomMargin = 10;
                ((ServiceViewHolder) holder).itemLayout.setLayoutParams(itemlp);
                //判断服务是否已经存在于服务夹中
                boolean isAdd = false;
                // A match needs both names non-empty and equal and both ids non-empty and equal.
                // For example, a selected {name "A", id "1"} does not match an entity {name "A",
                // id "2"}, so that row gets the add badge.
                for (ServiceEntity dEntity : selectedItems) {
                    if (!TextUtils.isEmpty(dEntity.serviceName)
                            && !TextUtils.isEmpty(entity.serviceName)
                            && dEntity.serviceName.equals(entity.serviceName)
                            && !TextUtils.isEmpty(dEntity.serviceId)
                            && !TextUtils.isEmpty(entity.serviceId)) {
                        if (dEntity.serviceId.equals(entity.serviceId)) {
                            isAdd = true;
                        }
                    }
                }
                if (isAdd) {
                    ((ServiceViewHolder) holder).editIcon.setBackgroundResource(R.drawable.gengduo_icon_dele);
                } else {
                    ((ServiceViewHolder) holder).editIcon.setBackgroundResource(R.drawable.gengduo_icon_add);
                }
            } else {
                ((ServiceViewHolder) holder).editIcon.setVisibility(View.GONE);
                ((ServiceViewHolder) holder).textLayout.setBackground(null);
                // Both modes build fresh layout params, so a recycled row never keeps the margins
                // of the other mode.
                RelativeLayout.LayoutParams itemlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemlp.leftMargin = 0;
                itemlp.rightMargin = 0;
                itemlp.topMargin = 20;//设置adapter内部布局layout之间的间隔
                itemlp.bottomMargin = 0;
                ((ServiceViewHolder) holder).itemLayout.setLayoutParams(itemlp);
                //服务推荐标识 0-无标识；1-新；2-热门
                int servicePopType;
                // An empty or unknown tag hides the tag icon. A non-numeric tag makes parseInt
                // throw NumberFormatException.
                ((ServiceViewHolder) holder).tagIcon.setVisibility(View.GONE);
                // The tag icon is only written in normal mode; in edit mode it keeps whatever the
                // last normal-mode binding of this holder set.
                if (!TextUtils.isEmpty(entity.servicePopType)) {
                    servicePopType = Integer.parseInt(entity.servicePopType);
                    if (servicePopType == 0) {
                        ((ServiceViewHolder) holder).tagIcon.setVisibility(View.GONE);
                    } else if (servicePopType == 1) {
                        ((ServiceViewHolder) holder).tagIcon.setVisibility(View.VISIBLE);
                        ((ServiceViewHolder) holder).tagIcon.setImageResource(R.drawable.icon_new);
                    } else if (servicePopType == 2) {
                        ((ServiceViewHolder) holder).tagIcon.setVisibility(View.VISIBLE);
                        ((ServiceViewHolder) holder).tagIcon.setImageResource(R.drawable.hot);
                    }
                }
            }
            ((ServiceViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The first two arguments are always null, so a listener may rely only on
                        // the position, which is the value captured when this row was last bound.
                        itemClickListener.onItemClick(null, null, position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout parameters resolve
        // against the RecyclerView without attaching it early.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allapps, parent, false);
        return new ServiceViewHolder(v);
    }
}
