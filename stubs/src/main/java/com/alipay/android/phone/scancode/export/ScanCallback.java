// Stand-in for the mPaaS scan result callback: the code's text arrives as the result intent's data.
package com.alipay.android.phone.scancode.export;

import android.content.Intent;

public interface ScanCallback {
    void onScanResult(boolean isProcessed, Intent result);
}
