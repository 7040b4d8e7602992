package com.pelnetro.licence.util;

import com.pelnetro.licence.entity.FaceCheckEntity;

/**
 * Outcome of a face check alone.
 */
public interface FaceVerifyListener {
    void onFaceSuccess(FaceCheckEntity entity);

    void onFaceFailed();
}
