// Stand-in for the mPaaS AntUI toast: a plain Android toast, marked with a check or a cross by its kind.
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.widget.Toast;

import com.alipay.mobile.antui.utils.PublicResources;

public class AUToast {
    public static Toast makeToast(Context context, int kind, CharSequence text, int duration) {
        return Toast.makeText(context, (kind == PublicResources.Toast_OK ? "\u2714 " : "\u2716 ") + text, duration);
    }
}
