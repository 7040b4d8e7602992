// Stand-in for the ChinaUMS UnifyPay SDK's Base64Encoder (not served by any registry): standard Base64.
package com.chinaums.pppay.util;

import android.util.Base64;

public class Base64Encoder {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
