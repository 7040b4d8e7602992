/*
 * Reports the start and end of each touch gesture to one optional listener and then dispatches
 * normally, so scrolling and child touches are unchanged. Both ACTION_UP and ACTION_CANCEL count
 * as an end, so the listener still hears an end when a parent intercepts the gesture.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DispatchRecyclerView extends RecyclerView {

    public interface OnMitionEventListener {
        void onActionDown();
        void onActionUp();
    }

    private OnMitionEventListener listener;

    public DispatchRecyclerView(Context context) {
        super(context);
    }

    public DispatchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction() is compared unmasked, so secondary-pointer down and up events are not
        // reported.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            if (listener != null){
                listener.onActionDown();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL){
            if (listener != null){
                listener.onActionUp();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only one listener is held; a new one replaces the old, and null stops the callbacks.
     */
    public void setListener(OnMitionEventListener listener) {
        this.listener = listener;
    }
}
