// Stand-in for the mPaaS Nebula adapter MPNebula: keeps the registered JS API plugins and the view/UA providers, and
// opens URLs in the H5 page stand-in (H5PageActivity); offline packages are only recorded.
package com.mpaas.nebula.adapter.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.nebula.provider.H5UaProvider;
import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.util.H5Utils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MPNebula {
    static final class Registration {
        final String className, bundleName, scope;
        final String[] actions;

        Registration(String className, String bundleName, String scope, String[] actions) {
            this.className = className;
            this.bundleName = bundleName;
            this.scope = scope;
            this.actions = actions;
        }
    }

    static final List<Registration> PLUGINS = new CopyOnWriteArrayList<>();
    static final List<MPNebulaOfflineInfo> OFFLINE = new CopyOnWriteArrayList<>();

    /**
     * The bundle name and scope are only stored: H5PageActivity makes a fresh instance of every
     * registered plugin for each page, while Nebula uses the scope to decide whether a plugin
     * lives for one page, one session or the whole service.
     */
    public static void registerH5Plugin(String className, String bundleName, String scope, String[] actions) {
        Registration registration = new Registration(className, bundleName, scope, actions);
        for (int i = 0; i < PLUGINS.size(); i++) {
            if (PLUGINS.get(i).className.equals(className)) {
                PLUGINS.set(i, registration);
                return;
            }
        }
        PLUGINS.add(registration);
    }

    public static void setCustomViewProvider(H5ViewProvider provider) {
        H5Utils.setProvider(H5ViewProvider.class.getName(), provider);
    }

    public static void setUa(H5UaProvider provider) {
        H5Utils.setProvider(H5UaProvider.class.getName(), provider);
    }

    public static void startUrl(String url, Bundle params) {
        Context context = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext();
        Intent intent = new Intent(context, H5PageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (params != null) {
            intent.putExtras(params);
        }
        context.startActivity(intent.putExtra(H5PageActivity.URL, url));
    }

    public static void startApp(String appId) {
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, appId, null);
    }

    public static void loadOfflineNebula(String jsonFile, MPNebulaOfflineInfo... infos) {
        OFFLINE.addAll(Arrays.asList(infos));
        Log.i("MPNebula", "offline packages of " + jsonFile + ": " + infos.length);
    }
}
