/*
 * Picks a base directory: the shared external storage root when it is mounted, otherwise the app's
 * cache directory.
 */
package com.pelnetro.licence.util;

import android.os.Environment;

import com.pelnetro.licence.DzzzApplication;

public final class StorageUtil {
    private StorageUtil() {
    }

    /** External storage root. */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** External storage root when mounted, else the app's cache directory. */
    public static String getStoragePath() {
        // Without an application context the cache directory cannot be found, so the external root
        // is returned even when it is not mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || DzzzApplication.getContext() == null) {
            return getRootPath();
        }
        return DzzzApplication.getContext().getCacheDir().getAbsolutePath();
    }
}
