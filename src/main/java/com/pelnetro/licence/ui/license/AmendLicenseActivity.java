/*
 * Screen for submitting a correction to a licence: it shows the licence's fields, collects a
 * remark of up to 200 characters and up to three camera photos, and hands them to the presenter.
 * Photos flow from addImage, which checks the presenter's count, through requestCameraPermission,
 * which asks EasyPermissions for camera and storage access, to openCamera, which writes to a
 * timestamped file and starts the camera with request code 202. onActivityResult then adds a
 * removable thumbnail and registers the path with the presenter. The presenter's image list and
 * the children of mImageLayout are kept in step, and updateSubmitState enables submit only when a
 * remark and at least one photo both exist. imageFile is shared between openCamera and
 * onActivityResult and is saved across recreation.
 */
package com.pelnetro.licence.ui.license;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.LicenseSurfaceEntity;
import com.pelnetro.licence.util.ImageUtils;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.DeleteImageView;
import com.pelnetro.licence.view.DzButton;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.dialog.DialogClickListener;
import com.pelnetro.licence.view.dialog.ZDDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 证照纠错
 */

public class AmendLicenseActivity extends BaseActivity<AmendLicensePresenter> implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    @BindView(R.id.lab1)
    TextView mLab1;
    @BindView(R.id.nameContent1)
    TextView mNameContent1;
    @BindView(R.id.lab2)
    TextView mLab2;
    @BindView(R.id.nameContent2)
    TextView mNameContent2;
    @BindView(R.id.lab3)
    TextView mLab3;
    @BindView(R.id.nameContent3)
    TextView mNameContent3;
    @BindView(R.id.lab4)
    TextView mLab4;
    @BindView(R.id.nameContent4)
    TextView mNameContent4;
    @BindView(R.id.licenName)
    TextView liceName;
    @BindView(R.id.licenNum)
    TextView mLinceNum;
    @BindView(R.id.imageLayout)
    LinearLayout mImageLayout;
    @BindView(R.id.remark)
    EditText mRemark;
    @BindView(R.id.textSize)
    TextView mTextSize;
    @BindView(R.id.head)
    LinearLayout head;
    @BindView(R.id.licenNames)
    TextView licenNames;
    @BindView(R.id.imgSize)
    TextView imgSize;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.submit)
    DzButton submit;
    @BindView(R.id.addImage)
    ImageView mAddImage;

    private static final int CAMERA_REQUEST_CODE = 1000;
    /**
     * Both permissions are requested together, because the camera writes its output to a file
     * under external storage.
     */
    String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set from onPermissionsGranted; from there the camera opens only when both flags are true.
     */
    private boolean cameraGranted = false;// 摄像头权限
    private boolean storageGranted = false;// 存储权限
    private LicenseSurfaceEntity license;// 当前证照
    private Uri imageUri;
    /**
     * Target file of the pending capture: openCamera sets it and onActivityResult reads it, so it
     * must survive recreation (see onSaveInstanceState).
     */
    private File imageFile;

    /**
     * Starts this screen with the licence under the "data" extra and the id under "id".
     */
    public static void launch(Context context, LicenseSurfaceEntity license,String id) {
        Intent intent = new Intent(context, AmendLicenseActivity.class);
        intent.putExtra("data", license);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    private void openCamera() {
        // Photos go to a myimage folder at the external storage root; mkdirs creates any missing
        // parents, and its result is not checked.
        File path = new File(Environment.getExternalStorageDirectory(), "myimage");
        if (!path.exists()) {
            path.mkdirs();
        }
        //创建当前时间的图片文件
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        String time = simpleDateFormat.format(date);
        imageFile = new File(path, time + ".jpg");
        if (!imageFile.exists()) {
            // If the file can't be created, the camera is not started, but imageFile already holds
            // the new path.
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.show("图片文件创建失败");
                return;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A file Uri passed as EXTRA_OUTPUT makes the camera app write the full-size image into
        // imageFile rather than return a thumbnail.
        imageUri = Uri.fromFile(imageFile);
        //将uri存到相机
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // 202 is the request code that onActivityResult matches on.
        startActivityForResult(intent, 202);
    }


    private void updateAddImageVisibility() {
        // Hides the add button once the presenter holds three images: count 3 gives GONE, count 2
        // gives VISIBLE.
        if (presenter.getImageCount() >= 3) {
            mAddImage.setVisibility(View.GONE);
        } else {
            mAddImage.setVisibility(View.VISIBLE);
        }
    }

    @AfterPermissionGranted(CAMERA_REQUEST_CODE)
    private void requestCameraPermission() {
        // If either permission is missing, EasyPermissions shows the rationale and asks for both;
        // otherwise the camera opens at once.
        if (!EasyPermissions.hasPermissions(this, cameraPermissions)) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.camera_file),
                    CAMERA_REQUEST_CODE,
                    cameraPermissions);
        } else {
            openCamera();
        }
    }

    @OnTextChanged(value = R.id.remark, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void OnTextChanged() {
        // Shows the length as n/200, so 37 characters give "37/200"; anything longer is shown as
        // "200/200".
        if (mRemark.getText().length() <= 200) {
            mTextSize.setText(mRemark.getText().length() + "/200");
        } else {
            mTextSize.setText("200/200");
        }
        // Runs on every edit so that submit tracks whether the remark is empty.
        updateSubmitState();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Color.parseColor throws IllegalArgumentException if the theme colour string can't be
        // parsed.
        head.setBackgroundColor(Color.parseColor(AppConstants.ThemeConfig.themeColorValue));
        titleBar.setBackOnClickListen(new TitleBar.BackClickListener() {
            @Override
            public void backOnClick() {
                // Asks before leaving when there is a non-blank remark or at least one photo. The
                // photo count is the layout's child count minus one, so 3 children mean 2 photos.
                if (mRemark.getText().toString().trim().length() > 0 || (mImageLayout.getChildCount() - 1) > 0) {
                    // The dialog's listener finishes the activity, which drops the remark and
                    // photos without saving them.
                    new ZDDialog.Builder(AmendLicenseActivity.this)
                            .setCancelable2(false)
                            .setCanceledOnTouchOutside2(false)
                            .setContentText(getString(R.string.is_jiucuo))
                            .setContentGravity(Gravity.CENTER)
                            .setContentColor("#191919")
                            .setCancelText("取消")
                            .setCancelColor("#191919")
                            .setConfirmText("放弃")
                            .setConfirmColor(AppConstants.ThemeConfig.themeColorValue)
                            .setTwoButtonListener(new DialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }).build();
                } else {
                    finish();
                }
            }
        });
        // Limits input to 200 characters as it is typed, matching the counter and the length check
        // in submit.
        InputFilter[] filters = {new InputFilter.LengthFilter(200)};
        mRemark.setFilters(filters);
        // Sets the disabled state at the start, before any text or photo exists.
        updateSubmitState();

    }

    @Override
    protected int showEmptyView() {
        return R.layout.amend_license_activity;
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    /**
     * Fills the header and the four label/value rows from the licence and keeps it for getDept; a
     * null argument leaves the views and the field unchanged.
     */
    public void bindLicense(LicenseSurfaceEntity license) {
        if (license != null) {
            this.license = license;
            licenNames.setText(license.licenseName);
            liceName.setText(license.licenseName);
            mLinceNum.setText("编号  " + license.licenseNumber);
            mLab1.setText("持证人：");
            mNameContent1.setText(license.holder);
            mLab2.setText("发证机关：");
            mNameContent2.setText(license.dept);
            mLab3.setText("发证日期:");
            mNameContent3.setText(license.validTimeBegin);
            mLab4.setText("有效日期:");
            mNameContent4.setText(license.validTimeEnd);
        }
    }

    /**
     * 添加图片
     */
    @OnClick(R.id.addImage)
    public void addImage() {
        // Allows a new capture only while the presenter holds fewer than three images, the same
        // limit used by updateAddImageVisibility.
        if (presenter.getImageCount() <= 2) {
            requestCameraPermission();
        } else {
            ToastUtil.show("最多只能上传3张图片");
        }
    }

    /**
     * Reads the department of the licence stored by bindLicense, so bindLicense must first have
     * run with a non-null licence.
     */
    public String getDept(){
        return license.dept;
    }

    /**
     * 提交按钮状态
     */
    public void updateSubmitState() {

        // Enabled only when the remark has at least one character, where whitespace counts, unlike
        // in the back check, and at least one photo is in the layout.
        if (mRemark.getText().length() > 0 && (mImageLayout.getChildCount() - 1) > 0) {
            submit.setEnabled(true);
            submit.setBackgroundResource(R.drawable.login_btn_bg);
        } else {
            submit.setEnabled(false);
            submit.setBackgroundResource(R.drawable.button_unclick_style);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending capture path so that onActivityResult can still find the file if the
        // activity is recreated while the camera app is in front.
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key leaves imageFile as it is.
        String savedPath = savedInstanceState.getString("imageFile");
        if (savedPath != null) {
            imageFile = new File(savedPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed captures add nothing, and the file created in openCamera stays in
        // place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 202: {
                    // 当sd卡存在或可读写
                    if (!Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        Log.i("TestFile",
                                "SD card is not avaiable/writeable right now.");
                        break;
                    }
                    // Uses the path set by openCamera or restored from saved state; imageFile must
                    // be non-null here.
                    final String path = imageFile.getAbsolutePath();

                    //处理显示图片
                    ImageUtils.compressInBackground(path);
                    Logger.log("path:----------->" + path);
                    final DeleteImageView imageView = new DeleteImageView(AmendLicenseActivity.this);
                    imageView.loadImage(path, R.drawable.icon_stub);
                    // Tapping a thumbnail removes it from the layout and its path from the
                    // presenter, then refreshes the n/3 counter, the submit button and the add
                    // button.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mImageLayout.removeView(imageView);
                            //移除此位置的图片
                            presenter.removeImage(path);
                            imgSize.setText((mImageLayout.getChildCount() - 1) + "/3");
                            updateSubmitState();
                            updateAddImageVisibility();
                        }
                    });
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = 5;
                    params.leftMargin = 10;
                    params.bottomMargin = 5;
                    params.rightMargin = 10;
                    // Index 0 puts the newest photo first.
                    mImageLayout.addView(imageView, 0, params);
                    // Registering the path with the presenter right after adding the view keeps
                    // the two counts in step: after the first photo the layout has 2 children and
                    // the counter shows "1/3".
                    presenter.addImage(path);
                    imgSize.setText((mImageLayout.getChildCount() - 1) + "/3");
                    updateSubmitState();
                    updateAddImageVisibility();

                    break;
                }
            }

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial leads to the settings dialog; an ordinary denial just leaves the
        // camera closed.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("必须权限")
                    .setRationale("没有摄像头或存储空间权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                    .build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Marks each granted permission by name and calls openCamera once both flags are set.
        for (String perm : perms) {
            if (Manifest.permission.CAMERA.equals(perm)) {
                cameraGranted = true;
            } else if (Manifest.permission.CAMERA.equals(perm)) {
                storageGranted = true;
            }
            if (cameraGranted && storageGranted) {
                openCamera();
            }
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and, when all are granted, the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 提交
     */
    @OnClick(R.id.submit)
    public void submit() {
        // Sends the remark with two spaces appended when it has 1 to 200 characters; photos are
        // not passed here, because the presenter already holds their paths from addImage.
        if (mRemark.getText().toString().length() > 0 && mRemark.getText().length() <= 200) {
            presenter.submitAmend(mRemark.getText().toString() + "  ");
        }
    }
}
