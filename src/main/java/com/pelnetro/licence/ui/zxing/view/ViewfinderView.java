/*
 * Draws a scanner overlay that follows the view's current size. A centred square two thirds of the
 * view's shorter side is left clear and everything around it is covered with translucent black.
 * Each corner of the square gets a green L mark. All geometry is recomputed on every draw, and
 * drawViewfinder only asks for a redraw.
 */
package com.pelnetro.licence.ui.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.pelnetro.licence.ui.zxing.camera.CameraManager;

/**
 * Dims the preview around a centred square the code has to be placed in, and marks its corners.
 */
public final class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * Only schedules a redraw through invalidate; the drawing itself happens later in onDraw on
     * the UI thread.
     */
    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Example: a 1080 by 1920 view gives side 720 and frame (180, 600, 900, 1320), so the
        // square is centred in both directions. When width or height minus side is odd, integer
        // division can put the square one pixel off centre.
        int side = Math.min(width, height) * 2 / 3;
        Rect frame = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
        // The four dimming rectangles tile everything outside the frame without overlap.
        // Full-width bands lie above and below, and side strips span only the frame's height, so
        // no area is darkened twice.
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setColor(Color.GREEN);
        // For side 720 each corner arm is 72 px long and 9 px thick; the thickness never drops
        // below 4 px on small views.
        int corner = side / 10;
        int stroke = Math.max(4, side / 80);
        // Each corner is an L of one horizontal and one vertical bar, both drawn inward from the
        // frame's corner point.
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + stroke, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + stroke, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + stroke, paint);
        canvas.drawRect(frame.right - stroke, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - stroke, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + stroke, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - stroke, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - stroke, frame.bottom - corner, frame.right, frame.bottom, paint);
    }
}
