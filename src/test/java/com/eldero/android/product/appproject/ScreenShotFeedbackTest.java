/*
 * Checks that the app watches the media store and offers a feedback popup only when the newest
 * image's path looks like a screenshot. A fake provider registered under the MediaStore authority
 * answers every query with one row. The test triggers the app's observer by posting change
 * notifications on the external images URI. Tapping the popup must close it and launch the
 * feedback page, seen as the last entry in the micro application context's launch list.
 */
package com.eldero.android.product.appproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.mpaas.RpcActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A screenshot taken while the app is in front offers the feedback page in a popup. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShotFeedbackTest {
    /** The device's media store: its newest image. */
    public static class MediaStoreDevice extends ContentProvider {
        /**
         * Path for the next query's row; the test sets it before each notification, so each query
         * returns whatever was written last.
         */
        static String newest;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The row holds two values, the path and then the current time in seconds, so a
            // projection of any other length makes addRow throw; the current time makes the image
            // look just taken.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{newest, System.currentTimeMillis() / 1000});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void screenshotShowsTheFeedbackPopupWhoseTapOpensTheFeedbackPage() {
        // The provider is registered before the activity starts, so the queries made after each
        // notification reach it.
        Robolectric.setupContentProvider(MediaStoreDevice.class, MediaStore.AUTHORITY);
        Activity page = AppFlow.start(new Intent(RuntimeEnvironment.getApplication(), RpcActivity.class));
        MediaStoreDevice.newest = "/sdcard/DCIM/Camera/IMG_0001.jpg";
        // A camera photo's path must not raise the popup.
        page.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        AppFlow.run(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        MediaStoreDevice.newest = "/sdcard/Pictures/Screenshots/Screenshot_0001.png";
        page.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        AppFlow.run(300);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // One click on the popup's content view both closes it and launches the feedback app,
        // checked by its app id and url parameter.
        popup.getContentView().performClick();
        assertFalse(popup.isShowing());
        List<MicroApplicationContext.Launch> launches = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getLaunches();
        MicroApplicationContext.Launch feedback = launches.get(launches.size() - 1);
        assertEquals("20000067", feedback.appId);
        assertEquals("https://app-portal.example/jmopen/webapp/html5/suggest/index.html", feedback.params.getString("url"));
    }
}
