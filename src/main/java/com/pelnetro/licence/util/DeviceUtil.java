/*
 * Collects device identifiers. The Android ID is read through the context from DzzzApplication,
 * brand and model come from Build, and the IP address comes from NetworkUtil.
 */
package com.pelnetro.licence.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.pelnetro.licence.DzzzApplication;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** ANDROID_ID, or "" before the SDK has a context. */
    public static String getDeviceId() {
        Context context = DzzzApplication.getContext();
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getIpAddress() {
        return NetworkUtil.getIpAddress();
    }

    /** Device id, falling back to brand and model. */
    public static String getClientMachineId() {
        String id = getDeviceId();
        // An empty Android ID, for example before DzzzApplication has a context, is replaced by
        // brand and model joined with no separator. That fallback is the same for every device of
        // one model.
        return TextUtils.isEmpty(id) ? getDeviceBrand() + getDeviceModel() : id;
    }
}
