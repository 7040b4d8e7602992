// Stand-in for the mPaaS Nebula listener of results of activities started from an H5 page.
package com.alipay.mobile.nebula.activity;

import android.content.Intent;

public interface OnH5ActivityResult {
    void onGetResult(int requestCode, int resultCode, Intent intent);
}
