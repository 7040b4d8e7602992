package com.pelnetro.licence.glide.progress;

import com.bumptech.glide.load.engine.GlideException;

/** Bytes of an image download, by URL. */
public interface DownloadListener2 {
    void onProgress(String url, long bytesRead, long totalBytes, boolean isCompleted, GlideException e);
}
