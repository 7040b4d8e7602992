/*
 * Centred dialog that offers two ways to create a material. Scanning starts ZxingActivity. Taking
 * a photo first goes through a storage and camera permission check and then opens
 * MaterialChooseActivity. Each choice dismisses this dialog right after starting its action, so
 * the permission request and its follow-up dialogs run on the host activity. The context must be
 * an Activity, because both paths cast it.
 */
package com.pelnetro.licence.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnetro.licence.R;
import com.pelnetro.licence.ui.license.material.MaterialChooseActivity;
import com.pelnetro.licence.ui.zxing.ZxingActivity;
import com.pelnetro.licence.util.permissionUtil.PermissionCallback;
import com.pelnetro.licence.util.permissionUtil.PermissionHelper;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 选择器
 */
public class CreateMaterialDialog extends Dialog {

    /**
     * 扫码创建
     */
    private LinearLayout scanCreateLayout;
    /**
     * 拍照创建
     */
    private LinearLayout cameraCreateLayout;
    private Context context;

    public CreateMaterialDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context =context;
    }

    /**
     * 设置居中显示
     */
    private void setGravityCenter() {
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * 设置点击事件
     */
    private void setClickListeners() {
        scanCreateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZxingActivity.start((Activity) context);
                dismiss();
            }
        });
        cameraCreateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionsAndOpen();
                // Dismiss runs as soon as the check starts, not after it completes, so the
                // permission callbacks cannot rely on this dialog still being shown.
                dismiss();
            }
        });
    }

    /**
     * 检测权限打开相机
     */
    private void checkPermissionsAndOpen() {
        // If both permissions are already held, the camera screen opens at once. Otherwise storage
        // and camera are requested together, and the callback handles the outcome.
        if (PermissionHelper.hasPermissions(context)) {
            MaterialChooseActivity.start(context);
        } else {
            PermissionHelper.getInstance().request((Activity) context, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, new PermissionCallback() {
                @Override
                public void onGranted(String... permission) {
                    MaterialChooseActivity.start(context);

                }

                @Override
                public void onNeverAskAgain(String... permission) {
                    // Permanently denied: asking again would not show a prompt, so the system
                    // settings screen for the app is offered instead.
                    new AppSettingsDialog.Builder((Activity) context)
                            .setTitle("必须权限")
                            .setRationale("没有相机权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                            .build()
                            .show();
                }

                @Override
                public void onDenied(String... permission) {
                    // Plain denial: the confirm button calls checkPermissionsAndOpen again, which
                    // requests once more. This can repeat until the user grants the permissions or
                    // cancels.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("需要相机权限");
                    builder.setPositiveButton("确定",
                            (dialog, which) -> retryCheckPermissions(dialog, which));
                    builder.setNegativeButton("取消",
                            (dialog, which) -> dismissDialog(dialog, which));
                    builder.show();
                }

                // Nothing to do here, because the three callbacks above handle every outcome.
                @Override
                public void onFinish() {

                }
            });
        }

    }

    /**
     * 再次检测
     */
    private void retryCheckPermissions(DialogInterface dialog, int which) {
        checkPermissionsAndOpen();
    }

    /**
     * 关闭对话框
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * 初始化
     */
    private void initViews() {
        scanCreateLayout = (LinearLayout) findViewById(R.id.scanCreateLayout);
        cameraCreateLayout = (LinearLayout) findViewById(R.id.cameraCreateLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_material);
        initViews();
        setClickListeners();
        setGravityCenter();
    }
}
