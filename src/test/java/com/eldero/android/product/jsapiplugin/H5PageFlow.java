package com.eldero.android.product.jsapiplugin;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebula.activity.H5ActivityResultManager;
import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.utils.StartUtils;
import com.mpaas.nebula.adapter.api.H5PageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Test helper: opens an H5 page as the app does (StartUtils.startUrl → MPNebula) and sends the page's JS events. */
final class H5PageFlow {
    /** Base of the page tests: closes the page each opened, so its plugins let go of the shared managers. */
    public abstract static class Case {
        H5PageFlow flow;

        @org.junit.After
        public void close() {
            if (flow != null) {
                flow.close();
            }
        }
    }

    final ActivityController<H5PageActivity> controller;
    final H5PageActivity page;

    private H5PageFlow(ActivityController<H5PageActivity> controller) {
        this.controller = controller;
        this.page = controller.get();
    }

    static H5PageFlow open(String url) throws Exception {
        AppFlow.backend();
        // onMPaaSFrameworkInitFinished registers the plugins on its own thread; the preset provider comes last but one.
        for (int i = 0; i < 100 && H5Utils.getProvider(H5AppCenterPresetProvider.class.getName()) == null; i++) {
            Thread.sleep(50);
        }
        // Pages that other tests left open still listen for activity results: only this page's plugins may.
        java.lang.reflect.Field listeners = H5ActivityResultManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((java.util.List<?>) listeners.get(H5ActivityResultManager.getInstance())).clear();
        StartUtils.startUrl(url, null, null, false, false);
        H5PageFlow flow = new H5PageFlow(Robolectric.buildActivity(H5PageActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.application).getNextStartedActivity()).setup());
        AppFlow.run(200);
        return flow;
    }

    H5PageActivity.Bridge send(String action, Object... keyValues) {
        JSONObject param = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            param.put((String) keyValues[i], keyValues[i + 1]);
        }
        H5PageActivity.Bridge bridge = page.sendEvent(action, param);
        AppFlow.run(600);
        return bridge;
    }

    /** Waits (up to 5 s) for the first answer of an action that answers from the network. */
    static JSONObject await(H5PageActivity.Bridge bridge) {
        for (int i = 0; i < 50 && bridge.results.isEmpty(); i++) {
            AppFlow.run(100);
        }
        return bridge.results.get(0);
    }

    void close() {
        controller.pause().stop().destroy();
    }
}
