/*
 * Downloads an app update package in the background and then opens the system package installer on
 * it. startUpdateService packs the URL and version into an intent and starts the service.
 * onHandleIntent runs on the service's worker thread. It works out the package path, shows a
 * notification at progress 0 whose tap opens the installer on that path, and then calls
 * handleUpdate. handleUpdate asks HttpUtils to download into the same directory and file name. On
 * either outcome it clears the notification, and on success it launches the installer itself.
 * notificationUtils, pendingIntent and fileUri are filled in onHandleIntent before handleUpdate
 * reads any of them.
 */
package com.eldero.android.product.component.versionupdate;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.eldero.android.complat.FBase;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.DownloadListener;
import com.eldero.android.complat.http.callback.RequestCallBack;

import java.io.File;

/**
 * IntentService queues incoming intents and handles them one at a time on a single worker thread,
 * so the instance fields below hold the values of whichever request is being handled.
 */
public class DownloadIntentService extends IntentService {

    /**
     * onHandleIntent compares the intent's action with this value and ignores any intent with a
     * different action.
     */
    private static final String ACTION_DOWNLOAD = "intentservice.action.download";
    private static final String DOWNLOAD_URL = "downloadUrl";

    /**
     * 立即开启一个后台服务
     *
     * @param context
     * @param downloadUrl 参数
     * @param version 参数
     */
    public static void startUpdateService(Context context, String downloadUrl, String version) {
        // The version extra uses the literal key "version", and onHandleIntent reads it back with
        // that same literal.
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(DOWNLOAD_URL, downloadUrl);
        intent.putExtra("version",version);
        context.startService(intent);
    }

    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService may deliver a null intent when the system restarts the service, so nothing
        // is done in that case.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD.equals(action)) {
                final String downloadUrl = intent.getStringExtra(DOWNLOAD_URL);
                final String version = intent.getStringExtra("version");
                notificationUtils = new NotificationUtils(this);
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                // getExternalFilesDir returns null when shared storage is unavailable. In that
                // case the path is rebuilt by hand as Android/data/<package>/files under the
                // external storage root.
                File filesDir = FBase.getBaseApp().getExternalFilesDir(null);
                if (filesDir == null) {
                    filesDir = new File(Environment.getExternalStorageDirectory(),
                        "Android/data/"+FBase.getBaseApp().getPackageName()+"/files");
                }
                // Must come out the same as the directory and file name handleUpdate gives the
                // downloader. For version "2.1" both produce .../downloads/mPaaS_Upgrade_2.1.apk.
                // A null version gives "mPaaS_Upgrade_null.apk" in both places, because both use
                // string concatenation.
                fileUri = filesDir.getPath()
                        + "/com.alipay.android.phone.aliupgrade/downloads/mPaaS_Upgrade_" + version + ".apk";
                Uri installUri;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    installUri = Uri.fromFile(new File(fileUri));
                } else {
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    installUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(fileUri));
                }
                installIntent.setDataAndType(installUri, "application/vnd.android.package-archive");
                pendingIntent = PendingIntent.getActivity(this, 0, installIntent, 0);
                // The notification is posted at progress 0 before the download starts, and tapping
                // it fires the installer PendingIntent built above.
                notificationUtils.sendNotificationProgress("更新提示", "版本更新", 0, pendingIntent);
                handleUpdate(downloadUrl,version);
            }
        }
    }

    private NotificationUtils notificationUtils;

    /**
     * Handed to HttpUtils.downLoad as its progress listener. All three callbacks have empty
     * bodies, so the outcome is handled only through the RequestCallBack in handleUpdate.
     */
    private final DownloadListener mDownloadListener = new DownloadListener() {

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onFail(String message) {
        }

        @Override
        public void onStartDownload(long length) {

        }
    };
    private PendingIntent pendingIntent;
    private String fileUri;

    /**
     * 下载安装包，完成后打开安装界面
     */
    private void handleUpdate(String downloadUrl,String version) {

        // Works out the directory again with the same fallback rule as onHandleIntent, instead of
        // reusing fileUri.
        File filesDir = FBase.getBaseApp().getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = new File(Environment.getExternalStorageDirectory(),
                "Android/data/"+FBase.getBaseApp().getPackageName()+"/files");
        }
        HttpUtils.downLoad(downloadUrl, mDownloadListener)    //注册了监听事件
                .setDirName(filesDir.getPath()+"/com.alipay.android.phone.aliupgrade/downloads/")//设置文件夹
                .setFileName("mPaaS_Upgrade_"+version+".apk")//设置文件名
                .execute(new RequestCallBack<File>() {  //设置回调函数
            @Override
            public void onFail(int code, String msg) {
                // On failure the notification is only cleared, and the installer is not opened.
                notificationUtils.clearNoticeLoad();
            }

            @Override
            public void onSuccess(File file) {
                notificationUtils.clearNoticeLoad();
                Intent localIntent = new Intent(Intent.ACTION_VIEW);
                // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK,
                // because no activity task exists to launch into.
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri;
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                    uri = Uri.fromFile(file);
                }else {
                    localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    String authority = getPackageName()+".fileprovider";
                    uri = FileProvider.getUriForFile(DownloadIntentService.this,authority, file);
                }
                localIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(localIntent);
            }
        });

    }
}
