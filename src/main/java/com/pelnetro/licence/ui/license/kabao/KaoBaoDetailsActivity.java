/*
 * Shows one license's details: a header with logo, name and number, labelled rows for holder,
 * issuer and validity, a watermark on the QR area, and a share popup. The popup's panels depend on
 * a type string. The license id, logo url, type and an optional QR flag arrive as intent extras
 * from the start methods. The public bind and setup methods fill the screen, and the popup items
 * and fixed layouts route to QR code, footprint, image and other-info screens. Several of these
 * routes read licenseSurface, so they rely on bindSurface having stored one.
 */
package com.pelnetro.licence.ui.license.kabao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.LicenseSurfaceEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.SharePanelEntity;
import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.ui.license.FootprintActivity;
import com.pelnetro.licence.ui.license.OtherLicenseDetailActivity;
import com.pelnetro.licence.ui.license.QrResultImageActivity;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.view.SharePopupWindow;
import com.pelnetro.licence.view.WatermarkDrawable;

import java.util.ArrayList;
import java.util.List;

public class KaoBaoDetailsActivity extends BaseActivity<LicenseDetailsPresenter> {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.mTitleBar)
    TextView mTitleBar;
    @BindView(R.id.mRightbtn)
    ImageView rightBtn;
    @BindView(R.id.mTitleBarLayout)
    RelativeLayout mTitleBarLayout;
    @BindView(R.id.mHead)
    LinearLayout mHead;
    @BindView(R.id.headLayout)
    LinearLayout mHeadlLayout;
    @BindView(R.id.liceName)
    TextView liceName;
    @BindView(R.id.mLogo)
    GlideImageView mLogo;
    @BindView(R.id.mLinceNum)
    TextView mLinceNum;

    @BindView(R.id.mLab1)
    TextView mLab1;
    @BindView(R.id.mNameContent1)
    TextView mNameContent1;
    @BindView(R.id.mLab2)
    TextView mLab2;
    @BindView(R.id.mNameContent2)
    TextView mNameContent2;
    @BindView(R.id.mLab4)
    TextView mLab4;
    @BindView(R.id.mNameContent4)
    TextView mNameContent4;
    @BindView(R.id.mContent)
    LinearLayout mContent;

    @BindView(R.id.mQrLayout)
    ImageView mQrLayout;

    @BindView(R.id.footprintLayout)
    LinearLayout footPrintLayout;
    @BindView(R.id.qrcodeLayout)
    RelativeLayout qrcodeLayout;
    @BindView(R.id.pictureLayout)
    LinearLayout pictureLayout;
    @BindView(R.id.otherInfoLayout)
    LinearLayout otherInfoLayout;

    private LicenseSurfaceEntity licenseSurface;
    private SharePopupWindow sharePopup;
    private List<SharePanelEntity> sharePanels = new ArrayList<SharePanelEntity>();
    private boolean showQrCode;

    /**
     * Leaves out the isShowQr extra, so onCreate falls back to true and keeps the QR and footprint
     * layouts visible.
     */
    public static void start(Context context, String licenseId, String type, String img_url) {
        Intent starter = new Intent(context, KaoBaoDetailsActivity.class);
        starter.putExtra(AppConstants.ParamKey.licenseIdParam, licenseId);
        starter.putExtra("img_url", img_url);
        starter.putExtra("Type", type);
        context.startActivity(starter);
    }

    /**
     * Same extras as the other start method, plus isShowQr. Passing false hides the QR and
     * footprint layouts in onCreate.
     */
    public static void start(Context context, String licenseId, String type, String img_url, boolean isShowQr) {
        Intent starter = new Intent(context, KaoBaoDetailsActivity.class);
        starter.putExtra(AppConstants.ParamKey.licenseIdParam, licenseId);
        starter.putExtra("img_url", img_url);
        starter.putExtra("Type", type);
        starter.putExtra("isShowQr", isShowQr);
        context.startActivity(starter);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole window. onViewClicked passes 0.7 before showing the popup,
        // and the popup's dismiss listener passes 1, so the screen dims only while the popup is
        // open.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    public void bindSurface(LicenseSurfaceEntity licenseSurface) {
        // A null entity is ignored, leaving the previous licenseSurface and views in place.
        if (licenseSurface != null) {
            this.licenseSurface = licenseSurface;
            // A missing source system becomes an empty field, so the watermark keeps three
            // comma-separated parts. For user name "a" and no source system it reads "a,,"
            // followed by the presenter's time.
            String souceSystem = StringUtil.isEmpty(this.licenseSurface.souceSystem) ? "" : this.licenseSurface.souceSystem;
            // presenter.getUser() is dereferenced, so a cached user is required whenever a surface
            // is bound.
            String charSequence = presenter.getUser().userName + "," + souceSystem + "," + presenter.getTime();
            WatermarkDrawable watermarkDrawable = new WatermarkDrawable(charSequence);
            // Paint alpha 0 makes the watermark text fully transparent while it stays set as the
            // QR area background.
            watermarkDrawable.getPaint().setAlpha(0);
            mQrLayout.setBackground(watermarkDrawable);
            mLogo.loadUrl(licenseSurface.logoFileId);
            liceName.setText(licenseSurface.licenseName);
            // The number row is hidden when licenseNumber is null or empty, though its text is
            // still set below.
            mLinceNum.setVisibility(licenseSurface.licenseNumber == null || licenseSurface.licenseNumber.equals("") ? View.GONE : View.VISIBLE);
            mLinceNum.setText("编号  " + licenseSurface.licenseNumber);

            mLab1.setText("持证人：");
            mNameContent1.setText(licenseSurface.holder);

            mLab2.setText("颁发机构：");
            mNameContent2.setText(licenseSurface.dept);

            mLab4.setText("有效日期:");
            mNameContent4.setText(licenseSurface.validTimeBegin + "至" + licenseSurface.validTimeEnd);
        }
    }

    //设置头部背景图片
    public void setHeadBackground(boolean flag) {
        // Only true changes the header background; false leaves the current background as it is.
        if (flag) {
            mHeadlLayout.setBackgroundResource(R.drawable.card_bg_gzz);
        }
    }

    public void addView(View view) {
        // Null views are skipped. Added views pile up in mContent until clearContent removes them.
        if (view != null) {
            mContent.addView(view);
        }
    }

    @Override
    protected int showEmptyView() {
        return R.layout.kaobao_details_activity;
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    public void initSharePanels(String type) {
        // Both type and licenseSurface are dereferenced, so type must be non-null and a surface
        // must be bound. Type "1" gets QR, image and footprint panels, "10" gets only the image
        // panel, and any other type gets image and footprint. The image panel appears when
        // isHaveImgService is empty or "1". Panels are appended to sharePanels, which
        // onViewClicked passes to the popup.
        if (type.equals("1")) {
            sharePanels.add(new SharePanelEntity(R.drawable.plsq_qr_icon, "生成二维码"));
            if (StringUtil.isEmpty(licenseSurface.isHaveImgService) || licenseSurface.isHaveImgService.equals("1")) {
                sharePanels.add(new SharePanelEntity(R.drawable.qr_photo_icon, "图片版"));
            }
            sharePanels.add(new SharePanelEntity(R.drawable.footprint_icon, "足迹"));
        } else if (type.equals("10")) {
            if (StringUtil.isEmpty(licenseSurface.isHaveImgService) || licenseSurface.isHaveImgService.equals("1")) {
                sharePanels.add(new SharePanelEntity(R.drawable.qr_photo_icon, "图片版"));
            }
        } else {
            if (StringUtil.isEmpty(licenseSurface.isHaveImgService) || licenseSurface.isHaveImgService.equals("1")) {
                sharePanels.add(new SharePanelEntity(R.drawable.qr_photo_icon, "图片版"));
            }
            sharePanels.add(new SharePanelEntity(R.drawable.footprint_icon, "足迹"));
        }
    }

    public void hideOtherInfo() {
        otherInfoLayout.setVisibility(View.GONE);
    }

    public void clearContent() {
        if (mContent != null) {
            mContent.removeAllViews();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightBtn.setImageResource(R.drawable.stillmore);
        showExceptionState(1);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setText("详情");
        mTitleBarLayout.setBackgroundColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
        // The popup reports the clicked panel's title. The QR title opens QRCodeActivity, the
        // footprint title opens FootprintActivity, and every other title, including the image
        // panel's, goes to QrResultImageActivity. These titles must stay identical to those added
        // in initSharePanels.
        sharePopup = new SharePopupWindow(this, new SharePopupWindow.ShareItemClickListener() {
            @Override
            public void click(String title) {
                if ("生成二维码".equals(title)) {
                    QRData data = new QRData();
                    data.licenseIds = presenter.getLicenseId();
                    data.licenseNames = licenseSurface != null ? licenseSurface.licenseName : "";
                    QRCodeActivity.start(KaoBaoDetailsActivity.this, data);
                } else if ("足迹".equals(title)) {
                    FootprintActivity.start(KaoBaoDetailsActivity.this, presenter.getLicenseId());
                } else {
                    // The image screen opens when at least one of license id and area code is
                    // non-null. licenseSurface.souceSystem is read, so a bound surface is
                    // required.
                    if (presenter.getLicenseId() != null || presenter.getAreaCode() != null) {
                        QrResultImageActivity.start(KaoBaoDetailsActivity.this, presenter.getLicenseId(), presenter.getAreaCode(), false, licenseSurface.souceSystem);
                    }
                }
            }
        });
        //添加pop窗口关闭事件
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        mHead.setBackgroundColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
        // A missing extra defaults to true, so only an explicit false hides the QR and footprint
        // layouts.
        showQrCode = getIntent().getBooleanExtra("isShowQr", true);
        if (!showQrCode) {
            qrcodeLayout.setVisibility(View.GONE);
            footPrintLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // After the base retry handling, asks the presenter to load the details again.
        presenter.loadLicenseDetails();
    }

    @OnClick(R.id.mRightbtn)
    public void onViewClicked() {
        // Dims before showing; the dismiss listener set in onCreate restores full alpha.
        setBackgroundAlpha(0.7f);
        sharePopup.showShareList(mTitleBar, sharePanels);
    }

    @OnClick(R.id.footprintLayout)
    public void onFootPrintLayout() {
        FootprintActivity.start(this, presenter.getLicenseId());
    }

    @OnClick(R.id.otherInfoLayout)
    public void onOtherInfoLayout() {
        // Reads three fields of licenseSurface, so a surface must be bound before this layout is
        // tapped.
        OtherLicenseDetailActivity.launch(this, licenseSurface.newSurface, licenseSurface.fixedSurface, licenseSurface.souceSystem);
    }

    @OnClick(R.id.pictureLayout)
    public void onPictureLayout() {
        // Same gate as the popup's image branch: at least one of license id and area code must be
        // non-null.
        if (presenter.getLicenseId() != null || presenter.getAreaCode() != null) {
            QrResultImageActivity.start(this, presenter.getLicenseId(), presenter.getAreaCode(), false, licenseSurface.souceSystem);
        }
    }

    @OnClick(R.id.qrcodeLayout)
    public void onQrcodeLayout() {
        // Unlike the popup's QR branch, this path also requires a cached user before opening
        // QRCodeActivity.
        if (presenter.getUser() != null) {
            QRData data = new QRData();
            data.licenseIds = presenter.getLicenseId();
            data.licenseNames = licenseSurface != null ? licenseSurface.licenseName : "";
            QRCodeActivity.start(this, data);
        }
    }
}
