/*
 * Hosts a runtime permission request. The permission names and request code arrive as intent
 * extras, the system dialog's result is handed to PermissionHelper, and the activity then
 * finishes.
 */
package com.pelnetro.licence.util.permissionUtil;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

public class HelpActivity extends Activity {

    /**
     * Falls back to request code 0x2a when the intent carries none; the permissions extra is
     * passed on as given.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void startPermissionRequest(Intent intent) {
        ActivityCompat.requestPermissions(this,
                intent.getStringArrayExtra("permissions"),
                intent.getIntExtra("requestCode", 0x2a));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped after recreation, such as a rotation, because the earlier request is still
        // pending and its result will still arrive.
        if (savedInstanceState == null) {
            startPermissionRequest(getIntent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * An intent delivered to this running activity starts another permission request with that
     * intent's extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        startPermissionRequest(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is forwarded before finish so the helper receives it; the activity has no
        // other job once the request ends.
        PermissionHelper.getInstance().handleResult(requestCode, permissions, grantResults);
        finish();
    }

}
