// Stand-in for the mPaaS AntUI notice dialog: title, message, optional extra views, a positive and a negative
// button (an empty text hides a button); the flag says whether a touch outside closes it.
package com.alipay.mobile.antui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class AUNoticeDialog extends AlertDialog {
    public interface OnClickPositiveListener {
        void onClick();
    }

    private OnClickPositiveListener positiveListener;

    public AUNoticeDialog(Context context, String title, String message, String positive, String negative,
                          boolean canceledOnTouchOutside) {
        this(context, title, message, positive, negative, canceledOnTouchOutside, null);
    }

    public AUNoticeDialog(Context context, String title, String message, String positive, String negative,
                          boolean canceledOnTouchOutside, List<View> views) {
        super(context);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        setMessage(message);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (views != null && !views.isEmpty()) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            for (View view : views) {
                box.addView(view);
            }
            setView(box, 48, 16, 48, 16);
        }
        if (!TextUtils.isEmpty(positive)) {
            setButton(BUTTON_POSITIVE, positive, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (positiveListener != null) {
                        positiveListener.onClick();
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(negative)) {
            setButton(BUTTON_NEGATIVE, negative, (OnClickListener) null);
        }
    }

    public void setPositiveListener(OnClickPositiveListener listener) {
        positiveListener = listener;
    }
}
