/*
 * Binds one material row: it shows the name and date and picks the status icon, check icon,
 * background and alpha from the entity's state string. Only a clickable check icon toggles the
 * entity's isCheckEntity flag. That toggle routes through check or uncheck, which add the material
 * to or remove it from the SelectMaterialAdapter under the given folder and subject ids and redraw
 * the check icon. The selection flag lives on the entity, so it survives holder recycling and bind
 * redraws it for state "2".
 */
package app.material;

import base.BaseViewHolder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialAdapter;

public class MaterialViewHolder extends BaseViewHolder {

    private LinearLayout itemLayout;

    //材料名称
    private TextView nameView;

    //日期
    private TextView dateView;

    //材料附件状态（签名中，签名失败）
    private ImageView statusIcon;

    //选中状态
    private ImageView checkIcon;

    public MaterialViewHolder(View itemView) {
        super(itemView);

        itemLayout = (LinearLayout) itemView.findViewById(R.id.listItem);
        nameView = (TextView) itemView.findViewById(R.id.materialName);
        dateView = (TextView) itemView.findViewById(R.id.date);
        statusIcon = (ImageView) itemView.findViewById(R.id.materialStatus);
        checkIcon = (ImageView) itemView.findViewById(R.id.selectState);
    }

    /**
     * The flag is flipped first and the new value picks the branch, so a row that was unchecked
     * ends up checked, and the reverse.
     */
    private void onCheckClicked(MaterialEntity entity, String folderId, String subjectId, SelectMaterialAdapter adapter, View v) {
        entity.isCheckEntity = !entity.isCheckEntity;
        if (entity.isCheckEntity) {
            check(entity,folderId,subjectId,adapter);
        } else {
            uncheck(entity,folderId,subjectId,adapter);
        }
    }

    @SuppressLint("RestrictedApi")
    private void uncheck(MaterialEntity entity, String folderId, String subjectId, SelectMaterialAdapter adapter) {
        entity.isCheckEntity = false;
        if (adapter != null) {
            adapter.removeMaterial(folderId,subjectId,entity);//减材料
        }
        checkIcon.setImageResource(R.drawable.nocheck);
    }

    @SuppressLint("RestrictedApi")
    private void check(MaterialEntity entity, String folderId, String subjectId, SelectMaterialAdapter adapter) {
        entity.isCheckEntity = true;
        if (adapter != null) {
            adapter.addMaterial(folderId,subjectId,entity);//添加材料
        }
        checkIcon.setImageResource(R.drawable.select_check);
    }

    /**
     * Holders are recycled, so bind resets the background and both alphas before the state branch;
     * otherwise a row once dimmed by state "4" would stay gray.
     */
    @SuppressLint("RestrictedApi")
    public void bind(MaterialEntity entity,String folderId, String subjectId,SelectMaterialAdapter adapter) {

        // A null entity returns at once, leaving the views and click listener from the previous
        // binding.
        if (entity == null) {
            return;
        }

        // Empty or null text is written as "" so a recycled row does not keep the previous
        // material's name; the date below works the same way.
        if (!TextUtils.isEmpty(entity.materialName)) {
            nameView.setText(entity.materialName);
        } else {
            nameView.setText("");
        }

        if(!TextUtils.isEmpty(entity.updateTime)){
            dateView.setText(entity.updateTime);
        } else {
            dateView.setText("");
        }

        //材料选中状态
        checkIcon.setOnClickListener((v)-> onCheckClicked(entity,folderId,subjectId,adapter,v));

        itemLayout.setBackgroundResource(R.drawable.winlicense);
        nameView.setAlpha(1.0f);
        dateView.setAlpha(1.0f);

        // State "2" is the only case that leaves the check icon clickable and shows the entity's
        // current selection; "1", "3" and "4" show the disabled icon, with "3" and "4" also
        // showing a status icon.
        if ("1".equals(entity.state)) {
            statusIcon.setVisibility(View.GONE);
            checkIcon.setImageResource(R.drawable.encheck);
            checkIcon.setClickable(false);
        } else if ("2".equals(entity.state)) {
            statusIcon.setVisibility(View.GONE);
            checkIcon.setClickable(true);
            checkIcon.setImageResource(entity.isCheckEntity ? R.drawable.select_check : R.drawable.nocheck);
        } else if ("3".equals(entity.state)) {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.sign_fail);
            checkIcon.setImageResource(R.drawable.encheck);
            checkIcon.setClickable(false);
        } else if ("4".equals(entity.state)) {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.siging);
            itemLayout.setBackgroundResource(R.drawable.winlicense_gray);
            nameView.setAlpha(0.3f);
            dateView.setAlpha(0.3f);
            checkIcon.setClickable(false);
            checkIcon.setImageResource(R.drawable.encheck);
        }
    }

}
