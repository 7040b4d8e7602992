/*
 * Application subclass that builds the dependency component at start-up and seeds a default
 * location. It then publishes itself and its context through static fields, so other code can
 * reach the component, Gson and stored user without holding a reference. onCreate must run before
 * any static accessor is used, because getSdkComponent, getUser2 and getGson depend on the
 * component that initSdk creates.
 */
package com.pelnetro.licence;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.StrictMode;

import app.injection.AppComponent;
import app.injection.ComponentBuilder;

import com.google.gson.Gson;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.entity.User;

import modules.ApplicationModule;
import modules.JsonModule;
import modules.NetworkModule;

public class DzzzApplication extends Application {
    private AppComponent sdkComponent;

    private DzzzCallback callback;
    public String appId;
    public Gson gson;

    public static DzzzApplication instance;

    /**
     * Set in onCreate; before that, isDebuggable and getContext see null.
     */
    public static Context context = null;

    public static boolean isDebuggable() {
        boolean debuggable = false;
        // If context is still null, the lookup throws inside the try, the exception is swallowed,
        // and the method returns false instead of failing.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int appFlags = applicationInfo.flags;
            if ((appFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                debuggable = true;
            }
        } catch (Exception e) {
        }
        return debuggable;
    }

    public static DzzzApplication getInstance() {
        return instance;
    }

    public static AppComponent getSdkComponent() {
        // Throws if it is called before onCreate has set instance.
        return instance.sdkComponent;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initSdk runs before instance and context are assigned, so it uses this directly and must
        // not rely on the static getters.
        initSdk();
        instance = this;
        context = this;
        enableStrictMode();
    }

    private void initSdk() {
        // The default location is a comma-separated province, city and code string, written into
        // user preferences on every start.
        sdkComponent = ComponentBuilder.builder()
                .networkModule(new NetworkModule())
                .applicationModule(new ApplicationModule(this))
                .jsonModule(new JsonModule())
                .build();
        //设置默认区划信息
        sdkComponent.userPreferences().setLocationInfo("福建,福州,350100");
    }

    public void enableStrictMode() {
        // Applied only on API 18 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    public void setCallback(DzzzCallback callback) {
        this.callback = callback;
    }


    public void setConfig(String appId, Gson gson) {
        this.appId = appId;
        this.gson = gson;
    }

    public Gson getGson() {
        // A Gson supplied through setConfig takes priority; otherwise the component's Gson is
        // used.
        return gson != null ? gson : sdkComponent.gson();
    }

    public User getUser2() {
        return getSdkComponent().userPreferences().getUser();
    }

    public DzzzCallback getCallback() {
        return callback;
    }
}
