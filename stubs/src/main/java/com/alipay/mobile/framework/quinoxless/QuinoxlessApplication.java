// Stand-in for the mPaaS Quinoxless host application: creates the ApplicationLike named in the manifest meta-data
// "mpaas.quinoxless.extern.application", forwards its lifecycle, brings up the framework stand-in and then calls
// onMPaaSFrameworkInitFinished().
package com.alipay.mobile.framework.quinoxless;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public class QuinoxlessApplication extends Application {
    static final String EXTERN_APPLICATION = "mpaas.quinoxless.extern.application";
    private QuinoxlessApplicationLike like;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            String name = base.getPackageManager().getApplicationInfo(base.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(EXTERN_APPLICATION);
            like = (QuinoxlessApplicationLike) Class.forName(name).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("meta-data " + EXTERN_APPLICATION + " names no QuinoxlessApplicationLike", e);
        }
        like.host = this;
        like.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().attach(this);
        like.onCreate();
        like.onMPaaSFrameworkInitFinished();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        like.onConfigurationChanged(newConfig);
    }
}
