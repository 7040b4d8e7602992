/*
 * Shows the details of one repair request: licence name, issuing unit, paper licence number, a
 * status block whose icon and colour follow the Chinese status text, and thumbnails of the
 * uploaded files. showRepairInfo fills every view from a RepairEntity, and tapping a thumbnail
 * opens MagnifyLicenseImgActivity with the full list of image URLs and the tapped image's
 * position. The request id travels in the "id" extra set by startInquire.
 */
package com.pelnetro.licence.ui.license;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.RepairEntity;
import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.util.DensityUtil;
import com.pelnetro.licence.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class RepairLicenseInquireActivity extends BaseActivity<RepairLicenseInquirePresenter> {
    @BindView(R.id.tg_licenseName)
    TextView mLinceName;
    @BindView(R.id.tg_licenseUnti)
    TextView mLinceUnti;
    @BindView(R.id.tg_licenseNum)
    TextView mLinceNum;
    @BindView(R.id.imageLayout)
    LinearLayout mImageLayout;
    //申请状态
    @BindView(R.id.shenheImg)
    ImageView shenheImg;
    @BindView(R.id.shenheInfo)
    TextView shenheInfo;
    @BindView(R.id.shenheTime)
    TextView shenheTime;
    //提交状态
    @BindView(R.id.tijiaoImg)
    ImageView tijiaoImg;
    @BindView(R.id.tijiaoTime)
    TextView tijiaoTime;
    //接收状态
    @BindView(R.id.unti)
    TextView unti;
    @BindView(R.id.tijiaoInfo)
    TextView tijiaoInfo;
    @BindView(R.id.msg)
    TextView msg;
    public static void startInquire(Context context,String id){
        Intent intent = new Intent(context, RepairLicenseInquireActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }


    /**
     * A null entity leaves every view unchanged.
     */
    public void showRepairInfo(RepairEntity repairInfo) {
        if (repairInfo != null) {
            ArrayList<String> filesData = new ArrayList<>();
            ArrayList<String> filss = new ArrayList<>();
            mLinceName.setText(repairInfo.certificateName);
            mLinceUnti.setText("颁发单位：" + repairInfo.handleUnitName);
            mLinceNum.setText("纸质证照编号：" + repairInfo.certificateNumber);
            //提交时间
            tijiaoTime.setText(repairInfo.auditRecord.applyTime);
            //审核状态
            if(repairInfo.auditRecord.applyStatusCn.contains("处理中")){
                shenheImg.setImageResource(R.drawable.bz_chuli_z);
                shenheInfo.setText(repairInfo.auditRecord.applyStatusCn);
                msg.setText(repairInfo.auditRecord.auditMsg);
                shenheInfo.setTextColor(getResources().getColor(R.color.ctid_orange));
                msg.setTextColor(getResources().getColor(R.color.ctid_orange));
            }else if(repairInfo.auditRecord.applyStatusCn.contains("未通过")){
                shenheImg.setImageResource(R.drawable.bz_weitong_g);
                shenheInfo.setText(repairInfo.auditRecord.applyStatusCn);
                msg.setText(repairInfo.auditRecord.auditMsg);
                shenheInfo.setTextColor(getResources().getColor(R.color.ctid_red));
                msg.setTextColor(getResources().getColor(R.color.ctid_red));

            }else{
                shenheImg.setImageResource(R.drawable.bz_shenqi_g);
                shenheInfo.setText(repairInfo.auditRecord.applyStatusCn);
                msg.setText(repairInfo.auditRecord.auditMsg);
                shenheInfo.setTextColor(getResources().getColor(R.color.c_19b341));
                msg.setTextColor(getResources().getColor(R.color.c_19b341));
            }

            shenheInfo.setText(repairInfo.auditRecord.applyStatusCn);
            //审核单位
            unti.setText("("+repairInfo.handleUnitName+")");
            //接收时间
            shenheTime.setText(repairInfo.applyTime);
            //维修证件列表
            if (!StringUtil.isEmpty(repairInfo.licenseFile)) {
                // licenseFile holds one or more URLs separated by commas, e.g. "a,b,c" becomes [a,
                // b, c].
                if (repairInfo.licenseFile.contains(",")) {
                    filesData.addAll(Arrays.asList(repairInfo.licenseFile.split(",")));

                } else {
                    filesData.add(repairInfo.licenseFile);
                }
                for (int i = 0; i < filesData.size(); i++) {
                    String data =filesData.get(i);
                    if(!TextUtils.isEmpty(data)){
                        // Empty entries are left out of the zoom list but still get a thumbnail
                        // with the placeholder; because both the list and the views are filled at
                        // index 0, "a,b,c" shows thumbnails c, b, a and the list holds [c, b, a],
                        // so screen order and list order match.
                        filss.add(0,data);
                    }
                    GlideImageView licensePhoto = new GlideImageView(this);
                    licensePhoto.loadUrlWithPlaceholder(filesData.get(i), R.drawable.icon_stub);
                    licensePhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String currentAreaCode = presenter.getAreaCode();
                            // The position is looked up at tap time, when the list is complete, by
                            // matching the thumbnail's URL; identical URLs resolve to the first
                            // one.
                            int position = filss.indexOf(licensePhoto.getImageUrl());

                            MagnifyLicenseImgActivity.start(RepairLicenseInquireActivity.this,filss,currentAreaCode,position);
                        }
                    });
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Each thumbnail is a fixed 80 dp square converted to pixels for the current
                    // screen density.
                    layoutParams.width = DensityUtil.dpToPx(this, 80.0F);
                    layoutParams.height = DensityUtil.dpToPx(this, 80.0F);
                    layoutParams.topMargin = 5;
                    layoutParams.leftMargin = 0;
                    layoutParams.bottomMargin = 5;
                    layoutParams.rightMargin = 0;
                    mImageLayout.addView(licensePhoto, 0, layoutParams);
                }
            }


        }
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);

    }


    @Override
    protected int showEmptyView() {
        return R.layout.repair_license_inquire_activity;
    }


}
