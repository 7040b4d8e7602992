// Stand-in for the mPaaS upgrade UpdateUtils: hands a downloaded apk to the system installer.
package com.alipay.mobile.android.security.upgrade.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.mpaas.framework.adapter.api.MPFramework;

import java.io.File;

public class UpdateUtils {
    public static void installApk(String apkPath) {
        Context context = MPFramework.getApplicationContext();
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = Build.VERSION.SDK_INT < 24 ? Uri.fromFile(file)
                : FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        context.startActivity(intent.setDataAndType(uri, "application/vnd.android.package-archive"));
    }
}
