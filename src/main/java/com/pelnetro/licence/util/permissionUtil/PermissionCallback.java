package com.pelnetro.licence.util.permissionUtil;

/**
 * Result of a PermissionHelper request.
 */
public interface PermissionCallback {
    default void onStart() {
    }

    void onGranted(String... permissions);

    /** Denied with "don't ask again": only the settings screen can grant them now. */
    void onNeverAskAgain(String... permissions);

    void onDenied(String... permissions);

    /** After the outcome, whatever it was. */
    default void onFinish() {
    }
}
