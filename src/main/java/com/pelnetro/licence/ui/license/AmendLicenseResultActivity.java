/*
 * Shows the progress of one licence amendment request: the licence name, the change text, the
 * attached images, a submit row and an audit row. The record id goes in as the "recordId" extra.
 * bindResult takes an ErrorRecoveryProgressEntity and fills the views. It then uses the audit
 * record's apply status to pick one of three state methods. All three state methods write to the
 * same audit views and differ only in icon, text colour and which rows are visible. Tapping an
 * image opens MagnifyLicenseImgActivity at that image's place in the list.
 */
package com.pelnetro.licence.ui.license;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.ErrorRecoveryProgressEntity;
import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.util.DensityUtil;
import com.pelnetro.licence.util.Logger;

import java.util.ArrayList;

public class AmendLicenseResultActivity extends BaseActivity<AmendLicensePresenter2>{

    @BindView(R.id.shenheImg)
    ImageView  shenheImg;//审核图标
    @BindView(R.id.tijiaoImg)
    ImageView tijiaoImg;//提交图标
    @BindView(R.id.shenheInfo)
    TextView  shenheInfo;//审核信息
    @BindView(R.id.tijiaoInfo)
    TextView tijiaoInfo;//提交信息
    @BindView(R.id.shenheTime)
    TextView shenheTime;//审核时间
    @BindView(R.id.tijiaoTime)
    TextView tijiaoTime;//提交时间
    @BindView(R.id.remark)
    TextView remark;//备注
    @BindView(R.id.licenNames)
    TextView licenNames;//执照名称
    @BindView(R.id.jieguoInfo)
    TextView jieguoInfo;//申请结果信息
    @BindView(R.id.jieguoTime)
    TextView jieguoTime; //申请结果处理时间
    @BindView(R.id.jieguoImg)
    ImageView jieguoImg;//申请时的图标
    @BindView(R.id.mDept)
    TextView mDept;//所属单位名称
    @BindView(R.id.mComment)
    TextView mComment;//被退回原因
    @BindView(R.id.mImageLayout)
    LinearLayout mImageLayout;//图片布局

    @Override
    protected int showEmptyView() {
        return R.layout.amend_license_result_activity;
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    /**
     * The id travels under the literal key "recordId", so any code that reads it must use the same
     * string.
     */
    public static void start(Activity context,String id){
        Intent intent = new Intent(context,AmendLicenseResultActivity.class);
        intent.putExtra("recordId",id);
        context.startActivity(intent);
    }

    //申请已拒绝
    private void showRejectedState(ErrorRecoveryProgressEntity entity,ErrorRecoveryProgressEntity.AuditRecordBean recordBean){
        // Only bindResult calls this, and only after it has found a non-empty status, so
        // entity.auditRecord is non-null here. The time row shows the audit time. Empty values
        // skip setText and leave the layout's text in place.
        shenheInfo.setVisibility(View.VISIBLE);
        mDept.setVisibility(View.VISIBLE);
        shenheTime.setVisibility(View.VISIBLE);
        mComment.setVisibility(View.VISIBLE);
        // bindResult calls this only for status "3". The text is drawn in the red colour here,
        // against orange for processing and green for passed.
        shenheImg.setImageResource(R.drawable.submit_fail);
        String shenheInfoString = entity.auditRecord.getApplyStatusCn();
        if (!TextUtils.isEmpty(shenheInfoString)){
            shenheInfo.setText(shenheInfoString);
            shenheInfo.setTextColor(getResources().getColor(R.color.c_f42442));
        }
        String deptString = entity.getHandleUnitName();
        if(!TextUtils.isEmpty(deptString)){
            mDept.setText("（"+deptString+"）");
        }
        String time = recordBean.getAuditTime();
        if (!TextUtils.isEmpty(time)){
            shenheTime.setText(time);
        }

        String comment = recordBean.getAuditMsg();
        if (!TextUtils.isEmpty(comment)){
            mComment.setText(comment);
        }

    }

    //申请中
    private void showProcessingState(ErrorRecoveryProgressEntity entity){
        shenheInfo.setVisibility(View.VISIBLE);
        mDept.setVisibility(View.VISIBLE);
        // Unlike the other two states, this one takes no record bean and hides the time and
        // comment rows instead of filling them.
        shenheTime.setVisibility(View.GONE);
        mComment.setVisibility(View.GONE);
        shenheImg.setImageResource(R.drawable.doing);
        // Safe to read the field directly only because bindResult reaches this method after
        // getAuditRecord() returned a record with a non-empty status.
        String shenheInfoString = entity.auditRecord.getApplyStatusCn();
        if (!TextUtils.isEmpty(shenheInfoString)){
            shenheInfo.setText(shenheInfoString);
            shenheInfo.setTextColor(getResources().getColor(R.color.c_fe9c06));
        }
        String deptString = entity.getHandleUnitName();
        if(!TextUtils.isEmpty(deptString)){
            mDept.setText("（"+deptString+"）");
        }
    }

    //申请已通过
    private void showPassedState(ErrorRecoveryProgressEntity entity,ErrorRecoveryProgressEntity.AuditRecordBean recordBean){
        shenheInfo.setVisibility(View.VISIBLE);
        mDept.setVisibility(View.VISIBLE);
        shenheTime.setVisibility(View.VISIBLE);
        mComment.setVisibility(View.VISIBLE);
        // Status "2" lands here. Apart from the icon and the green text colour, this matches the
        // rejected state line for line.
        shenheImg.setImageResource(R.drawable.submitpass);
        String shenheInfoString = entity.auditRecord.getApplyStatusCn();
        if (!TextUtils.isEmpty(shenheInfoString)){
            shenheInfo.setText(shenheInfoString);
            shenheInfo.setTextColor(getResources().getColor(R.color.c_19b341));
        }
        String deptString = entity.getHandleUnitName();
        if(!TextUtils.isEmpty(deptString)){
            mDept.setText("（"+deptString+"）");
        }

        String time = recordBean.getAuditTime();
        if (!TextUtils.isEmpty(time)){
            shenheTime.setText(time);
        }

        String comment = recordBean.getAuditMsg();
        if (!TextUtils.isEmpty(comment)){
            mComment.setText(comment);
        }

    }




    /**
     * Each text is set only when its value is non-empty, so a missing value keeps whatever the
     * layout holds. This method touches views, so it must run on the main thread.
     */
    public void bindResult(ErrorRecoveryProgressEntity entity){
        String licenName = entity.getCertificateName();
        if (!TextUtils.isEmpty(licenName)){
            licenNames.setText(licenName);
        }
        String updateInfo = entity.getUpdateInfo();
        if (!TextUtils.isEmpty(updateInfo)) {
            remark.setText(updateInfo);
        }

        // licenseFile holds image URLs separated by commas.
        String paths = entity.getLicenseFile();
        Logger.error("sssssss:"+paths);
        if (!TextUtils.isEmpty(paths)){
            String[] imgPaths = paths.split(",");
            final ArrayList<String> imageList = new ArrayList<>();
            int length = imgPaths.length;
            // split drops trailing empty strings, so the check matters. For example, "," splits
            // into a zero-length array and adds no views.
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    String link = imgPaths[i];
                    if (!TextUtils.isEmpty(link)) {
                        // Both imageList.add(0, …) and addView(…, 0) insert at the front, so the
                        // list and the row end up in the same reversed order. For "a,b,c",
                        // imageList is [c,b,a] and the row shows c, b, a left to right.
                        imageList.add(0, link);
                    }
                    // One view is created per split entry. Its list position is looked up when it
                    // is tapped, by matching what getImageUrl returns against imageList. If a URL
                    // appears twice, indexOf yields its first occurrence.
                    final GlideImageView imageView = new GlideImageView(this);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The presenter's location code is handed to the magnifier as its
                            // licence id argument.
                            String licenseId = presenter.getLocationCode();
                            String imgLink = imageView.getImageUrl();
                            int position = imageList.indexOf(imgLink);
                            MagnifyLicenseImgActivity.start(AmendLicenseResultActivity.this,imageList, licenseId,position);
                        }
                    });
                    String imgurl = imgPaths[i];
                    imageView.loadUrl(imgurl);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    // The margins are raw pixels, while the 100 dp width and height are converted
                    // to pixels through DensityUtil.
                    params.topMargin = 5;
                    params.leftMargin = 5;
                    params.bottomMargin = 5;
                    params.rightMargin = 0;
                    params.width = DensityUtil.dp2px(this, 100.0F);
                    params.height = DensityUtil.dp2px(this, 100.0F);
                    //将图片加入到容器中
                    mImageLayout.addView(imageView, 0, params);
                }
            }

        }
        // The submit label is always written. Its time is shown only when an audit record exists
        // and has an apply time.
        tijiaoInfo.setText("提交申请");
        if (entity.getAuditRecord()!=null) {
            String time_tjsq = entity.getAuditRecord().getApplyTime();
            if (!TextUtils.isEmpty(time_tjsq)) {
                tijiaoTime.setText(time_tjsq);
            }
        }
        // Status mapping: "0" and "1" mean processing, "2" passed and "3" rejected. A missing
        // record, an empty status or any other value (for example "4") calls no state method, so
        // the audit row keeps its layout defaults.
        String status = entity.getAuditRecord() != null ? entity.getAuditRecord().getApplyStatus() : null;
        if (!TextUtils.isEmpty(status)){
            if ("1".equals(status)||"0".equals(status)){  //  处理中
                showProcessingState(entity);
            }else if ("2".equals(status)){  // 通过
                showPassedState(entity,entity.getAuditRecord());
            }else if ("3".equals(status)){  // 已拒绝
                showRejectedState(entity,entity.getAuditRecord());
            }
        }
    }







}
