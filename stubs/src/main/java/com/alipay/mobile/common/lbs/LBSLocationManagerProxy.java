// Stand-in for the mPaaS LBS location service. Location is a device: a request fails (on the main thread) unless a
// location was set with setLocation, which is then answered.
package com.alipay.mobile.common.lbs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LBSLocationManagerProxy {
    public static final int ERROR_NO_LOCATION = 4;
    private static final LBSLocationManagerProxy INSTANCE = new LBSLocationManagerProxy();
    private volatile LBSLocation location;

    public static LBSLocationManagerProxy getInstance() {
        return INSTANCE;
    }

    public void setLocation(LBSLocation location) {
        this.location = location;
    }

    public void requestLocationUpdates(Context context, final LBSLocationListener listener) {
        final LBSLocation current = location;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    listener.onLocationUpdate(current);
                } else {
                    listener.onLocationFailed(ERROR_NO_LOCATION);
                }
            }
        });
    }

    // Each request above is answered once, so there is nothing left to stop.
    public void removeUpdates(Context context, LBSLocationListener listener) {
    }
}
