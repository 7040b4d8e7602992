/*
 * Runs the in-app upgrade flow. upgrade() builds the dialogs, gives MPUpgrade a callback wrapping
 * this fragment, and asks it to check for a new version. The public show and cancel methods drive
 * the check spinner, the notice toasts, the upgrade prompt, the download progress dialog and the
 * install prompt. The from value set in upgrade() picks the path: "about" gets spinners and
 * toasts, and other values get a "countdown" event posted on RxBus instead. Accepting the upgrade
 * downloads the APK through HttpUtils, reports progress through the download listener, and then
 * opens the package installer.
 */
package com.eldero.android.product.component.versionupdate;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import com.alipay.mobile.android.security.upgrade.util.UpdateUtils;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.antui.load.AULineProgressBar;
import com.alipay.mobile.antui.utils.PublicResources;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.eldero.android.complat.FBase;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.DownloadListener;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.RxBus;
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 版本更新升级
 */
public class UpgradeFragment extends Fragment {
    /**
     * Caller tag from upgrade(). "about" turns on the spinner and toasts, and any other value
     * sends results to the RxBus countdown event.
     */
    private String from;
    private AUNoticeDialog mInstallDialog;
    private AULineProgressBar mDownloadProgressBar;
    private AUNoticeDialog mDownloadProgressDialog;
    private AUProgressDialog mCheckUpgradeProgressDialog;
    private MPUpgrade mMPUpgrade = new MPUpgrade();

    public UpgradeFragment() { }

    /**
     * 版本升级进行中
     *
     * @param from 版本升级来源，about：来自于关于页面
     */
    public void upgrade(String from) {
        JLog.v("upgrade");
        // Dialogs are built before the check starts so that methods called afterward find them
        // non-null. They are rebuilt against the current activity on every call, so upgrade() must
        // run before any dialog method.
        this.initView();
        this.from = from;
        // The callback receives this fragment, so check results can reach the public show and
        // cancel methods below.
        mMPUpgrade.setUpgradeCallback(new UpgradeCallBack(this));
        mMPUpgrade.checkNewVersion(getActivity());
    }

    private void initView() {
        mCheckUpgradeProgressDialog = new AUProgressDialog(getActivity());
        mCheckUpgradeProgressDialog.setMessage(getString(R.string.checking_upgrade));
        mCheckUpgradeProgressDialog.setCanceledOnTouchOutside(false);
        mDownloadProgressBar = new AULineProgressBar(getActivity());
        List<View> list = new ArrayList<>();
        list.add(mDownloadProgressBar);
        // The progress bar is the dialog's only content view. The dialog cannot be dismissed by
        // the user, so only cancelDownloadProgressDialog() closes it.
        mDownloadProgressDialog = new AUNoticeDialog(getActivity(), "", getString(R.string.downloading), "", "", false, list);
        mDownloadProgressDialog.setCancelable(false);
    }

    public void cancelCheckUpgradeProgressDialog() {
        // Only the "about" path ever shows the spinner, so only that path needs to cancel it.
        if ("about".equals(from)) {
            mCheckUpgradeProgressDialog.cancel();
        }
    }

    public void cancelDownloadProgressDialog() {
        // Resetting to 0 keeps a later download from briefly showing the old percentage.
        mDownloadProgressBar.setProgress(0);
        if (mDownloadProgressDialog != null && mDownloadProgressDialog.isShowing()) {
            mDownloadProgressDialog.cancel();
        }
    }

    public void showCheckUpgradeProgressDialog() {
        if ("about".equals(from)) {
            mCheckUpgradeProgressDialog.show();
        }
    }

    public void showDataInValid() {
        // Other callers see no message and receive the countdown event instead.
        if ("about".equals(from)) {
            AUToast.makeToast(getActivity(), PublicResources.Toast_False, getString(R.string.data_invalid), Toast.LENGTH_SHORT).show();
        } else {
            RxBus.getInstace().post("countdown",null);
        }
    }

    public void showDownloadDialog(final ClientUpgradeRes clientUpgradeRes) {
        String title = getString(R.string.upgrade);
        boolean forceUpgrade = false;
        // A status of 203 or 206 makes the update mandatory, which leaves out the decline button
        // below.
        if (203 == clientUpgradeRes.resultStatus || 206 == clientUpgradeRes.resultStatus) {
            forceUpgrade = true;
        }
        // Accepting starts the download with the server-supplied URL. The version is also used to
        // name the saved file.
        UpgradeDialog.Builder builder = new UpgradeDialog.Builder(getActivity())
                .setVersion(clientUpgradeRes.newestVersion)
                .setMessage(clientUpgradeRes.guideMemo)
                .setPositiveButton("立即升级", () -> handleUpdate(clientUpgradeRes.downloadURL, clientUpgradeRes.newestVersion));
        if (!forceUpgrade) {
            builder.setNegativeButton("暂不升级",()->{
                // Declining posts countdown only when no from was given, so the about page stays
                // quiet.
                if (StringUtils.isEmpty(from)){
                    RxBus.getInstace().post("countdown",null);
                }
            });
        }
        builder.create().show();
    }

    public void showDownloadProgressDialog() {
        mDownloadProgressBar.setProgress(0);
        // The isShowing check keeps repeated calls from showing the dialog a second time.
        if (mDownloadProgressDialog != null && !mDownloadProgressDialog.isShowing()) {
            mDownloadProgressDialog.show();
        }
    }

    public void showException() {
        if ("about".equals(from)) {
            AUToast.makeToast(getActivity(), PublicResources.Toast_False, getString(R.string.upgrade_exception), Toast.LENGTH_SHORT).show();
        } else {
            RxBus.getInstace().post("countdown",null);
        }
    }

    public void showHasNoNewVersion() {
        if ("about".equals(from)) {
            AUToast.makeToast(getActivity(), PublicResources.Toast_OK, getString(R.string.has_no_new_version), Toast.LENGTH_SHORT).show();
        } else {
            RxBus.getInstace().post("countdown",null);
        }
    }

    public void showInstallDialog(final String apkPath, boolean forceUpgrade) {
        // A mandatory install gets an empty cancel label and a non-cancelable dialog, so
        // installing is the only choice.
        mInstallDialog = new AUNoticeDialog(getActivity(), getString(R.string.install_new), getString(R.string.apk_path),
                getString(R.string.install), forceUpgrade ? "" : getString(R.string.dialog_cancel_btn), !forceUpgrade);
        mInstallDialog.setCancelable(!forceUpgrade);
        mInstallDialog.setPositiveListener(new AUNoticeDialog.OnClickPositiveListener() {
            @Override
            public void onClick() {
                UpdateUtils.installApk(apkPath);
            }
        });
        mInstallDialog.show();
    }

    public void updateDownloadProgressDialog(int progress) {
        // The value is passed to the bar exactly as the download listener reports it.
        mDownloadProgressBar.setProgress(progress);
    }

    private void handleUpdate(String downloadUrl, String newestVersion) {
        // This is the app-specific external files directory. It is null when shared storage is
        // unavailable, so the same path is then built by hand under Android/data/<package>/files.
        File file = FBase.getBaseApp().getExternalFilesDir(null);
        if(file == null){
            file = new File(Environment.getExternalStorageDirectory(), "Android/data/" + FBase.getBaseApp().getPackageName() + "/files");
        }
        // The target is
        // <files>/com.alipay.android.phone.aliupgrade/downloads/mPaaS_Upgrade_<version>.apk; for
        // example, version 2.1.0 gives mPaaS_Upgrade_2.1.0.apk. Progress goes to mDownloadListener
        // and the final result goes to the callback here.
        HttpUtils.downLoad(downloadUrl, mDownloadListener)
                .setDirName(file.getPath() + File.separator + "com.alipay.android.phone.aliupgrade" + File.separator + "downloads" + File.separator)
                .setFileName("mPaaS_Upgrade_" + newestVersion + ".apk")
                .execute(new RequestCallBack<File>() {
                    @Override
                    public void onFail(int code, String message) {
                        // The dialog is closed even when the fragment is detached. The activity
                        // check only guards getString and the toast, which need a context.
                        cancelDownloadProgressDialog();
                        if (getActivity() == null) {
                            return;
                        }
                        AUToast.makeToast(getActivity(), PublicResources.Toast_False, getString(R.string.download_exception), Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onSuccess(File result) {
                        cancelDownloadProgressDialog();
                        if (getActivity() == null) {
                            return;
                        }
                        AUToast.makeToast(getActivity(), PublicResources.Toast_OK, getString(R.string.download_finish), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            uri = Uri.fromFile(result);//Android 7.0以下获取文件URI
                        } else {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            uri = FileProvider.getUriForFile(getActivity(), "com.eldero.izhengzhou.android.fileprovider", result);//Android 7.0以上要使用FileProvider
                        }
                        // The APK MIME type routes the intent to the system package installer.
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        startActivity(intent);
                    }
                });
    }

    /**
     * Each event is moved to the UI thread with runOnUiThread because it touches dialogs, and each
     * returns early once the fragment has no activity.
     */
    private final DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void onFail(String msg) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> cancelDownloadProgressDialog());
        }

        @Override
        public void onProgress(final int progress) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> updateDownloadProgressDialog(progress));
        }

        @Override
        public void onStartDownload(long totalSize) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> showDownloadProgressDialog());
        }
    };
}
