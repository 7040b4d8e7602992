/*
 * Shows a summary card for one material: its name, its maker and its creation date, plus entry
 * points to the full page viewer in MaterialDetailActivity, the footprint list and the material QR
 * code screen, and an overflow panel offering delete. initData applies the theme and sets what is
 * visible from the presenter's isDataFlag and isShowRightTitle flags. bindMaterialInfo is then
 * called with the loaded data to fill the text and attach the click handlers that need it.
 * showErrorLayout reveals the error section, and resubmit sends the material id back to the
 * presenter.
 */
package com.pelnetro.licence.ui.license.material;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.MaterialInfo;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.SharePanelEntity;
import com.pelnetro.licence.ui.license.FootprintActivity;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.view.AutoFitTextView;
import com.pelnetro.licence.view.SharePopupWindow;
import com.pelnetro.licence.view.dialog.DialogClickListener;
import com.pelnetro.licence.view.dialog.ZDDialog;
import com.pelnetro.licence.view.img.ZZImageView;

import java.util.ArrayList;
import java.util.List;

public class MaterialDetailInfoActivity extends BaseActivity<MaterialDetailInfoPresenter> {

    @BindView(R.id.mHead)
    LinearLayout mHead; //左右字段布局
    @BindView(R.id.mHeadlLayout)
    LinearLayout mHeadlLayout; //头部布局（包括足迹二维码）
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout; //主布局相当于根布局
    @BindView(R.id.mPictureLayout)
    LinearLayout mPictureLayout;
    @BindView(R.id.mFootPrintCount)
    TextView mFootPrintCount; //足迹数量
    @BindView(R.id.mQrCodeLayoutAll)
    RelativeLayout mQrCodeLayoutAll;  //二维码根布局
    @BindView(R.id.mQrImg)
    ZZImageView mQrImg; //二维码历史样式
    @BindView(R.id.mQrImage)
    ZZImageView mQrCodeImage; //二维码
    @BindView(R.id.errLayout)
    LinearLayout errLayout; //错误提示
    private SharePopupWindow sharePanel;
    private ZDDialog deleteDialog;//删除对话框
    @BindView(R.id.mTitleBarLayout)
    RelativeLayout mTitleBarLayout; //头部根布局
    @BindView(R.id.mQrcodeLayout)
    RelativeLayout mQrcodeLayout; //二维码
    @BindView(R.id.mFootPrintLayout)
    LinearLayout mFootPrintLayout; //足迹
    @BindView(R.id.qr_layout)
    ImageView mQrLayout;
    @BindView(R.id.title_bar)
    TextView mTitleBar;
    @BindView(R.id.lice_name)
    AutoFitTextView liceName; //材料名字
    @BindView(R.id.mLicenseState)
    ImageView mLicenseState;
    @BindView(R.id.mLinceNum)
    TextView mLinceNum; //文号
    @BindView(R.id.lab1)
    TextView mLab1; //第一行左边文字
    @BindView(R.id.nameContent1)
    TextView mNameContent1; //第一行右边文字
    @BindView(R.id.lab2)
    TextView mLab2;
    @BindView(R.id.nameContent2)
    TextView mNameContent2;
    @BindView(R.id.otherLayout)
    LinearLayout mOtherLayout;
    @BindView(R.id.check)
    TextView check;
    @BindView(R.id.check_info)
    TextView checkInfo;
    @BindView(R.id.checkLayout)
    LinearLayout checkLayout;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    @BindView(R.id.state_img)
    ImageView stuteImg;

    /**
     * 通过材料id跳转
     */
    public static void launchInfoByMaterialId(Context context, String materialId) {
        Intent intent = new Intent(context, MaterialDetailInfoActivity.class);
        intent.putExtra("materialId", materialId);
        context.startActivity(intent);
    }

    public static void launchInfoByMaterialIdWithRightTitle(Context context, String materialId,
                                                            boolean isShowRightTitle) {
        Intent intent = new Intent(context, MaterialDetailInfoActivity.class);
        intent.putExtra("materialId", materialId);
        intent.putExtra("isShowRightTitle", isShowRightTitle);
        context.startActivity(intent);
    }

    /**
     * 通过url加载材料数据
     */
    public static void launchInfoByUrl(Context context, String url) {
        Intent intent = new Intent(context, MaterialDetailInfoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void launchInfoByMaterialIdWithData(Context context, String materialId,
                                                      boolean data) {
        Intent intent = new Intent(context, MaterialDetailInfoActivity.class);
        intent.putExtra("materialId", materialId);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    private List<SharePanelEntity> sharePanelItems = new ArrayList<>();

    /**
     * Only the delete label is acted on, and it must match the label added in initData. Every
     * other label is logged and ignored.
     */
    private void handleShareItem(String itemName) {
        com.pelnetro.licence.util.Logger.info("" + itemName);
        switch (itemName) {
            case "删除":
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is built on the first call and reused afterwards. The back key and touches
     * outside do not close it, and confirming asks the presenter to delete the material. The
     * isShowing check prevents a second show call while it is already open.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new ZDDialog.Builder(this)
                    .setCancelable2(false)
                    .setCanceledOnTouchOutside2(false)
                    .setContentText("\n\n确定删除?\n")
                    .setContentGravity(Gravity.CENTER)
                    .setContentColor("#191919")
                    .setCancelText("取消")
                    .setCancelColor(Color.BLACK)
                    .setConfirmText("删除")
                    .setConfirmColor(AppConstants.ThemeConfig.themeColorValue)
                    .setTitleVisible(false)
                    .setCancelPartingEnabled(true)
                    .setTwoButtonListener(new DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.deleteMaterial();
                        }
                    })
                    .build();
        }
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    private void resetWindowAlpha() {
        setWindowAlpha(1);
    }

    /**
     * Called with 0.7 when the overflow panel opens and with 1 from the panel's dismiss listener.
     * FLAG_DIM_BEHIND is added on every call.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * Delegates to the base class's showLoadingView and injects this activity into it.
     */
    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @OnClick(R.id.back_btn)
    public void backBtn() {
        finish();
    }

    @Override
    protected int showEmptyView() {
        return R.layout.material_detail_info_activity;
    }


    @Override
    public void initData() {
        // super.initData runs first. The presenter's flags are read below and are expected to be
        // ready by then.
        super.initData();
        mTitleBarLayout.setBackgroundColor(
                Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
        mainLayout.setBackgroundColor(
            Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
        mQrImg.setImageResource(R.drawable.net_id_card_quan_bg);
        sharePanel = new SharePopupWindow(this, this::handleShareItem);
        sharePanel.setOnDismissListener(this::resetWindowAlpha);

        // The overflow button is visible only when isDataFlag is true.
        rightBtn.setVisibility(presenter.isDataFlag() ? View.VISIBLE : View.GONE);

        // The delete item is added only when isShowRightTitle is true. The list is not cleared
        // first, so each run of initData appends once more.
        if (presenter.isShowRightTitle()) {
            sharePanelItems.add(new SharePanelEntity(R.drawable.delete, "删除"));
            mQrcodeLayout.setVisibility(View.VISIBLE);
            mFootPrintLayout.setVisibility(View.VISIBLE);
        } else {
            mQrcodeLayout.setVisibility(View.GONE);
            mFootPrintLayout.setVisibility(View.GONE);
        }
        // This check overrides the block above: the QR and footprint sections show only when both
        // isShowRightTitle and isDataFlag are true.
        if (!presenter.isDataFlag()) {
            mQrcodeLayout.setVisibility(View.GONE);
            mFootPrintLayout.setVisibility(View.GONE);
        }


        // The panel is anchored to the title text view. If isShowRightTitle was false,
        // sharePanelItems is empty when it opens.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowAlpha(0.7f);
                sharePanel.showShareList(mTitleBar, sharePanelItems);
            }
        });


    }

    /**
     * Only reveals the error layout and does not hide the rest of the content.
     */
    public void showErrorLayout() {
        errLayout.setVisibility(View.VISIBLE);
    }


    /**
     * The labels are fixed in code and only the values come from materialInfo. The QR handler
     * captures materialInfo for the material name, so each call to this method replaces all three
     * listeners with ones bound to the newest data.
     */
    public void bindMaterialInfo(MaterialInfo materialInfo) {

        liceName.setText(materialInfo.materialName);
        mLab1.setText("制作人");
        mNameContent1.setText(materialInfo.userName);
        mLab2.setText("制作日期");
        mNameContent2.setText(materialInfo.createTime);
        mPictureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page viewer by id alone, so that screen gets no "isShowRightTitle" or
                // "data" extras from here.
                MaterialDetailActivity.launchByMaterialId(
                    MaterialDetailInfoActivity.this,
                    presenter.getMaterialId());
            }
        });
        mFootPrintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FootprintActivity.start(
                    MaterialDetailInfoActivity.this,
                    presenter.getMaterialId(),true);
            }
        });
        mQrcodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRData qrData = new QRData();
                qrData.isShowDatileBtn = false;
                qrData.isMaterial = true;
                qrData.titleName = "材料码";
                qrData.licenseIds = presenter.getMaterialId();
                qrData.licenseNames = materialInfo.materialName;
                QRCodeActivity.startWithUser(MaterialDetailInfoActivity.this, qrData, null);
            }
        });

    }

    /**
     * Submits the material id held by the presenter again.
     */
    @OnClick(R.id.resubmit)
    public void resubmit() {
        presenter.submitMaterial(presenter.getMaterialId());
    }

}
