// Stand-in for the mPaaS QuinoxlessApplicationLike: the app's delegate, a Context over the host's base context whose
// application context and activity callbacks are the host application's.
package com.alipay.mobile.framework.quinoxless;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

public class QuinoxlessApplicationLike extends ContextWrapper {
    Application host;

    public QuinoxlessApplicationLike() {
        super(null);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public void onCreate() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onMPaaSFrameworkInitFinished() {
    }

    @Override
    public Context getApplicationContext() {
        return host;
    }

    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        host.registerActivityLifecycleCallbacks(callback);
    }
}
