/*
 * Lets the user zoom an image from 1x to 4x by pinching, pan it while it is zoomed, and go back to
 * the fitted view with a double tap. Both gesture detectors write to one shared matrix and zoom
 * level, and apply pushes that matrix to the view. At 1x the view falls back to FIT_CENTER.
 * Loading a new image resets the zoom.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.pelnetro.licence.glide.GlideImageView;

/**
 * Image that can be pinched to zoom (1x to 4x), dragged while zoomed and reset by a double tap.
 */
public class BaseDragZoomImageView extends GlideImageView {
    /**
     * Total transform applied in MATRIX mode; after the first zoom step it also holds the
     * fit-center base transform.
     */
    private final Matrix zoom = new Matrix();
    /**
     * Total zoom factor; the clamp in onScale keeps it within 1 to 4.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public BaseDragZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public BaseDragZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so that scale times factor stays in [1, 4]. Example: at scale 3,
                // a raw factor of 2 becomes min(2, 4/3) ≈ 1.33, so scale ends at 4.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), 4f / scale));
                scale *= factor;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Panning happens only while zoomed. Returning false at 1x leaves the scroll
                // unhandled.
                if (scale > 1f) {
                    zoom.postTranslate(-dx, -dy);
                    apply();
                }
                return scale > 1f;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = 1f;
                zoom.reset();
                apply();
                return true;
            }
        });
    }

    public BaseDragZoomImageView loadImage(String url, int placeholderId) {
        scale = 1f;
        zoom.reset();
        setScaleType(ScaleType.FIT_CENTER);
        loadUrlWithPlaceholder(url, placeholderId);
        return this;
    }

    private void apply() {
        // At 1x the fitted layout is used and the matrix is cleared, so the next zoom starts again
        // from the fitted image.
        if (scale <= 1f) {
            zoom.reset();
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        // On the first step above 1x, the current fit-center matrix is folded into zoom, so
        // switching to MATRIX mode keeps the image where it was instead of making it jump to the
        // top left corner at its natural size.
        if (getScaleType() != ScaleType.MATRIX) {
            Matrix base = new Matrix(getImageMatrix());
            base.postConcat(zoom);
            zoom.set(base);
            setScaleType(ScaleType.MATRIX);
        }
        setImageMatrix(zoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed, the parent, for example a pager, must not take the drag for itself. At
            // 1x it may intercept again.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        // Always claims the event so that the whole gesture, including the second finger, reaches
        // the detectors.
        return true;
    }
}
