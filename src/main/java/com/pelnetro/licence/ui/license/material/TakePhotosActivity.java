/*
 * Camera screen for taking material photos in single or multiple mode. In initEvents each capture
 * saves the bitmap as a timestamped PNG and records its path, either as the one current photo or
 * appended to photoPaths, then flies an icon toward the right button, whose badge shows the count.
 * Confirming opens the material image gallery with the collected paths and the presenter's catalog
 * type and id, then finishes. Camera and storage permissions are checked at the end of initEvents,
 * and the camera view resumes only while hasPermission is true.
 */
package com.pelnetro.licence.ui.license.material;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.camera.JCameraView;
import com.pelnetro.licence.ui.license.material.gallery.MaterialImageGalleryActivity;
import com.pelnetro.licence.util.AnimHelper;
import com.pelnetro.licence.util.DateUtil;
import com.pelnetro.licence.util.FileUtils2;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.view.BadgeHelper;
import jcamera.JCameraListener;
import jcamera.ShowImageListener;

import java.io.File;
import java.util.ArrayList;

public class TakePhotosActivity extends BaseActivity<TakePhotosPresenter> {
    @BindView(com.eldero.android.product.R.style.dialogAnim)
    ImageView rightBtn;
    @BindView(R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Title)
    ImageView backBtn;
    @BindView(com.eldero.android.product.R.style.PageMainBgThemeBlue)
    JCameraView jCameraView;

    /**
     * Request code for the permission dialog, compared again in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE = 100;
    /**
     * Gates jCameraView.resume in onResume. It stays false until both permissions are known to be
     * granted.
     */
    private boolean hasPermission = false;


    /**
     * Collects paths in multiple mode. In single mode confirm refills it with just
     * currentPhotoPath.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();

    private AnimHelper animHelper;
    private ImageView animImageView;
    private BadgeHelper badgeHelper;
    /**
     * Single mode is assumed until the camera view reports a switch through onSwitchMode.
     */
    private boolean singleMode = true;
    private String currentPhotoPath;

    /**
     * 跳转拍照
     */
    public static void start(Context context, String catalogType, String catalogId) {
        Intent intent = new Intent(context, TakePhotosActivity.class);
        intent.putExtra("catalogType", catalogType);
        intent.putExtra("catalogId", catalogId);
        context.startActivity(intent);
    }

    private void requestPermissions() {
        // Below API 23 (M), permissions are granted at install time, so hasPermission is set
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断权限
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                //已有权限
                hasPermission = true;
            } else {
                // The request order matters to onRequestPermissionsResult: index 0 is storage and
                // index 1 is camera.
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                }, REQUEST_CODE);

                // Stays false until the user answers; onRequestPermissionsResult then sets it and
                // calls onResume.
                hasPermission = false;
            }

        } else {
            hasPermission = true;
        }
    }


    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.activity_takephotos;
    }

    @Override
    public void initEvents() {
        super.initEvents();

        badgeHelper = new BadgeHelper(this).setType(1).setOverlap(false);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //设置视频保存路径
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void onCapture(Bitmap bitmap, View view) {
                Log.i("JCameraView", "bitmap = " + bitmap.getWidth());
                // The saved path is rebuilt from the EXTERNAL_STORAGE environment variable plus
                // /EZT/ and the same file name. This folder must match where FileUtils2.saveBitmap
                // writes, or the recorded path points nowhere.
                String fileName = DateUtil.getCurrentTimeString() + ".png";
                FileUtils2.saveBitmap(bitmap, fileName, TakePhotosActivity.this);
                String filePath = System.getenv("EXTERNAL_STORAGE") + "/EZT/" + fileName;
                // Multiple mode appends each shot. Single mode keeps only the latest one and
                // replaces any earlier capture.
                if (!singleMode) {
                    photoPaths.add(filePath);
                } else {
                    currentPhotoPath = filePath;
                }
                // The path is recorded before the animation starts, so the count read when it ends
                // includes this photo.
                startAnim(view);
            }

            @Override
            public void onRecord(String url, Bitmap firstFrame) {

            }
        });

        //初始化Badge
        badgeHelper.bindToTarget(rightBtn);
        badgeHelper.setBadgeNumber(0);
        jCameraView.setShowImageListener(new ShowImageListener() {
            @Override
            public void onClear() {
                // Clears the state of both modes and resets the badge to 0.
                photoPaths.clear();
                badgeHelper.setBadgeNumber(0);
                currentPhotoPath = null;
            }

            @Override
            public void onConfirm(View view) {
                if (!singleMode) {
                    // In multiple mode with no photos the gallery is skipped, but the screen still
                    // finishes below.
                    if (photoPaths.size() > 0) {
                        badgeHelper.setBadgeNumber(0);
                        MaterialImageGalleryActivity.start(TakePhotosActivity.this, photoPaths, presenter.getCatalogType(), presenter.getCatalogId());
                    }
                } else {
                    // Single mode sends a one-item list holding the latest capture.
                    photoPaths.clear();
                    photoPaths.add(currentPhotoPath);
                    MaterialImageGalleryActivity.start(TakePhotosActivity.this, photoPaths, presenter.getCatalogType(), presenter.getCatalogId());
                }

                // Runs on every confirm, whichever branch was taken.
                finish();
            }

            @Override
            public void onSwitchMode(boolean singleMode) {
                // The parameter has the same name as the field, so the field is set through
                // TakePhotosActivity.this.
                TakePhotosActivity.this.singleMode = singleMode;
                // In single mode the badge and the right button are hidden; in multiple mode both
                // are shown.
                if (singleMode) {
                    badgeHelper.setVisibility(View.GONE);
                    if (rightBtn.getVisibility() != View.GONE) {
                        rightBtn.setVisibility(View.GONE);
                    }
                } else {
                    badgeHelper.setVisibility(View.VISIBLE);
                    if (rightBtn.getVisibility() != View.VISIBLE) {
                        rightBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        //权限申请
        requestPermissions();
    }

    public ArrayList<File> getPhotoFiles() {
        // Maps each collected path to a File without checking that it exists. An empty list gives
        // an empty result.
        ArrayList<File> files = new ArrayList<File>();
        for (String photoPath : photoPaths) {
            files.add(new File(photoPath));
        }
        return files;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the camera whenever the screen leaves the foreground; onResume starts it again
        // only with permission.
        jCameraView.pause();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE
                && grantResults.length >= 1) {
            // Indexes follow the order requested in requestPermissions: 0 is storage and 1 is
            // camera.
            boolean WRITE_EXTERNAL_STORAGE = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean CAMERA = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            // size counts denied permissions. For example, storage granted and camera denied gives
            // 1, which shows the settings hint and closes the screen.
            int size = 0;
            if (!WRITE_EXTERNAL_STORAGE) size++;
            if (!CAMERA) size++;
            Logger.error("siez:" + size);

            if (size == 0) {
                hasPermission = true;
                // onResume is called directly so the camera starts right away now that
                // hasPermission is true.
                onResume();
            } else {
                Toast.makeText(this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                finish();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasPermission) {
            jCameraView.resume();
        }
    }

    //处理动效
    public void startAnim(View photoImageView) {
        int[] to = new int[2];
        int[] from = new int[2];
        // Both positions are window coordinates, taken from the captured view and the right
        // button, and serve as the start and end points of the flying icon.
        photoImageView.getLocationInWindow(from);
        rightBtn.getLocationInWindow(to);
        animImageView = new ImageView(this);
        animImageView.setImageResource(R.drawable.camare_right);
        // A new helper and a new image view are made for each capture.
        animHelper = new AnimHelper();
        animHelper.start(this, animImageView, from, to);
        animHelper.setAnimListener(new AnimHelper.AnimListener() {
            @Override
            public void onStart(AnimHelper animHelper) {

            }

            @Override
            public void onEnd(AnimHelper animHelper) {
                // The badge takes photoPaths.size() when the icon lands. In single mode captures
                // are not added to the list, and the badge is hidden there.
                badgeHelper.setBadgeNumber(photoPaths.size());
            }
        });

    }


}
