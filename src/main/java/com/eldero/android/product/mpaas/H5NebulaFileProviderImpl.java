package com.eldero.android.product.mpaas;

import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.alipay.mobile.nebula.provider.H5NebulaFileProvider;
import com.alipay.mobile.nebula.util.H5Log;
import com.eldero.android.complat.FBase;

import java.io.File;

public class H5NebulaFileProviderImpl implements H5NebulaFileProvider {
    private static final String TAG = "H5FileProviderImpl";

    private static Uri getUriForFileImpl(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest. getUriForFile
            // throws IllegalArgumentException for a file outside that provider's configured paths,
            // and the wrapper below turns that into a null result.
            return FileProvider.getUriForFile(FBase.getBaseApp(), "com.eldero.izhengzhou.android.fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    @Override
    public Uri getUriForFile(File file) {
        Uri uri = null;
        try {
            uri = getUriForFileImpl(file);
        } catch (Exception e) {
            H5Log.e(TAG, e);
        }
        return uri;
    }
}
