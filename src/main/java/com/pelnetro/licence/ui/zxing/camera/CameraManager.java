package com.pelnetro.licence.ui.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the device camera of the scanner. There is no preview: what lies in front of the
 * lens is a picture handed in with {@link #setFrame(Bitmap)}; the decode loop takes it once.
 */
public final class CameraManager {
    private static Bitmap frame;
    private boolean open;

    public CameraManager(Context context) {
    }

    /** Puts a picture (for example a QR code) in front of the camera. */
    public static synchronized void setFrame(Bitmap picture) {
        frame = picture;
    }

    /** The picture in front of the camera, or null; an open camera sees it once. */
    public synchronized Bitmap takeFrame() {
        if (!open) {
            return null;
        }
        synchronized (CameraManager.class) {
            Bitmap current = frame;
            frame = null;
            return current;
        }
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        open = true;
    }

    public synchronized void closeDriver() {
        open = false;
    }
}
