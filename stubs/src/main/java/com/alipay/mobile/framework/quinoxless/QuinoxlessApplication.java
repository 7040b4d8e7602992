// Stand-in for the mPaaS Quinoxless host application: creates the ApplicationLike named in the manifest meta-data
// "mpaas.quinoxless.extern.application", forwards its lifecycle, brings up the framework stand-in and then calls
// onMPaaSFrameworkInitFinished(). At start it reads the app's component registry (com.alipay.mobile.core.impl.MetaInfoConfig,
// then the one of its region, MetaInfoConfig_<region>) and registers the framework receivers the app holds; when the
// app's UI is hidden (the user left) they get "com.alipay.mobile.framework.USERLEAVEHINT".
package com.alipay.mobile.framework.quinoxless;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MetaInfoCfg;
import com.alipay.mobile.framework.MicroDescription;
import com.alipay.mobile.framework.msg.BroadcastReceiverDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuinoxlessApplication extends Application {
    static final String EXTERN_APPLICATION = "mpaas.quinoxless.extern.application";
    static final String USER_LEAVE_HINT = "com.alipay.mobile.framework.USERLEAVEHINT";
    private QuinoxlessApplicationLike like;
    private final List<BroadcastReceiverDescription> receivers = new ArrayList<>();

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
        readMetaInfo("com.alipay.mobile.core.impl.MetaInfoConfig");
        like.onCreate();
        like.onMPaaSFrameworkInitFinished();
    }

    private void readMetaInfo(String name) {
        MetaInfoCfg config;
        try {
            config = (MetaInfoCfg) Class.forName(name).newInstance();
        } catch (Exception e) {
            return;
        }
        try {
            String region = (String) config.getClass().getMethod("getRegion").invoke(config);
            Class.forName(name + "_" + region);
            readMetaInfo(name + "_" + region);
            return;
        } catch (Exception e) {
            // no region of its own: this registry is the one
        }
        for (Map.Entry<String, List<MicroDescription<?>>> module : config.getDescriptions().entrySet()) {
            for (MicroDescription<?> description : module.getValue()) {
                if (description instanceof BroadcastReceiverDescription) {
                    receivers.add((BroadcastReceiverDescription) description);
                }
            }
        }
    }

    private void broadcast(String msgCode) {
        for (BroadcastReceiverDescription description : receivers) {
            if (java.util.Arrays.asList(description.getMsgCode()).contains(msgCode)) {
                try {
                    ((BroadcastReceiver) Class.forName(description.getClassName()).newInstance()).onReceive(this, new Intent(msgCode));
                } catch (ClassNotFoundException e) {
                    // a component of a framework module the app does not hold
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            broadcast(USER_LEAVE_HINT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        like.onConfigurationChanged(newConfig);
    }
}
