// Stand-in for the mPaaS Nebula H5ActivityResultManager: the H5 page hands every activity result to the listeners.
package com.alipay.mobile.nebula.activity;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One shared instance keeps listeners in adding order; sendResult calls each of them in turn.
 */
public class H5ActivityResultManager {
    private static final H5ActivityResultManager INSTANCE = new H5ActivityResultManager();
    private final List<OnH5ActivityResult> listeners = new CopyOnWriteArrayList<>();

    public static H5ActivityResultManager getInstance() {
        return INSTANCE;
    }

    public void put(OnH5ActivityResult listener) {
        listeners.add(listener);
    }

    public void remove(OnH5ActivityResult listener) {
        listeners.remove(listener);
    }

    public void sendResult(int requestCode, int resultCode, Intent intent) {
        for (OnH5ActivityResult listener : listeners) {
            listener.onGetResult(requestCode, resultCode, intent);
        }
    }
}
