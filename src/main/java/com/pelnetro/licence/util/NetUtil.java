/*
 * Classifies the current connection from the active network that ConnectivityManager reports,
 * using the context held by DzzzApplication.
 */
package com.pelnetro.licence.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelnetro.licence.DzzzApplication;

public final class NetUtil {
    public enum NetState {
        NET_NO, NET_WIFI, NET_MOBILE, NET_UNKNOWN
    }

    private NetUtil() {
    }

    public static NetState getNetState() {
        Context context = DzzzApplication.getContext();
        // Without a context the state cannot be read, so it is reported as unknown rather than as
        // no network.
        if (context == null) {
            return NetState.NET_UNKNOWN;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetState.NET_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetState.NET_WIFI;
        }
        // A connected network that is neither Wi-Fi nor mobile, such as Ethernet, counts as
        // unknown.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NetState.NET_MOBILE : NetState.NET_UNKNOWN;
    }
}
