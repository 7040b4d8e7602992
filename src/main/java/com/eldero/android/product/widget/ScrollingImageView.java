/*
 * Draws its drawable as horizontal tiles and moves them left by one dp each frame. It schedules
 * the next frame only while shown, so the motion stops when hidden. A drawable without a positive
 * intrinsic width falls back to normal ImageView drawing.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows its drawable tiled across the width and scrolling to the left while visible (the voice
 * print under the speech button).
 */
public class ScrollingImageView extends ImageView {
    private float offset;

    public ScrollingImageView(Context context) {
        super(context);
    }

    public ScrollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = drawable == null ? 0 : drawable.getIntrinsicWidth();
        if (width <= 0) {
            super.onDraw(canvas);
            return;
        }
        drawable.setBounds(0, 0, width, getHeight());
        // Wraps within one tile width. Example: density 2 and width 100 gives offsets 2, 4 … 98,
        // 0.
        offset = (offset + getResources().getDisplayMetrics().density) % width;
        // The first tile starts partly off the left edge, and tiles repeat until the view's width
        // is covered.
        for (float x = -offset; x < getWidth(); x += width) {
            canvas.save();
            canvas.translate(x, 0);
            drawable.draw(canvas);
            canvas.restore();
        }
        // Requests the next frame only while visible. A later draw starts the scrolling again.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
