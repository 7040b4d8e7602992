/*
 * Shows captured image paths as a horizontally paged gallery with a position counter. On submit it
 * compresses the images with Luban and hands the results to the presenter for upload. The
 * presenter then drives the upload dialog through showUploadText, setUploadMax, setUploadProgress
 * and dismissUploadDialog, so showUploadDialog must run first. Launch data arrives through extras
 * written by start(): initEvents reads the paths here, and the presenter reads the catalog type
 * and id. An EventBus event with code close_view finishes the screen.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldero.android.product.R;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.dialog.DialogClickListener;
import com.pelnetro.licence.view.dialog.ZDDialog;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 作用描述  上传图片分页查看
 */

@SetEventBus
public class MaterialImageGalleryActivity extends BaseActivity<MaterialImageGalleryPresenter> {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.index)
    TextView mIndex;
    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;
    private ArrayList<String> imagePaths;
    private UploadProgressDialog uploadDialog;
    private PageSnapHelper pageSnapHelper;

    @Override
    public void initEvents() {
        super.initEvents();
        // This may be null when the extra is missing, and initView then skips the adapter and
        // pager setup.
        imagePaths = getIntent().getStringArrayListExtra("imageData");
        initView();
    }

    private void initView() {
        mTitleBar.setBackOnClickListen(new TitleBar.BackClickListener() {
            @Override
            public void backOnClick() {
                // Going back asks for confirmation first. The screen closes only through the
                // dialog's two-button listener, which calls finish().
                new ZDDialog.Builder(MaterialImageGalleryActivity.this)
                        .setTitleRounded(false)
                        .setTitleVisible(false)
                        .setContentText(getString(com.pelnetro.licence.R.string.material_text))
                        .setContentGravity(Gravity.CENTER)
                        .setContentColor("#191919")
                        .setConfirmText("取消")
                        .setConfirmColor("#191919")
                        .setCancelText("放弃").setCancelColor(AppConstants.ThemeConfig.themeColorValue)
                        .setTwoButtonListener(new DialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        })
                        .build();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        if (imagePaths != null) {
            mIndex.setText("已拍摄材料(1/" + imagePaths.size() + ")");
            mRecyclerView.setAdapter(new MaterialImageGalleryAdapter(this, imagePaths));
            //初始化RecyclerView的监听器
            pageSnapHelper = new PageSnapHelper();
            // The pager starts at page 0, matching the "1/" label set just above.
            pageSnapHelper.setCurrentPage(0);
            pageSnapHelper.setOnPageChangeListener(new PageSnapHelper.OnPageChangeListener() {
                @Override
                public void onPageSelected(final int position) {
                    // The update is posted to the label's queue so the text changes on the UI
                    // thread. Positions are 0-based, so page index 2 of 5 images shows 3/5.
                    mIndex.post(new Runnable() {
                        @Override
                        public void run() {
                            mIndex.setText("已拍摄材料(" + (position + 1) + "/" + imagePaths.size() + ")");
                        }
                    });
                }
            });
            pageSnapHelper.attachToRecyclerView(mRecyclerView);
        }
    }

    /**
     * 单页面跳转
     *
     * @param activity
     * @param imagePaths
     */
    public static void start(Context activity, ArrayList<String> imagePaths, String materialType, String catalogId) {
        // These extra keys must match the ones read in initEvents and in the presenter's onCreate.
        Intent starter = new Intent(activity, MaterialImageGalleryActivity.class);
        starter.putStringArrayListExtra("imageData", imagePaths);
        starter.putExtra("catalogType", materialType);
        starter.putExtra("catalogId", catalogId);
        activity.startActivity(starter);
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return com.pelnetro.licence.R.layout.material_image_gallery_activity;
    }

    public void showUploadDialog() {
        // A new dialog is built on every call. Cancelling stops the presenter's upload before
        // dismissing, and the counter starts at 0 of the image count.
        uploadDialog = new UploadProgressDialog(this);
        uploadDialog.setCancelListener(new UploadProgressDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                presenter.cancelUpload();
                uploadDialog.dismiss();
            }
        });
        uploadDialog.show();
        showUploadText(0);
    }

    /**
     * This method and the upload methods below it need showUploadDialog to have run first, because
     * uploadDialog is null until then.
     */
    public void showUploadText(int uploadedCount){
        uploadDialog.setMessage("稍等片刻,上传材料中(" +uploadedCount  + "/" + imagePaths.size() + ")");
    }

    public void setUploadMax(long max) {
        uploadDialog.setProgressMax(max);
    }

    public void setUploadProgress(int mProgress) {
        uploadDialog.setProgressValue(mProgress);
    }

    public void dismissUploadDialog() {
        uploadDialog.dismiss();
    }

    public void compressAndUpload() {
        // Compressed files go to an EZT folder under the directory named by the EXTERNAL_STORAGE
        // environment variable.
        final String path = System.getenv("EXTERNAL_STORAGE") + "/EZT/";
        final ArrayList<File> files = new ArrayList<>();
        // ignoreBy(100) sets the size threshold below which Luban leaves an image uncompressed.
        Luban.with(this)
                .load(imagePaths)
                .ignoreBy(100)
                .setTargetDir(path)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    // This runs once per compressed image. The upload starts only when the
                    // collected count equals the number of paths, so after any onError the batch
                    // is never uploaded and the user must submit again. Files arrive in completion
                    // order, and the list is local, so each submit starts empty.
                    @Override
                    public void onSuccess(File file) {
                        Logger.error("fiel:````" + file.getPath());
                        files.add(file);
                        if (files.size() == imagePaths.size()) {
                            hideLoading();
                            showUploadDialog();
                            presenter.uploadMaterial(files);
                        }
                    }

                    // A failure hides the loading view and shows a toast. Files already compressed
                    // in this round are dropped along with the local list.
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        Toast.makeText(MaterialImageGalleryActivity.this, "图片压缩失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }

    /**
     * Events arrive on the main thread, and any code other than close_view is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeView(EventEntity<Object> entity) {
        if (entity.code.equals("close_view")) {
            finish();
        }
    }

    /**
     * Each click starts a new compress-and-upload round.
     */
    @OnClick(R.id.submit)
    public void submit() {
        this.compressAndUpload();
    }
}
