/*
 * Overrides only touch interception. Children receive each gesture until it has moved vertically
 * past the touch slop and further vertically than horizontally, and only then may the scroll view
 * take it.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * Scroll view that takes a gesture only when it moves vertically, so horizontal lists inside
 * keep their swipes.
 */
public class AdapterConflictsScrollView extends ScrollView {
    private final int touchSlop;
    private float downX;
    private float downY;

    public AdapterConflictsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The super call on DOWN lets ScrollView record its own starting point for a later
                // drag. Returning false leaves the touch with the child.
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(ev.getY() - downY);
                // Example with slop 24: a move of 30 down and 10 across is taken if ScrollView
                // also agrees, while 30 down and 40 across stays with the child. Short-circuiting
                // means ScrollView only sees moves that passed both tests.
                return dy > touchSlop && dy > Math.abs(ev.getX() - downX) && super.onInterceptTouchEvent(ev);
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }
}
