/*
 * Gathers network facts. A local IPv4 address and a hardware address come from the interface list,
 * and the connection type comes as text through NetUtil. The carrier name comes from
 * TelephonyManager, and the app's received traffic from TrafficStats. Failures in the two
 * interface scans are caught and reported as "".
 */
package com.pelnetro.licence.util;

import android.content.Context;
import android.net.TrafficStats;
import android.telephony.TelephonyManager;

import com.pelnetro.licence.DzzzApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class NetworkUtil {
    private NetworkUtil() {
    }

    /** First non-loopback IPv4 address, or "". */
    public static String getIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A colon in the text form marks an IPv6 address. The first address that is
                    // neither loopback nor IPv6 is returned, so with several interfaces, for
                    // example Wi-Fi and mobile, the system's interface order decides which one.
                    if (!address.isLoopbackAddress() && address.getHostAddress().indexOf(':') < 0) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return "";
    }

    /** "WIFI", "MOBILE", "NONE" or "UNKNOWN". */
    public static String getNetworkType() {
        NetUtil.NetState state = NetUtil.getNetState();
        // NET_WIFI, NET_MOBILE and NET_NO map to their labels. NET_UNKNOWN, which includes the
        // no-context case, falls through to UNKNOWN.
        return state == NetUtil.NetState.NET_WIFI ? "WIFI" : state == NetUtil.NetState.NET_MOBILE ? "MOBILE"
                : state == NetUtil.NetState.NET_NO ? "NONE" : "UNKNOWN";
    }

    public static String getNetworkOperator() {
        Context context = DzzzApplication.getContext();
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // "" comes back when there is no context, no telephony service or a null operator name.
        return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
    }

    /** Bytes received by the app since start, in KB. */
    public static long getSpeed() {
        Context context = DzzzApplication.getContext();
        if (context == null) {
            return 0;
        }
        // A negative total, returned when per-uid statistics are unsupported, becomes 0. Integer
        // division drops the remainder, so 2047 bytes reads as 1.
        long bytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        return bytes < 0 ? 0 : bytes / 1024;
    }

    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Interfaces without a hardware address, such as loopback, are skipped. The first
                // one that has one is returned as upper-case hex pairs.
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // A colon goes before every byte except the first, judged by whether the
                    // builder is still empty.
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignore) {
        }
        return "";
    }
}
