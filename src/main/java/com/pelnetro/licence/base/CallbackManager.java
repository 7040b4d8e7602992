package com.pelnetro.licence.base;

import android.text.TextUtils;

import com.pelnetro.licence.callback.DzzzCallback;

import java.util.HashMap;

/**
 * Process-wide registry of callbacks keyed by string.
 */
public class CallbackManager {

    private HashMap<String, DzzzCallback> callbacks = new HashMap<>();

    private CallbackManager() {

    }

    public static CallbackManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns the callback.
     *
     * @param key The key of the screen
     * @return the registered callback, or null
     */
    public DzzzCallback getCallback(String key) {
        // A null or empty key always gives null.
        if (!TextUtils.isEmpty(key))
            return callbacks.get(key);
        return null;
    }

    /**
     * Registers the callback.
     *
     * @param key The key of the screen
     */
    public void registerCallback(String key, DzzzCallback callback) {
        // The first registration wins. A second callback for the same key is ignored until
        // unregisterCallback removes the first one.
        if (!TextUtils.isEmpty(key) && callback != null && getCallback(key) == null) {
            callbacks.put(key, callback);
        }
    }

    /**
     * Unregisters the callback.
     *
     * @param key The key of the screen
     */
    public void unregisterCallback(String key) {
        if (!TextUtils.isEmpty(key) && callbacks.get(key) != null) {
            callbacks.remove(key);
        }
    }

    /**
     * The holder class creates the instance on first use of getInstance.
     */
    private static class SingletonHolder {
        private static final CallbackManager INSTANCE = new CallbackManager();
    }
}
