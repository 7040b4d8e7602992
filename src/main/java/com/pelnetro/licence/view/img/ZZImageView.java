package com.pelnetro.licence.view.img;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view whose icon can be tinted with the theme colour.
 */
public class ZZImageView extends AppCompatImageView {

    public ZZImageView(Context context) {
        super(context);
    }

    public ZZImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageColor(int color) {
        setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
