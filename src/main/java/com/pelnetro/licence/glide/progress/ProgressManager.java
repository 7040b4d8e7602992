/*
 * Process-wide registry of image-download listeners, held in one static list that every caller
 * shares.
 */
package com.pelnetro.licence.glide.progress;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The download listeners of the image loads in progress. */
public class ProgressManager {
    /**
     * Copy-on-write, so other threads can add or remove entries while the list is being iterated.
     */
    private static final List<DownloadListener2> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(DownloadListener2 listener) {
        // Skips null and any listener already present by equals, so each listener is stored at
        // most once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(DownloadListener2 listener) {
        listeners.remove(listener);
    }
}
