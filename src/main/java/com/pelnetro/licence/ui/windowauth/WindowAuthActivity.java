/*
 * Takes parsed QR content and turns its entries into either licence entities or material entities,
 * then opens the next screen and sends it the converted list over EventBus 300 ms later. It also
 * sets the service and user text, lets the presenter add or clear views in the mMatching
 * container, and on the confirm button asks the presenter to run its check before authorising when
 * any QR contents are held.
 */
package com.pelnetro.licence.ui.windowauth;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.R2;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.entity.QrContent;
import com.pelnetro.licence.entity.WindowMaterialEntity;
import com.pelnetro.licence.ui.license.WindowSupplementActivity;
import com.pelnetro.licence.ui.windowauth.select.WindowSelectMaterialListActivity;
import com.pelnetro.licence.util.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class WindowAuthActivity extends BaseActivity<WindowAuthPresenter>{

    @BindView(R2.id.mSerName)
    TextView mSerName;
    @BindView(R2.id.mMatching)
    LinearLayout mMatching;

    /**
     * Refilled by handleLicenseData and posted as the same list object, so a receiver holds a live
     * reference that the next call clears.
     */
    ArrayList<LincenseEntity> licenseList = new ArrayList<>();
    /**
     * Refilled by handleMaterialData and posted as the same object, like licenseList.
     */
    ArrayList<MaterialEntity> materialList = new ArrayList<>();

    @BindView(R2.id.tv_title)
    TextView tv_title;

    /**
     * Puts the raw QR content string under AppConstants.ParamKey.qrContentParam.
     */
    public static void start(Context mContext, String data) {
        Intent intent = new Intent(mContext, WindowAuthActivity.class);
        intent.putExtra(AppConstants.ParamKey.qrContentParam, data);
        mContext.startActivity(intent);
    }

    //处理证照数据
    public void handleLicenseData(QrContent qrContent) {

        // Cleared first so data from a previous call never mixes in; null or empty qrContent.data
        // gives an empty list, which is still posted.
        licenseList.clear();
        if (qrContent.data != null && qrContent.data.size() > 0) {
            for (WindowMaterialEntity data : qrContent.data) {
                LincenseEntity licenseEntity = new LincenseEntity();
                licenseEntity.licenseId = data.certificateIdentifier;
                licenseEntity.licenseName = data.certificateName;
                licenseEntity.dept = data.certificateIssuingOrganization;
                licenseEntity.licenseNumber = data.certificateNumber;
                licenseEntity.licenseType = data.certificateType;
                licenseEntity.areaCode = data.areaCode;
                licenseEntity.licenseTypeCode = data.certificateTypeCode;
                // The source entries are changed too: their cloud type fields are blanked.
                data.cloudCertificateType = "";
                data.cloudCertificateTypeCode = "";
                licenseList.add(licenseEntity);
            }
        }
        //证照出参跳转
        Intent intent=new Intent(WindowAuthActivity.this, WindowSupplementActivity.class);
        intent.putExtra("isVisible",false);
        startActivity(intent);
        //准备给出参页面发送证照数据的延时300毫秒
        mMatching.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventEntity<ArrayList<LincenseEntity>>("put_lincenseentitys", licenseList));
            }
        },300);
    }

    //设置标题
    public void updateTitle(String serName, String userName) {

        // Posting to the UI thread lets callers on background threads update the views. mSerName
        // shows the user name, while tv_title shows the service name followed by a fixed phrase.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSerName.setText(userName);
                String title = "勾选的电子证照将提交到 <font color='#FEAF2B'>" + serName + "</font>";
                tv_title.setText(serName+"需要收取以下材料");
            }
        });
    }


    public void addMatchingView(View view) {
        if (view != null) {
            mMatching.addView(view);
        }
    }


    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    //处理证照&材料数据
    public void handleMaterialData(QrContent qrContent) {
        materialList.clear();
        if (qrContent.data != null && qrContent.data.size() > 0) {
            for (WindowMaterialEntity data : qrContent.data) {
                MaterialEntity licenseEntity = new MaterialEntity();
                licenseEntity.materialId = data.certificateIdentifier;
                // In this mapping the certificate type becomes the material name and the type code
                // becomes the material type.
                licenseEntity.materialName = data.certificateType;
                licenseEntity.materialType = data.certificateTypeCode;
                data.cloudCertificateType = "";
                data.cloudCertificateTypeCode = "";
                materialList.add(licenseEntity);
            }
        }
        WindowSelectMaterialListActivity.start(WindowAuthActivity.this);

        //准备给材料列表页面发送证照数据的延时300毫秒



        mMatching.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventEntity<ArrayList<MaterialEntity>>("put_material_list", materialList));
            }
        },300);
    }



    @Override
    protected int showEmptyView() {
        return R.layout.window_auto_activity;
    }

    @OnClick(R2.id.sure)
    public void sure() {
        // Authorisation goes ahead only when the presenter holds at least one QR content;
        // otherwise a toast is shown.
        if(presenter.getQrContents().size()>0){
            presenter.checkBeforeAuthorize();
        }else{
            ToastUtil.show("你还未选择授权的证照！");
        }
    }

    public void clearMatchingViews() {
        // Guards against a null container, such as before views are bound.
        if (mMatching != null) {
            mMatching.removeAllViews();
        }
    }

    public LinearLayout getMatchingView() {
        return mMatching;
    }
}
