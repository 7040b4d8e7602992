// Stand-in for the mPaaS MicroApplicationContext: holds the host application and launches micro-apps. Every launch
// is recorded; an app started with a "url" parameter opens that page in the H5 page stand-in.
package com.alipay.mobile.framework;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.mpaas.nebula.adapter.api.MPNebula;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MicroApplicationContext {
    public static class Launch {
        public final String sourceAppId, appId;
        public final Bundle params;

        Launch(String sourceAppId, String appId, Bundle params) {
            this.sourceAppId = sourceAppId;
            this.appId = appId;
            this.params = params;
        }
    }

    private Application application;
    private final List<Launch> launches = Collections.synchronizedList(new ArrayList<Launch>());

    public void attach(Application application) {
        this.application = application;
    }

    public Application getApplicationContext() {
        return application;
    }

    public void startApp(String sourceAppId, String targetAppId, Bundle params) {
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        launches.add(new Launch(sourceAppId, targetAppId, copy));
        Log.i("MicroApplicationContext", "startApp " + targetAppId + " " + copy);
        String url = copy.getString("url");
        if (url != null) {
            MPNebula.startUrl(url, copy);
        }
    }

    public List<Launch> getLaunches() {
        return new ArrayList<>(launches);
    }
}
