/*
 * Keeps a single line of text inside the view's width by shrinking the font one pixel at a time
 * until the text fits. The size given in XML or the theme is the upper limit. The text is fitted
 * again whenever the view is resized or its text changes.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Single-line text that shrinks its size until the text fits the width.
 */
public class AutoFitTextView extends AppCompatTextView {
    /**
     * Largest size allowed, in pixels, read once in the constructor; each fit starts from it
     * rather than from the current, possibly shrunk size.
     */
    private float maxSize;

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxSize = getTextSize();
        setSingleLine();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        fit(getWidth());
    }

    private void fit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // Also guards the calls that come from the superclass constructor, when maxSize is still 0
        // and the width is 0.
        if (available <= 0 || maxSize == 0) {
            return;
        }
        // Lower limit of 8sp; at density 3 and normal font scale that is 24px, so a 30px start
        // tries 30, 29 … down to 24 and stops there even if the text still overflows.
        float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        float size = maxSize;
        getPaint().setTextSize(size);
        while (size > min && getPaint().measureText(getText().toString()) > available) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
