/*
 * Shows the details of one reissue request: its name, the issuing department, and the submission
 * and review steps of its audit record. showRepairInfo colours the review step by matching
 * substrings of the status text, and launch passes the request id under the "id" extra.
 */
package com.pelnetro.licence.ui.license;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.RepairEntity;

public class ProveCompleteInfoActivity extends BaseActivity<ProveCompleteInfoPresenter> {

    @BindView(R.id.lince_name)
    TextView mLinceName;

    @BindView(R.id.img_layout)
    LinearLayout mImageLayout;

    @BindView(R.id.prove_version)
    TextView mLinceUnti;

    @BindView(R.id.prove_num)
    TextView mLinceNum;

    @BindView(R.id.shenqi_img)
    ImageView tijiaoImg;
    @BindView(R.id.shenqi_info)
    TextView tijiaoInfo;
    @BindView(R.id.shenqi_time)
    TextView tijiaoTime;
    @BindView(R.id.shenhe_img)
    ImageView shenheImg;
    @BindView(R.id.shenhe_info)
    TextView shenheInfo;
    @BindView(R.id.shenhe_ide)
    TextView unti;
    @BindView(R.id.shenhe_time)
    TextView shenheTime;
    @BindView(R.id.shenhe_msg)
    TextView msg;

    public static void launch(Activity activity, String id) {
        Intent intent = new Intent(activity, ProveCompleteInfoActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * A null entity leaves the screen untouched; a non-null entity needs a non-null auditRecord
     * and applyStatusCn, since both are dereferenced.
     */
    public void showRepairInfo(RepairEntity entity) {
        if (entity != null) {
            mLinceName.setText(entity.proveName);
            mLinceUnti.setText("颁发单位：" + entity.Dept);
            tijiaoTime.setText(entity.auditRecord.applyTime);

            // 处理中 is tested before 未通过, so a status containing both shows as in progress, in
            // orange; anything matching neither gets the green icon and colour.
            if (entity.auditRecord.applyStatusCn.contains("处理中")) {
                shenheImg.setImageResource(R.drawable.bz_chuli_z);
                shenheInfo.setText(entity.auditRecord.applyStatusCn);
                msg.setText(entity.auditRecord.auditMsg);
                shenheInfo.setTextColor(getResources().getColor(R.color.ctid_orange));
                msg.setTextColor(getResources().getColor(R.color.ctid_orange));

            } else if (entity.auditRecord.applyStatusCn.contains("未通过")) {
                shenheImg.setImageResource(R.drawable.bz_weitong_g);
                shenheInfo.setText(entity.auditRecord.applyStatusCn);
                msg.setText(entity.auditRecord.auditMsg);
                shenheInfo.setTextColor(getResources().getColor(R.color.ctid_red));
                msg.setTextColor(getResources().getColor(R.color.ctid_red));
            } else {
                shenheImg.setImageResource(R.drawable.bz_shenqi_g);
                shenheInfo.setText(entity.auditRecord.applyStatusCn);
                msg.setText(entity.auditRecord.auditMsg);
                shenheInfo.setTextColor(getResources().getColor(R.color.c_19b341));
                msg.setTextColor(getResources().getColor(R.color.c_19b341));
            }


            // Every branch above already set this text, so this line does not change it.
            shenheInfo.setText(entity.auditRecord.applyStatusCn);
            // The department appears in parentheses, so Dept X gives "(X)", while the header shows
            // it after 颁发单位：.
            unti.setText("(" + entity.Dept + ")");
            shenheTime.setText(entity.auditRecord.auditTime);
        }
    }


    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.prover_complete_info_activity;
    }


}
