// Stand-in for the mPaaS DeviceInfo (read by reflection in com.mpaas.plus.DeviceReporter): the device id.
package com.alipay.mobile.common.info;

import android.content.Context;

import com.ut.device.UTDevice;

public class DeviceInfo {
    private final String mDid;

    private DeviceInfo(String did) {
        mDid = did;
    }

    public static DeviceInfo createInstance(Context context) {
        return new DeviceInfo(UTDevice.getUtdid(context));
    }

    public String getmDid() {
        return mDid;
    }
}
