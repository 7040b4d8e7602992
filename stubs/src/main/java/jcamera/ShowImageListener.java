// Stand-in for the camera-capture library's ShowImageListener (the capture view's bottom-bar actions).
package jcamera;

import android.view.View;

public interface ShowImageListener {
    void onClear();

    void onConfirm(View view);

    void onSwitchMode(boolean singleMode);
}
