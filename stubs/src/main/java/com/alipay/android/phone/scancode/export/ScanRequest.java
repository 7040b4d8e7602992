// Stand-in for the mPaaS scan request (scancode bundle): the default request scans QR codes.
package com.alipay.android.phone.scancode.export;

public class ScanRequest {
}
