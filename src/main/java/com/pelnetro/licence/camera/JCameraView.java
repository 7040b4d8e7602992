/*
 * Builds a black FrameLayout with a bottom bar of three equal-width text buttons: a mode toggle, a
 * shutter and a confirm. Taps go to a JCameraListener and a ShowImageListener set by the caller.
 * Either may be unset, and the matching handler then does nothing. Capture works only between
 * resume() and pause(), which set the previewing flag, and it hands the listener a white bitmap
 * together with the tapped view.
 */
package com.pelnetro.licence.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import jcamera.JCameraListener;
import jcamera.ShowImageListener;

/**
 * Photo capture screen body. The camera is a device: this stand-in has no preview, a shot is a
 * blank frame the size of the view. The bottom bar switches between one and several photos,
 * shoots, and confirms.
 */
public class JCameraView extends FrameLayout {
    private JCameraListener cameraListener;
    private ShowImageListener showImageListener;
    private String saveVideoPath;
    /**
     * False until resume(), so taps on the shutter do nothing before it is called.
     */
    private boolean previewing;
    /**
     * Starts false, matching the initial label 多张.
     */
    private boolean singleMode;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // 24 dp converted to pixels: at density 2.0 the padding is 48 px on each side.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        final TextView mode = button("多张");
        mode.setOnClickListener(v -> {
            // The listener is told to clear before it learns the new mode, so images from the old
            // mode are dropped first.
            singleMode = !singleMode;
            mode.setText(singleMode ? "单张" : "多张");
            if (showImageListener != null) {
                showImageListener.onClear();
                showImageListener.onSwitchMode(singleMode);
            }
        });
        TextView shoot = button("拍照");
        shoot.setOnClickListener(this::capture);
        TextView confirm = button("完成");
        confirm.setOnClickListener(v -> {
            if (showImageListener != null) {
                showImageListener.onConfirm(v);
            }
        });
        // Zero width with weight 1 on all three buttons splits the bar into equal thirds.
        bar.addView(mode, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(shoot, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView button(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private void capture(View view) {
        // A tap before resume(), after pause() or with no camera listener is ignored.
        if (!previewing || cameraListener == null) {
            return;
        }
        // The floors keep the bitmap size valid before layout: a 0x0 view gives 480x640, while a
        // 1080x1920 view gives 1080x1920.
        Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 480), Math.max(getHeight(), 640), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        cameraListener.onCapture(frame, view);
    }

    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    /**
     * The method name keeps this spelling, and callers must use it as written.
     */
    public void setJCameraLisenter(JCameraListener listener) {
        this.cameraListener = listener;
    }

    public void setShowImageListener(ShowImageListener listener) {
        this.showImageListener = listener;
    }

    public void resume() {
        previewing = true;
    }

    public void pause() {
        previewing = false;
    }
}
