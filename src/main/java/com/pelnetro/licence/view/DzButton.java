/*
 * A button that only passes both constructors' arguments to AppCompatButton and adds no behaviour
 * of its own.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class DzButton extends AppCompatButton {

    public DzButton(Context context) {
        super(context);
    }

    public DzButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
