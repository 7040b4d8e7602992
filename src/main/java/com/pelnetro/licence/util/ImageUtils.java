/*
 * Shrinks stored photos in place and copies pictures into the system gallery. compressInBackground
 * starts a new thread for each call. compress is synchronized on the class, so several requests
 * run one after another. Resizing uses BitmapFactory's power-of-two sampling. The result is
 * written to a temporary file, which replaces the original only after a successful encode.
 */
package com.pelnetro.licence.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class ImageUtils {
    private static final int MAX_SIDE = 1280;

    private ImageUtils() {
    }

    /** Scales the photo at path down to at most 1280 px a side and rewrites it as JPEG, off the main thread. */
    public static void compressInBackground(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                compress(path);
            }
        }).start();
    }

    private static synchronized void compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the dimensions and allocates no pixels. A missing or
        // undecodable file leaves them non-positive, and the side check then returns silently.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        if (side <= 0) {
            return;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles until the longer side fits. A 4000 px side is tried at 4000,
        // 2000 and 1000 and stops at 4, so the result is 1000 px rather than exactly 1280. Photos
        // already 1280 px or smaller keep sample size 1 but are still re-encoded.
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return;
        }
        // Writing to path + ".tmp" first means a failed encode never leaves the original half
        // overwritten.
        File tmp = new File(path + ".tmp");
        boolean ok = false;
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception ignore) {
            ok = false;
        } finally {
            // Recycling in finally frees the pixel memory whether or not the encode succeeded.
            bitmap.recycle();
        }
        // If encoding failed or the rename did not go through, the temporary file is removed and
        // the original stays as it was.
        if (!ok || !tmp.renameTo(new File(path))) {
            tmp.delete();
        }
    }

    /** Copies the picture at uri into the gallery; returns the gallery's uri, or null. */
    public static Uri insertBitmapToGallery(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            // The gallery entry is titled with the current timestamp from DateUtil. insertImage
            // returns the new entry's uri as a string, or null when the insert fails.
            String saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                    DateUtil.getCurrentTimeString(), null);
            return saved == null ? null : Uri.parse(saved);
        } catch (Exception e) {
            return null;
        }
    }
}
