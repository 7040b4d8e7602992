// Stand-in for the mPaaS AntUI progress dialog: a plain indeterminate progress dialog.
package com.alipay.mobile.antui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class AUProgressDialog extends ProgressDialog {
    public AUProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
