/*
 * Sends a JSON report about the host app and device to a remote /report endpoint. It sends at most
 * once per process, and not again until a server-given interval has passed. reportIfDue checks an
 * in-memory flag, then a Base64 record in SharedPreferences, then the app's manifest metadata, and
 * only then builds a ReportModel and POSTs it. A successful reply stores a new record of package
 * name, interval in milliseconds and finish time, which shouldReport reads back later. The
 * singleton keeps the prefs handle and the cached device id between calls.
 */
package com.mpaas.plus;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

public class DeviceReporter {
    private static DeviceReporter instance;
    private static final String LOG_TAG = "t";
    private static final String REPORT_RECORD_KEY = "k";

    private boolean reported = false;
    private SharedPreferences prefs;
    private String deviceId;

    private DeviceReporter() {
    }

    static DeviceReporter getInstance() {
        if (instance == null) {
            instance = new DeviceReporter();
        }
        return instance;
    }

    /**
     * Returns false only when the parsed host contains the listed domain. An unparsable URL or a
     * URL with no host, such as "gateway" with no scheme, keeps the default of true.
     */
    private boolean isPublicUrl(String url) {
        boolean good = true;
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (host != null) {
                good = !host.contains("alipay.com");
            }
        } catch (Exception e) {
            /* ignore */
        }
        return good;
    }

    /**
     * Only the first non-empty metadata value is checked, tried in the order logging.gateway,
     * mpaasapi, mobile.gw. A true result makes reportIfDue skip. No matching key gives false, and
     * so does missing metadata, because the resulting exception is caught.
     */
    private boolean hasPrivateDomain(Context context) {
        boolean result = false;
        /* 这里用于检查是否有私有云环境，防止私有云环境上报数据 */
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), 0);
            String loggingGateway = applicationInfo.metaData.getString("logging.gateway");
            if (!TextUtils.isEmpty(loggingGateway)) {
                result = isPublicUrl(loggingGateway);
            } else {
                String mpaasApi = applicationInfo.metaData.getString("mpaasapi");
                if (!TextUtils.isEmpty(mpaasApi)) {
                    result = isPublicUrl(mpaasApi);
                } else {
                    String gateway = applicationInfo.metaData.getString("mobile.gw");
                    if (!TextUtils.isEmpty(gateway)) {
                        result = isPublicUrl(gateway);
                    }
                }
            }
        } catch (Exception e) {
            /* ignore*/
        }
        return result;
    }

    private boolean shouldReport(Context context) {
        boolean report = true;
        // prefs is first created here. The save after a successful report relies on this having
        // already run earlier in reportIfDue.
        if (prefs == null) {
            prefs = context.getSharedPreferences("mpaas_crypto_plus", Context.MODE_PRIVATE);
        }
        String record = prefs.getString(REPORT_RECORD_KEY, "");
        if (!TextUtils.isEmpty(record)) {
            byte[] decoded = Base64.decode(record, Base64.DEFAULT);
            String[] parsed = new String(decoded).split(",");
            // A record that does not have exactly three comma-separated fields, or that holds
            // another package name, is ignored and the report goes ahead.
            if (parsed.length == 3) {
                String appName = parsed[0];
                String hostApp = context.getPackageName();
                if (hostApp.equals(appName)) {
                    try {
                        long interval = Long.parseLong(parsed[1]);
                        long lastFinished = Long.parseLong(parsed[2]);
                        // Example: with interval 86400000 and lastFinished 1000, reports stay
                        // suppressed while the clock reads up to 86401000. Numbers that fail to
                        // parse land in the catch and allow a report.
                        if (lastFinished + interval >= System.currentTimeMillis()) {
                            report = false;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return report;
    }

    /**
     * Synchronized so that concurrent callers cannot send two reports at once. The checks run in
     * order: flag, stored interval, manifest domains.
     */
    synchronized void reportIfDue(Context context) {
        if (reported) {
            Logger.log(LOG_TAG, "No report.");
            return;
        }
        if (!shouldReport(context)) {
            Logger.log(LOG_TAG, "No report.");
            return;
        }
        if (hasPrivateDomain(context)) {
            Logger.log(LOG_TAG, "Skip because of private domains");
            return;
        }
        ReportModel reportModel = buildReportModel(context);
        Logger.log(LOG_TAG, "start reporting " + JSON.toJSONString(reportModel));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        HttpURLConnection connection = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            // The system property named by BackendSetting.PROPERTY can override the base address.
            // Otherwise the built-in default host is used, and "/report" is appended in both
            // cases.
            URL url = new URL(System.getProperty(stubs.backend.BackendSetting.PROPERTY, "https://cn-hangzhou-mpaas-plus.cloud.alipay.com") + "/report");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connect and read timeouts are 2 seconds each.
            connection.setConnectTimeout(2 * 1000);
            connection.setReadTimeout(2 * 1000);
            connection.addRequestProperty("Content-Type", "application/json");
            os = connection.getOutputStream();
            os.write(JSON.toJSONBytes(reportModel));
            int code = connection.getResponseCode();
            // Only an HTTP 200 reply is read. Any other code leaves the stored record unchanged,
            // so the next process may report again.
            if (code == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                byte[] buffer = new byte[1024 * 4];
                int length = 0;
                while ((length >= 0 && (length = is.read(buffer, 0, buffer.length)) != -1)) {
                    baos.write(buffer, 0, length);
                }
                ReportResult reportResult = JSON.parseObject(baos.toByteArray(), ReportResult.class);
                if (reportResult != null && reportResult.isSuccess()) {
                    Logger.log(LOG_TAG, reportResult.getInterval() + "");
                    // The server interval is in days. For example, "7" becomes 7*24*60*60*1000 =
                    // 604800000 ms. A value that is not numeric throws, is caught below, and
                    // nothing is saved.
                    long interval = Long.parseLong(reportResult.getInterval()) * 24 * 60 * 60 * 1000;
                    String line = context.getPackageName() + "," + (interval) + "," + System.currentTimeMillis();
                    // Stores Base64 of "package,intervalMs,now", the three-field form that
                    // shouldReport parses. apply writes asynchronously.
                    prefs.edit().putString(REPORT_RECORD_KEY, Base64.encodeToString(line.getBytes(), Base64.DEFAULT)).apply();
                }
            }
        } catch (Exception e) {
            Logger.log(LOG_TAG, e.getMessage());
        } finally {
            // Each stream and the connection is released whether the request succeeded or threw.
            // Close errors are ignored.
            try {
                baos.close();
            } catch (IOException ignore) {
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignore) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignore) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        Logger.log(LOG_TAG, "report done.");
        // Set after any attempt, including one that threw or got a non-200 code, so later calls in
        // this process return at the first check.
        reported = true;
    }

    /**
     * Returns the active network's type name. It returns null when there is no connectivity
     * service, no active network, or any error.
     */
    private String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null) {
                    return networkInfo.getTypeName();
                }
            }
        } catch (Throwable e) {
        }
        return null;
    }

    private String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Loads a class by name, calls its static createInstance(Context), then calls getmDid on the
     * returned object. A missing class or method reaches the caller as a checked exception.
     */
    private String fetchDeviceId(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> cls = getClass().getClassLoader().loadClass("com.alipay.mobile.common.info.DeviceInfo");

        //1. 获取工厂方法
        Method method = cls.getDeclaredMethod("createInstance", Context.class);
        method.setAccessible(true);

        Method method2 = cls.getDeclaredMethod("getmDid");
        method2.setAccessible(true);

        //2. 通过工厂方法获取实例
        Object deviceInfoObj = method.invoke(null, context);

        return (String) method2.invoke(deviceInfoObj);
    }

    /**
     * Caches the id in the field. It first tries the reflective lookup and falls back to a random
     * UUID when that throws or yields an empty value, so the returned id is never empty.
     */
    private String getOrCreateDeviceId(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            try {
                deviceId = fetchDeviceId(context);
            } catch (Exception e) {
            } finally {
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = generateUuid();
                }
            }
        }
        return deviceId;
    }

    /**
     * Fills every field of the report. versionName stays empty if the package lookup fails,
     * network may be null, and logVersion and framework are fixed values.
     */
    private ReportModel buildReportModel(Context context) {
        ReportModel reportModel = new ReportModel();
        String packageName = context.getPackageName();
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        String deviceId = getOrCreateDeviceId(context);
        String network = getNetworkType(context);
        String deviceType = Build.MODEL;
        String systemVersion = Build.VERSION.RELEASE;
        reportModel.setLogVersion(1);
        reportModel.setName(packageName);
        reportModel.setPlatform("android");
        reportModel.setVersion(versionName);
        reportModel.setDeviceId(deviceId);
        reportModel.setNetwork(network);
        reportModel.setDeviceType(deviceType);
        reportModel.setOsVersion(systemVersion);
        reportModel.setFramework("10.1.60");
        return reportModel;
    }
}
