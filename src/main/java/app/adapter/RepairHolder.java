/*
 * Shows a repair application's certificate name, handling unit, apply time and a colored status
 * label. bind picks the label color from applyStatus and passes it to setStatus, which sets both
 * the color and the text.
 */
package app.adapter;

import base.BaseViewHolder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.RepairEntity;

public class RepairHolder extends BaseViewHolder {
    private TextView nameView;
    private TextView stateView;
    private TextView orgView;
    private TextView timeView;
    private ImageView stampView;

    public RepairHolder(View itemView) {
        super(itemView);

        nameView = itemView.findViewById(R.id.licenseName);
        stateView = itemView.findViewById(R.id.stute);
        orgView = itemView.findViewById(R.id.org);
        timeView = itemView.findViewById(R.id.time);
    }

    @SuppressLint("ResourceType")
    public void bind(RepairEntity entity) {
        if (entity != null) {
            nameView.setText(entity.certificateName);
            String dept = entity.handleUnitName;
            orgView.setText(dept);
            timeView.setText(entity.applyTime);
            // Statuses "0" and "1" share c_ff9800, "2" uses c_19b341, and "3" and "4" use
            // c_f42442. Any other status leaves the label as it was last bound. applyStatus must
            // be non-null, because a switch on a null String throws.
            switch (entity.applyStatus) {
                case "0":
                case "1":
                    setStatus(entity.applyStatusCn,R.color.c_ff9800);
                    break;
                case "2":
                    setStatus(entity.applyStatusCn,R.color.c_19b341);
                    break;
                case "3":
                    setStatus(entity.applyStatusCn,R.color.c_f42442);
                    break;
                case "4":
                    setStatus(entity.applyStatusCn,R.color.c_f42442);
                    break;
            }
        }
    }

    /**
     * Takes the label text and a color resource id, which is resolved against the item view's
     * resources.
     */
    public void setStatus(String entity,int decor) {
        stateView.setTextColor(itemView.getResources().getColor(decor));
        stateView.setText(entity);
    }
}
