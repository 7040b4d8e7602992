/*
 * A single shared instance keeps the pending callback and a weak reference to the requesting
 * activity between request and handleResult. request checks each permission first and answers at
 * once when none is missing. Otherwise it starts HelpActivity with the missing permissions and the
 * request code, and the outcome is reported when handleResult is later called. Only one request
 * can be pending, since a new one replaces the stored callback.
 */
package com.pelnetro.licence.util.permissionUtil;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions through HelpActivity: request asks for what is missing and reports the
 * outcome to the callback; HelpActivity hands the system's answer back through handleResult.
 */
public final class PermissionHelper {
    /**
     * handleResult compares against this code so that results for any other request are dropped.
     */
    private static final int REQUEST_CODE = 0x2a;
    private static final PermissionHelper INSTANCE = new PermissionHelper();
    private PermissionCallback callback;
    /**
     * Held weakly so a pending request does not keep a destroyed activity in memory. It is used
     * only to ask whether a rationale should be shown.
     */
    private WeakReference<Activity> activity;

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    /** Camera and storage, the pair the material photos need. */
    public static boolean hasPermissions(Context context) {
        return granted(context, Manifest.permission.CAMERA) && granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void request(Activity activity, String[] permissions, PermissionCallback callback) {
        callback.onStart();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!granted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // When nothing is missing, onGranted receives the full requested array and no activity
            // is started.
            callback.onGranted(permissions);
            callback.onFinish();
            return;
        }
        this.callback = callback;
        this.activity = new WeakReference<>(activity);
        // Only the missing permissions go to HelpActivity, so a later onGranted lists those and
        // not the whole original request.
        activity.startActivity(new Intent(activity, HelpActivity.class)
                .putExtra("permissions", missing.toArray(new String[0]))
                .putExtra("requestCode", REQUEST_CODE));
    }

    public void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        // The callback is taken and cleared before any check, so each request is answered at most
        // once and a repeated result finds nothing to answer.
        PermissionCallback cb = callback;
        Activity host = activity == null ? null : activity.get();
        callback = null;
        if (cb == null || requestCode != REQUEST_CODE) {
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean neverAsk = false;
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching entry in grantResults, as when a request comes back
            // with empty results, counts as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // If the system no longer wants a rationale for a denied permission, the user has
                // chosen not to be asked again. One such permission is enough to report
                // onNeverAskAgain for the whole denied set. Without a live activity this cannot be
                // checked, and the outcome falls back to onDenied.
                neverAsk |= host != null && !ActivityCompat.shouldShowRequestPermissionRationale(host, permissions[i]);
            }
        }
        String[] deniedArray = denied.toArray(new String[0]);
        if (denied.isEmpty()) {
            cb.onGranted(permissions);
        } else if (neverAsk) {
            cb.onNeverAskAgain(deniedArray);
        } else {
            cb.onDenied(deniedArray);
        }
        cb.onFinish();
    }
}
