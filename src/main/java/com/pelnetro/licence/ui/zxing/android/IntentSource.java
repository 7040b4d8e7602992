package com.pelnetro.licence.ui.zxing.android;

/** Where a scan request came from. */
public enum IntentSource {
    NONE
}
