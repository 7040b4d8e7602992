package com.pelnetro.licence.util;

/**
 * Outcome of a face check followed by the licence request.
 */
public interface FaceCheckCallback {
    void onFaceCheckSuccess();

    void onFaceCheckFailed();

    void onServerError();

    void onRetry();

    void onReset();
}
