/*
 * Shows one material's pages as a paged image viewer with previous and next buttons and an
 * "n/total" counter, alongside a WebView for URL content, an error layout with a resubmit button
 * and an overflow panel in the title bar. The presenter pushes data in through setMaterialDetail,
 * setImagePaths, setShareMenuItems, loadWebUrl, setErrorVisible and setTitleText, and user actions
 * go back to it as delete and submit calls. pageIndex and lastPageIndex are shared by
 * setImagePaths, next and previous, which page through imagePaths and recolour the two buttons.
 * sharePanel is created in initEvents, so that must run before the title-bar button set up in
 * setShareMenuItems is tapped.
 */
package com.pelnetro.licence.ui.license.material;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.GlideException;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.MaterialDetailEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.SharePanelEntity;
import com.pelnetro.licence.glide.GlideImageView;
import com.pelnetro.licence.glide.progress.ProgressListener;
import com.pelnetro.licence.ui.license.FootprintActivity;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.view.SharePopupWindow;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.dialog.DialogClickListener;
import com.pelnetro.licence.view.dialog.ZDDialog;

import java.util.ArrayList;
import java.util.List;

public class MaterialDetailActivity extends BaseActivity<MaterialDetailPresenter> {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.qr_layout)
    GlideImageView mQrLayout;

    @BindView(R.id.hy_webview)
    WebView mHyWebView;
    @BindView(R.id.count)
    TextView mCountView;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;

    @BindView(R.id.errLayout)
    LinearLayout mErrLayout;

    @BindView(R.id.resubmit)
    Button mResubmit;

    private MaterialReNameDialog renameDialog;//材料改名
    private ZDDialog deleteDialog;//删除对话框
    private MaterialValidateDialog validateDialog; //材料验证对话框
    private SharePopupWindow sharePanel;
    private MaterialDetailEntity materialDetail;
    private List<String> imagePaths;
    @BindView(R.id.upBtn)
    Button upBtn;
    @BindView(R.id.nextBtn)
    Button nextBtn;

    /**
     * 通过材料id跳转
     */
    public static void launchByMaterialId(Context context, String materialId) {
        Intent intent = new Intent(context, MaterialDetailActivity.class);
        intent.putExtra("materialId", materialId);
        context.startActivity(intent);
    }

    public static void launchByMaterialIdWithRightTitle(Context context, String materialId,
                                                        boolean isShowRightTitle) {
        Intent intent = new Intent(context, MaterialDetailActivity.class);
        intent.putExtra("materialId", materialId);
        intent.putExtra("isShowRightTitle", isShowRightTitle);
        context.startActivity(intent);
    }

    /**
     * 通过url加载材料数据
     */
    public static void launchByUrl(Context context, String url) {
        Intent intent = new Intent(context, MaterialDetailActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void launchByMaterialIdWithData(Context context, String materialId,
                                                  boolean data) {
        Intent intent = new Intent(context, MaterialDetailActivity.class);
        intent.putExtra("materialId", materialId);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    private List<SharePanelEntity> sharePanelItems = new ArrayList<>();

    /**
     * Receives the label of the item tapped in sharePanel and matches it against the same literal
     * labels used to build sharePanelItems, so a label changed in one place must be changed in the
     * other. Unknown labels fall through and do nothing.
     */
    private void handleShareItem(String itemName) {
        Logger.info("" + itemName);
        switch (itemName) {
            case "二维码":
                // The QR code screen needs the material name, so nothing happens until the
                // presenter has called setMaterialDetail.
                if (materialDetail != null) {
                    QRData qrData = new QRData();
                    qrData.isShowDatileBtn = false;
                    qrData.isMaterial = true;
                    qrData.titleName = "材料码";
                    qrData.licenseIds = presenter.getMaterialId();
                    qrData.licenseNames = materialDetail.materialName;
                    QRCodeActivity.startWithUser(this, qrData, null);
                }
                break;
            case "足迹":
                FootprintActivity.start(this, presenter.getMaterialId(), true);
                break;
            case "验证":
                showValidateDialog();
                break;
            case "重命名":
                showRenameDialog();
                break;
            case "删除":
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is built on the first call and reused afterwards. The back key and touches
     * outside do not close it, so only its two buttons do, and only the confirm button asks the
     * presenter to delete the material.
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
        // Guards against stacking a second show call when the item is tapped while the dialog is
        // already open.
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    private void showRenameDialog() {
        if (renameDialog == null) {
            renameDialog = new MaterialReNameDialog(this);
        }
        renameDialog.show();
    }

    /**
     * The dialog is created once and reused. The title status is set to false after show on every
     * call.
     */
    private void showValidateDialog() {
        if (validateDialog == null) {
            validateDialog = new MaterialValidateDialog(this);
        }
        validateDialog.show();
        validateDialog.setTitleStatus(false);
    }

    /**
     * Registered as sharePanel's dismiss listener, so the window returns to full opacity whenever
     * the panel closes.
     */
    private void resetWindowAlpha() {
        setWindowAlpha(1);
    }

    /**
     * Called with 0.7 when the overflow panel opens and with 1 when it is dismissed.
     * FLAG_DIM_BEHIND is added on every call.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * Sets the counter from the zero-based index, so index 1 of 3 images shows "2/3". It then
     * loads that path with the launcher icon as placeholder. The loading indicator shown here is
     * hidden only when the progress listener reports isDone.
     */
    public void showImage(int index) {
        showLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCountView.setText((index + 1) + "/" + (lastPageIndex + 1));
                if (imagePaths != null) {
                    mQrLayout.loadUrlWithPlaceholder(imagePaths.get(index),
                                                     R.drawable.ic_launcher)
                             .setProgressListener(new ProgressListener() {
                                 @Override
                                 public void onProgress(int percent, boolean isDone,
                                                        GlideException exception) {
                                     Logger.error(isDone + ":图片进度：" + percent);
                                     if (isDone) {
                                         hideLoading();
                                     }
                                 }
                             });
                }
            }
        });
    }

    /**
     * Zero-based index of the last image, that is size minus one. It is set only by setImagePaths
     * and is used by next and previous as the upper bound.
     */
    private int lastPageIndex;

    public void setMaterialDetail(MaterialDetailEntity materialDetail) {
        this.materialDetail = materialDetail;
    }

    /**
     * Zero-based index of the image on screen. next and previous move it by one and clamp it to
     * 0..lastPageIndex.
     */
    private int pageIndex = 0;

    /**
     * A null or empty list is ignored, which leaves any earlier images, the counter and the
     * indices unchanged. For 3 images the view resets to index 0, lastPageIndex becomes 2, the
     * counter shows "1/3" and the first image loads.
     */
    public void setImagePaths(List<String> images) {
        if (images != null && images.size() > 0) {
            pageIndex = 0;
            imagePaths = images;
            lastPageIndex = images.size() - 1;
            mCountView.setText((pageIndex + 1) + "/" + (lastPageIndex + 1));
            showLoading();
            mQrLayout.loadUrlWithPlaceholder(images.get(0), R.drawable.ic_launcher)
                     .setProgressListener(new ProgressListener() {
                         @Override
                         public void onProgress(int percent, boolean isDone, GlideException exception) {
                             if (isDone) {
                                 hideLoading();
                             }
                         }
                     });
            // With one image, both buttons are black. Otherwise the previous button is black
            // because the view is on the first page, and the next button takes the theme colour.
            if (imagePaths != null && imagePaths.size() == 1) {
                upBtn.setTextColor(getResources().getColor(R.color.black));
                nextBtn.setTextColor(getResources().getColor(R.color.black));
            } else {
                upBtn.setTextColor(getResources().getColor(R.color.black));
                nextBtn.setTextColor(Color.parseColor(
                    AppConstants.ThemeConfig.themeColorValue));
            }
        }
    }

    /**
     * Toggles between the error layout and the WebView. In both cases the background becomes
     * white, which replaces the theme colour set in initEvents.
     */
    public void setErrorVisible(boolean visible) {
        mErrLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        mHyWebView.setVisibility(visible ? View.GONE : View.VISIBLE);
        mainLayout.setBackgroundResource(R.color.white);
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    /**
     * false leaves the title bar untouched. The list is cleared first, so repeated calls do not
     * add the same items twice.
     */
    public void setShareMenuItems(boolean isShow) {
        if (isShow) {
            sharePanelItems.clear();
            // The QR item is added in data mode or when the presenter's state is "2". The
            // footprint item is added only for state "2". The delete item is always added.
            if (presenter.isDataMode() || "2".equals(presenter.getState())) {
                sharePanelItems.add(new SharePanelEntity(R.drawable.qrcode_gray, "二维码"));//二维码
            }
            if ("2".equals(presenter.getState())) {
                sharePanelItems.add(new SharePanelEntity(R.drawable.footprint_icon, "足迹"));
            }
            sharePanelItems.add(new SharePanelEntity(R.drawable.delete, "删除"));
            mTitleBar.setRightIamg(R.drawable.stillmore);
            // The listener reads sharePanelItems when it is tapped, so a later call to this method
            // changes what the panel shows without binding the listener again.
            mTitleBar.setRightBtnOnClickListen(new TitleBar.RightClickListener() {
                @Override
                public void rightBtnOnClick() {
                    setWindowAlpha(0.7f);
                    sharePanel.showShareList(mTitleBar, sharePanelItems);
                }
            });
        }
    }

    /**
     * Returns the content layout resource for this screen to the base class.
     */
    @Override
    protected int showEmptyView() {
        return R.layout.activity_material_detail;
    }

    /**
     * Does nothing if the WebView is not bound.
     */
    public void loadWebUrl(String url) {
        if (mHyWebView != null) {
            mHyWebView.loadUrl(url);
        }
    }

    @Override
    public void initEvents() {
        // super.initEvents runs before any bound view is touched here.
        super.initEvents();
        mainLayout.setBackgroundColor(
            Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
        mTitleBar.setRightTextEnable(false);
        // JavaScript is on, caching is off so every load goes to the network, and the page is
        // fitted to the screen width in a single column. Pinch zoom works without the on-screen
        // zoom buttons.
        WebSettings webSettings = mHyWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // it to an external browser. super returns false, so the WebView loads each URL itself.
        mHyWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        //设置加载图片
        webSettings.setBlockNetworkImage(false);
        // Only above LOLLIPOP; this lets http images and media load inside https pages, while
        // scripts and other active content over http stay blocked.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The panel reports taps by label to handleShareItem and restores window opacity when
        // dismissed.
        sharePanel = new SharePopupWindow(this, this::handleShareItem);
        sharePanel.setOnDismissListener(this::resetWindowAlpha);

    }

    public void setTitleText(String title) {
        mTitleBar.setTitle(title);
    }

    /**
     * For 3 images (lastPageIndex 2), pressing next from index 0 moves to 1, loads it and colours
     * both buttons with the theme. Pressing again moves to 2, where next turns black. A further
     * press gives 3, which is clamped back to 2 without loading anything.
     */
    @OnClick(R.id.nextBtn)
    public void next() {

        pageIndex++;
        Logger.error("nextBtn------>" + pageIndex);
        if (pageIndex <= lastPageIndex) {
            showImage(pageIndex);
            nextBtn.setTextColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));

            if (pageIndex < lastPageIndex && pageIndex > 0) {
                upBtn.setTextColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
            } else {
                nextBtn.setTextColor(getResources().getColor(R.color.black));
                upBtn.setTextColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
            }

        } else {
            pageIndex = lastPageIndex;
            if (imagePaths != null && imagePaths.size() > 1) {
                nextBtn.setTextColor(getResources().getColor(R.color.black));
                upBtn.setTextColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
            }
        }
    }

    /**
     * The mirror of next. Moving from 2 to 1 colours both buttons with the theme, moving to 0
     * turns previous black, and going below 0 resets to 0 without reloading.
     */
    @OnClick(R.id.upBtn)
    public void previous() {
        pageIndex--;
        Logger.error("upBtn------>" + pageIndex);
        if (pageIndex >= 0) {
            showImage(pageIndex);
            upBtn.setTextColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));

            if (pageIndex < lastPageIndex && pageIndex > 0) {
                nextBtn.setTextColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
            } else {
                upBtn.setTextColor(getResources().getColor(R.color.black));
                nextBtn.setTextColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
            }
        } else {
            pageIndex = 0;
            if (imagePaths != null && imagePaths.size() > 1) {
                upBtn.setTextColor(getResources().getColor(R.color.black));
                nextBtn.setTextColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
            }
        }
    }

    @OnClick(R.id.qr_layout)
    public void qrLayoutClick() {


    }

    /**
     * Submits the material id held by the presenter again from the error layout.
     */
    @OnClick(R.id.resubmit)
    public void resubmit() {
        presenter.submitMaterial(presenter.getMaterialId());
    }
}
