// Stand-in for the mPaaS Nebula H5 page: shows the title bar (the app's H5TitleView if provided) and the URL instead of
// rendering it, creates the registered plugins for the page, first offers "h5PageShouldLoadUrl" to them, then (when
// none took the URL) sends "h5PageStart", delivers events with sendEvent (interceptEvent, then handleEvent, of each
// plugin whose filter or registration has the action) and hands
// activity results to H5ActivityResultManager.
package com.mpaas.nebula.adapter.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.activity.H5ActivityResultManager;
import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.view.H5TitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Plugins are created in MPNebula.PLUGINS order. One whose class fails to load, or whose onPrepare
 * or onInitialize throws, is logged and skipped, so plugins, filters and registered stay
 * index-aligned. An event stops at the first plugin that returns true.
 */
public class H5PageActivity extends Activity implements H5Page {
    public static final String URL = "url";

    /** Records what the plugins answered to one event. */
    public class Bridge implements H5BridgeContext {
        public boolean handled;
        public final List<JSONObject> results = Collections.synchronizedList(new ArrayList<JSONObject>());

        @Override
        public Activity getActivity() {
            return H5PageActivity.this;
        }

        @Override
        public boolean sendBridgeResult(JSONObject result) {
            return results.add(result);
        }

        @Override
        public boolean sendError(int error, String errorMessage) {
            JSONObject result = new JSONObject();
            result.put("error", error);
            result.put("errorMessage", errorMessage);
            return results.add(result);
        }
    }

    private final List<H5SimplePlugin> plugins = new ArrayList<>();
    private final List<H5EventFilter> filters = new ArrayList<>();
    private final List<List<String>> registered = new ArrayList<>();
    private Bundle params;
    private String url;
    private TextView urlView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are copied, so later changes made through getPageParams leave the launching
        // intent's extras unchanged.
        params = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        url = params.getString(URL);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String title = params.getString("dt", url);
        H5ViewProvider viewProvider = H5Utils.getProvider(H5ViewProvider.class.getName());
        H5TitleView titleView = viewProvider == null ? null : viewProvider.createTitleView(this);
        if (titleView != null) {
            titleView.setH5Page(this);
            titleView.setTitle(title);
            root.addView(titleView.getContentView());
        } else {
            TextView titleText = new TextView(this);
            titleText.setText(title);
            root.addView(titleText);
        }
        urlView = new TextView(this);
        root.addView(urlView);
        setContentView(root);
        for (MPNebula.Registration registration : MPNebula.PLUGINS) {
            try {
                H5SimplePlugin plugin = (H5SimplePlugin) Class.forName(registration.className).newInstance();
                H5EventFilter filter = new H5EventFilter();
                plugin.onPrepare(filter);
                plugin.onInitialize(this);
                plugins.add(plugin);
                filters.add(filter);
                registered.add(Arrays.asList(registration.actions));
            } catch (Exception e) {
                H5Log.e("H5PageActivity", e);
            }
        }
        JSONObject load = new JSONObject();
        load.put(URL, url);
        if (!sendEvent("h5PageShouldLoadUrl", load).handled) {
            urlView.setText(url);
            sendEvent("h5PageStart", load);
        }
    }

    public Bridge sendEvent(String action, JSONObject param) {
        H5Event event = new H5Event(action, param);
        Bridge bridge = new Bridge();
        // For example, if plugins A and B both list an action and A's interceptEvent returns true,
        // B is never called and the handleEvent loop does nothing.
        for (int i = 0; i < plugins.size() && !bridge.handled; i++) {
            bridge.handled = has(i, action) && plugins.get(i).interceptEvent(event, bridge);
        }
        for (int i = 0; i < plugins.size() && !bridge.handled; i++) {
            bridge.handled = has(i, action) && plugins.get(i).handleEvent(event, bridge);
        }
        return bridge;
    }

    private boolean has(int i, String action) {
        return filters.get(i).hasAction(action) || registered.get(i).contains(action);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        H5ActivityResultManager.getInstance().sendResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        for (H5SimplePlugin plugin : plugins) {
            plugin.onRelease();
        }
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Bundle getPageParams() {
        return params;
    }
}
