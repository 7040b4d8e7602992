// Stand-in for the camera-capture library's JCameraListener (the capture view's result callback).
package jcamera;

import android.graphics.Bitmap;
import android.view.View;

public interface JCameraListener {
    void onCapture(Bitmap bitmap, View view);

    void onRecord(String url, Bitmap firstFrame);
}
