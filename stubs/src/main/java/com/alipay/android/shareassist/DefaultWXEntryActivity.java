// Stand-in for the mPaaS share assistant's WeChat callback activity: WeChat is not present, so it only closes.
package com.alipay.android.shareassist;

import android.app.Activity;
import android.os.Bundle;

public class DefaultWXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
