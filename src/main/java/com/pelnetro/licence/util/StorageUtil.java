package com.pelnetro.licence.util;

import android.os.Environment;

public final class StorageUtil {
    private StorageUtil() {
    }

    /** External storage root. */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** External storage root when mounted, else the data directory. */
    public static String getStoragePath() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? getRootPath() : Environment.getDataDirectory().getAbsolutePath();
    }
}
