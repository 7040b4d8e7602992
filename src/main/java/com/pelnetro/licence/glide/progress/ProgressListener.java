package com.pelnetro.licence.glide.progress;

import com.bumptech.glide.load.engine.GlideException;

/** Percentage of an image download; called once more with isFinished when it ends. */
public interface ProgressListener {
    void onProgress(int percentage, boolean isFinished, GlideException e);
}
