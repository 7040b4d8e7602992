/*
 * Checks the NFC state that NfcManager reports and reacts with an Android dialog. Status 1 does
 * nothing. Status 0 shows a prompt whose button opens the system NFC settings screen. Any other
 * value shows a dialog whose button only closes it.
 */
package com.dorlabex.yearaudit.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.dorlabex.yearaudit.card.NfcManager;

public class CheckNfcUtils {
    /**
     * The context must be able to host a dialog, because both non-1 branches build and show an
     * AlertDialog on it at once. The settings screen is also started from it.
     */
    public static void checkNfc(NfcManager sCard,final Context context) {

        switch (sCard.getStatus()) {
            case 1:
                // NFC is enabled, nothing to do
                break;
            case 0:
                new AlertDialog.Builder(context).setMessage("请将您的nfc功能打开")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent=new Intent(Settings.ACTION_NFC_SETTINGS);
                                context.startActivity(intent);
                            }
                        }).show();
                break;
            // Every status other than 0 and 1 ends up here, so this branch covers all unknown
            // values, not just one code.
            default:
                new AlertDialog.Builder(context).setMessage("您的手机暂不支持")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
        }
    }
}
