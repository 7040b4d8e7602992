/*
 * Shows a confirm/cancel dialog that the back key cannot close, with all text enlarged. Confirm
 * dismisses the dialog and then runs the caller's callback. Cancel dismisses it and also closes
 * the shared progress dialog in ProgressDialogUtils, so a caller can show progress first and have
 * it cleared if the user backs out. The message text size is changed through reflection on the
 * support AlertDialog's internal controller.
 */
package com.dorlabex.yearaudit.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.lang.reflect.Field;

public class DialogUtils {
    public static void showDialog(final Context context, String msg, final DialogPositiveCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        callback.onClick();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ProgressDialogUtils.dismiss();
                    }
                }).setCancelable(false).show();

        // AlertDialog creates its buttons only during show(), so getButton is called after the
        // builder chain has shown the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(23);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(23);
        //通过反射，修改alertDialog内部的字体大小
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            // The message view field is looked up on the controller's runtime class. If either
            // field is absent, the exception is printed and the message keeps its default size,
            // while the buttons stay enlarged.
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextSize(23);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by callers to run work after the positive button has closed the dialog.
     */
    public interface DialogPositiveCallback {
        public void onClick();
    }
}
