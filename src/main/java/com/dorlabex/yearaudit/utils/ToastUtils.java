/*
 * Shows a short-duration Android toast with the given text on the given context.
 */
package com.dorlabex.yearaudit.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
}
