/*
 * Asks the server whether a newer app version exists and reacts to the answer.
 * requestVersionUpdate sends the installed version name with site id, client type, device UUID, a
 * millisecond timestamp and an MD5 token built from that timestamp and UUID. The reply's hasnew
 * field chooses between a cancelable update dialog, a non-cancelable one, a toast, a "countdown"
 * event on RxBus, or nothing. A failed request, a parse error and the optional dialog's cancel
 * path also post "countdown". onDestroyView dismisses whichever dialog is still on screen.
 */
package com.eldero.android.product.component.versionupdate;

import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

import com.eldero.android.complat.FBase;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.RxBus;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Date;

import org.json.JSONObject;

/**
 * 检查更新
 */
public class VersionUpdateFragment extends RxFragment {
    /**
     * Kept so that onDestroyView can dismiss the dialog together with the fragment's view.
     */
    private AlertDialog promptDialog;//非强制更新弹框
    private AlertDialog promptMustDialog;//强制更新弹框
    private String from;
    /**
     * 弹出更新提示框
     */
    private void promptUser(String downloadUrl, String msg) {
        // Back press, outside touch and the negative button all post "countdown"; only the
        // positive button starts the download instead.
        promptDialog = new AlertDialog.Builder(getActivity()).
                setCancelable(true)
                .setOnCancelListener(dialog -> RxBus.getInstace().post("countdown",null))
                .setTitle(R.string.check_version_prompt_update)
                .setMessage(msg)
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    dialog.dismiss();
                    DownloadIntentService.startUpdateService(getActivity(),downloadUrl,"");
                })
                .setNegativeButton(R.string.cancle, (dialog, which) -> {

                    RxBus.getInstace().post("countdown",null);
                    dialog.dismiss();
                }).show();

    }
    /**
     * 弹出必须更新提示框
     */
    private void promptmust_User(String downloadUrl, String msg) {
        // Not cancelable and with only a positive button, so the user leaves it only by starting
        // the download; no "countdown" is posted from here.
        promptMustDialog = new AlertDialog.Builder(getActivity()).setCancelable(false)
                .setTitle(R.string.check_version_prompt_update)
                .setMessage(msg)
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    dialog.dismiss();
                    DownloadIntentService.startUpdateService(getActivity(),downloadUrl,"");
                }).show();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each dialog is checked separately because either may never have been created.
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
        if (promptMustDialog!=null && promptMustDialog.isShowing()){
            promptMustDialog.dismiss();
        }
    }
    /**
     * When from is "about", an up-to-date answer shows a toast instead of posting "countdown".
     */
    public void requestVersionUpdate(final String from) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        String version;
        try {
            version = FBase.getBaseApp().getPackageManager().getPackageInfo(FBase.getBaseApp().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version goes to the server as an empty string.
            version = "";
        }
        HttpUtils.get("jmportal/interfaces/version.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", version)
                .addParam("clienttype", "3")
                .addParam("uuid",uuid)
                .addParam("uniquecode",date.getTime()+"")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime()+"<TOKEN_SALT>"+uuid))
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        RxBus.getInstace().post("countdown",null);
                    }

                    @Override
                    public void onSuccess(String responseBean) {
                        try {
                            JSONObject json = new JSONObject(responseBean);
                            // A missing hasnew defaults to "", which matches none of the branches
                            // below, so nothing is shown or posted.
                            String hasnew = json.optString("hasnew", "");
                            String downloadurl = json.optString("downloadurl", "");
                            String newversion = "";
                            String prompt = "";
                            JSONObject updatemsgobj = json.optJSONObject("updatemsg");
                            if (updatemsgobj != null) {
                                newversion = updatemsgobj.optString("newversion", "");
                                prompt = updatemsgobj.optString("prompt", "");
                            }

                            // "0" gives the toast or "countdown", "1" the optional dialog, "2" the
                            // forced dialog; any other value, such as "3", does nothing.
                            if ("0".equals(hasnew)) {
                                if ("about".equals(from)){
                                    ToastUtils.showShort(R.string.check_version_mostnew_app);
                                }else {
                                    RxBus.getInstace().post("countdown",null);
                                }
                            } else if ("1".equals(hasnew)) {
                                promptUser(downloadurl,prompt);
                            } else if ("2".equals(hasnew)) {
                                promptmust_User(downloadurl,prompt);
                            }
                        } catch (Exception e) {
                            // A reply that is not valid JSON ends up here and is treated like a
                            // failed request.
                            e.printStackTrace();
                            RxBus.getInstace().post("countdown",null);
                        }
                    }
                });
    }
}
