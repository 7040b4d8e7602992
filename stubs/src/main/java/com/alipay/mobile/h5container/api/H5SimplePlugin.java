// Stand-in for the mPaaS H5SimplePlugin: a JS API plugin; the page prepares it (actions), initializes it on the page,
// lets it intercept or handle the events of its actions, and releases it when the page closes.
package com.alipay.mobile.h5container.api;

public class H5SimplePlugin {
    public void onPrepare(H5EventFilter filter) {
    }

    public void onInitialize(H5CoreNode coreNode) {
    }

    public boolean interceptEvent(H5Event event, H5BridgeContext context) {
        return false;
    }

    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return false;
    }

    public void onRelease() {
    }
}
