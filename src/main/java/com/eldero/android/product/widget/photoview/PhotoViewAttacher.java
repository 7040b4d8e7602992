/*
 * Makes an ImageView zoomable by driving its image matrix. baseMatrix fits the drawable into the
 * view, suppMatrix holds the user's zoom and pan, and drawMatrix applies base then supp to the
 * view. Touches pass through a scale detector and a gesture detector into zoom or suppMatrix
 * translations, and each change ends in apply. apply recentres or clamps the picture before
 * setting the matrix. onGlobalLayout refits when the drawable or view size changes.
 */
package com.eldero.android.product.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable through its image matrix: the picture is fitted to the view, pinch or
 * double tap zooms up to 3x, a drag pans the zoomed picture, and a single tap is reported.
 */
public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Upper bound of suppMatrix's scale. 1 is the fitted size and the lower bound.
     */
    private static final float MAX_SCALE = 3f;
    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    /**
     * Scratch array for reading suppMatrix in getScale.
     */
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener photoTapListener;
    /**
     * The drawable and size of the last fit. onGlobalLayout compares against these to spot
     * changes.
     */
    private Drawable fitted;
    private int fittedWidth;
    private int fittedHeight;

    public interface OnPhotoTapListener {
        /**
         * @param x, y where the tap fell on the picture, as fractions of its width and height
         */
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // MATRIX scale type is required for setImageMatrix to take effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing before adding avoids a double registration and puts the listener on the
                // tree observer the view has after reattaching.
                v.getViewTreeObserver().removeGlobalOnLayoutListener(PhotoViewAttacher.this);
                v.getViewTreeObserver().addOnGlobalLayoutListener(PhotoViewAttacher.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeGlobalOnLayoutListener(PhotoViewAttacher.this);
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event, so zoom multiplies it onto
                // the current scale.
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector go on to report scrolls and taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1f) {
                    // Scroll distances are the previous position minus the current, hence the
                    // negation.
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Below 3x, a double tap jumps to 3x, and otherwise back to 1x. The 0.01 tolerance
                // absorbs float error. Example: scale 1.5 gives factor 2.
                zoom((scale < MAX_SCALE - 0.01f ? MAX_SCALE : 1f) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    RectF shown = getDisplayRect();
                    if (shown != null && shown.contains(e.getX(), e.getY())) {
                        photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                                (e.getX() - shown.left) / shown.width(), (e.getY() - shown.top) / shown.height());
                    } else {
                        photoTapListener.onOutsidePhotoTap();
                    }
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    /**
     * Fits the current picture to the view again, at 1x.
     */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        fitted = drawable;
        fittedWidth = imageView.getWidth();
        fittedHeight = imageView.getHeight();
        // The drawable and size are stored before this check, so an unusable state is not retried
        // until one of them changes.
        if (drawable == null || fittedWidth <= 0 || fittedHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // CENTER keeps the aspect ratio, fits the whole picture inside the view and centres it.
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, fittedWidth, fittedHeight), Matrix.ScaleToFit.CENTER);
        // Resets zoom and pan to 1x.
        suppMatrix.reset();
        apply();
    }

    @Override
    public void onGlobalLayout() {
        // Global layout fires on every layout pass, so refitting only on change keeps the user's
        // zoom.
        if (imageView.getDrawable() != fitted || imageView.getWidth() != fittedWidth || imageView.getHeight() != fittedHeight) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        ViewParent parent = v.getParent();
        if (parent != null) {
            // While pinching or zoomed in, the parent may not take over the drag. At 1x a
            // scrolling parent can still take it.
            parent.requestDisallowInterceptTouchEvent(scaleDetector.isInProgress() || getScale() > 1f);
        }
        // Every event is consumed so both detectors see whole gestures.
        return true;
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // Reading the x scale is enough because suppMatrix only gets uniform scales and
        // translations.
        return values[Matrix.MSCALE_X];
    }

    private void zoom(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Example: scale 2.5 and factor 1.5 give 3.75, which is clamped to 3, so the post-scale is
        // 1.2.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        // Scaling about the focus point keeps the pixel under the fingers in place.
        suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        apply();
    }

    private void apply() {
        RectF shown = getDisplayRect();
        if (shown != null) {
            // Uses the rectangle before this shift. getDisplayRect also overwrites drawMatrix, so
            // drawMatrix is rebuilt afterward.
            suppMatrix.postTranslate(offset(shown.left, shown.right, imageView.getWidth()),
                    offset(shown.top, shown.bottom, imageView.getHeight()));
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    /**
     * Shift that centres a side smaller than the view, or closes a gap at either edge of a larger
     * one.
     */
    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            // Centres a shorter side. Example: view 1000 with the picture at 100..700 (600 wide)
            // gives 100, moving it to 200..800.
            return (size - (end - start)) / 2 - start;
        }
        // A longer side may not leave a gap. Example: a start of 50 gives -50. An end of 900 in a
        // view of 1000 gives +100.
        return start > 0 ? -start : (end < size ? size - end : 0);
    }

    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        // Returns the shared rect field, which the next call overwrites. Callers use it before
        // calling again.
        return rect;
    }
}
