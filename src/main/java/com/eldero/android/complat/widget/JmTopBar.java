/*
 * Builds its three children in code in the constructor, gives both images the same 44 dp square,
 * and keeps them in final fields used by every setter. The title has that size as left and right
 * margin, so a long single-line title is cut before it reaches the icons. Light-background colours
 * are applied at construction, and the click listeners are looked up when clicked, so they may be
 * set any time after inflation.
 */
package com.eldero.android.complat.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Top bar: back button at the start, centred title (android:title in layouts), optional image at the end.
 * Without a left listener the back button finishes the activity.
 */
public class JmTopBar extends RelativeLayout {

    private final ImageView leftView;
    private final TextView titleView;
    private final ImageView rightView;
    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;

    public JmTopBar(Context context) {
        this(context, null);
    }

    public JmTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 44 dp converted to pixels, e.g. 132 px at density 3; the cast drops any fraction.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        leftView = new ImageView(context);
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        leftView.setImageDrawable(AppCompatResources.getDrawable(context, android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material));
        leftView.setOnClickListener(v -> {
            // With no left listener and a context that is not itself an Activity, such as a
            // wrapped one, a click does nothing.
            if (onLeftClickListener != null) onLeftClickListener.onClick();
            else if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
        LayoutParams leftLp = new LayoutParams(size, size);
        leftLp.addRule(ALIGN_PARENT_START);
        leftLp.addRule(CENTER_VERTICAL);
        addView(leftView, leftLp);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(CENTER_IN_PARENT);
        titleLp.leftMargin = titleLp.rightMargin = size;
        addView(titleView, titleLp);

        rightView = new ImageView(context);
        rightView.setScaleType(ImageView.ScaleType.CENTER);
        // Gone until setRightView gives it an image, so a bar without one keeps no empty space at
        // the end.
        rightView.setVisibility(GONE);
        rightView.setOnClickListener(v -> {
            // Without a right listener a click on the end image does nothing.
            if (onRightClickListener != null) onRightClickListener.onClick();
        });
        LayoutParams rightLp = new LayoutParams(size, size);
        rightLp.addRule(ALIGN_PARENT_END);
        rightLp.addRule(CENTER_VERTICAL);
        addView(rightView, rightLp);

        // Dark text and icon for a light background by default; setDarkTheme(true) switches them.
        setDarkTheme(false);
        // Reads only android:title; when it is absent getText gives null and the title stays
        // empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        setTitle(a.getText(0));
        // Recycled so the attribute array can be reused; it must not be read after this.
        a.recycle();
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int title) {
        // Takes a string resource id.
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLeftColorFilter(int color) {
        // Tints the back icon, replacing any earlier tint.
        leftView.setColorFilter(color);
    }

    /** Light title and back button for a dark background when true, dark ones otherwise. */
    public void setDarkTheme(boolean dark) {
        // #333333 and #666666 are the same greys the dialogs use for their title and secondary
        // text.
        setTitleColor(dark ? Color.WHITE : Color.parseColor("#333333"));
        setLeftColorFilter(dark ? Color.WHITE : Color.parseColor("#666666"));
    }

    public void setRightView(int resId) {
        rightView.setImageResource(resId);
        rightView.setVisibility(VISIBLE);
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        onLeftClickListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        onRightClickListener = listener;
    }

    public interface OnLeftClickListener {
        void onClick();
    }

    public interface OnRightClickListener {
        void onClick();
    }
}
