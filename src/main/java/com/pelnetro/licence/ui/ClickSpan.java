/*
 * A ClickableSpan that forwards clicks to a listener together with the span itself, and draws its
 * text in a chosen color with no underline, shadow or background.
 */
package com.pelnetro.licence.ui;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

/**
 * desc 带监听的Span
 */
public class ClickSpan extends ClickableSpan {

    public interface OnSpanClickListener<T extends ClickSpan> {
        void onClick(View widget, T spanObj);
    }

    /**
     * Sentinel meaning no color was given; updateDrawState then uses the paint's link color
     * instead.
     */
    private static final int DEFAULT_COLOR = -206;
    private static final String LOG_TAG = "ClickableSpan";

    /**
     * Raw type, so a listener declared for a ClickSpan subclass receives this span through an
     * unchecked call.
     */
    private OnSpanClickListener listener;
    private int color;

    public ClickSpan(OnSpanClickListener listener) {
        this(DEFAULT_COLOR, listener);
    }

    public ClickSpan(int color, OnSpanClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget, this);
        } else {
            // When the listener is null, a click does nothing except log this warning.
            Log.w(LOG_TAG, "listener was null");
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        if (color == DEFAULT_COLOR) {
            ds.setColor(ds.linkColor);
        } else {
            ds.setColor(color);
        }
        ds.clearShadowLayer();
        ds.setUnderlineText(false);
        ds.bgColor = Color.TRANSPARENT;
    }
}
