// Stand-in for the ChinaUMS UnifyPay SDK (not served by any registry): the payment result callback.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    /** resultCode "0000" = paid */
    void onResult(String resultCode, String resultInfo);
}
