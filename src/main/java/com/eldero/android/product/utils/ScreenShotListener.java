/*
 * Reports new screenshots by watching the internal and external image collections of the media
 * store. Each change calls handleChange. It reads the newest row by DATE_ADDED and accepts it only
 * if it was added within 10 seconds and is not the path last reported. Its lowercased path must
 * also contain one of KEYWORDS. The started flag makes startListener and stopListener safe to
 * repeat, but stopListener must be called to unregister the observers.
 */
package com.eldero.android.product.utils;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the media store while started and reports a new image whose path looks like a screenshot
 * taken in the last few seconds.
 */
public class ScreenShotListener {
    /**
     * Matched as substrings of the lowercased file path, so a folder name alone can match.
     * Lowercasing leaves the last entry unchanged.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"};
    private final Activity activity;
    private final ContentObserver internalObserver;
    private final ContentObserver externalObserver;
    private OnScreenShotListener listener;
    /**
     * Path of the last reported screenshot. A later notification whose newest row is still this
     * file is dropped, so one screenshot is reported once.
     */
    private String lastPath;
    private boolean started;

    public interface OnScreenShotListener {
        void onScreenShot(String picPath);
    }

    public ScreenShotListener(Activity activity) {
        this.activity = activity;
        // A main-looper handler delivers onChange, and so the query and the listener call, on the
        // main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListener() {
        if (activity == null || started) {
            return;
        }
        started = true;
        // With notifyForDescendants false, only changes reported on these collection URIs
        // themselves, or their ancestors, reach the observers.
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, internalObserver);
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, externalObserver);
    }

    public void stopListener() {
        if (activity == null || !started) {
            return;
        }
        started = false;
        activity.getContentResolver().unregisterContentObserver(internalObserver);
        activity.getContentResolver().unregisterContentObserver(externalObserver);
    }

    private void handleChange(Uri uri) {
        String[] columns = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
        // Sorting by DATE_ADDED descending makes the first row the newest image.
        // Try-with-resources closes the cursor on every return path.
        try (Cursor cursor = activity.getContentResolver().query(uri, columns, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " desc")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long added = cursor.getLong(1);
            if (path == null || path.equals(lastPath)
                    || Math.abs(System.currentTimeMillis() / 1000 - added) > 10) {
                return;
            }
            String lower = path.toLowerCase();
            for (String keyword : KEYWORDS) {
                if (lower.contains(keyword)) {
                    // Updated only on a match, so non-screenshot images never block a later
                    // report.
                    lastPath = path;
                    if (listener != null) {
                        listener.onScreenShot(path);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            // Any failure of the query or cursor is printed, and that change is ignored.
            e.printStackTrace();
        }
    }

    private class MediaObserver extends ContentObserver {
        private final Uri uri;

        MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Queries the collection this observer was made for, not the URI passed with the
            // change.
            handleChange(uri);
        }
    }
}
