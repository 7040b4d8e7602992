// Stand-in for the WheelPicker library view (not served by any registry): a vertical wheel of text
// items, dragged by touch, that settles on the nearest item and reports it to the listener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. Dragging moves offset by the finger's travel, and onDraw draws
 * the items around position shifted by offset, with the nearest one in black. On release it
 * settles on position plus the rounded number of item heights dragged, wrapping when cyclic and
 * clamping otherwise, then tells the listener. Unlike the library, this stub has no fling or
 * settling animation: release jumps straight to the item.
 */
public class WheelPicker extends View {
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1;

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private int visibleItemCount = 5;
    private boolean cyclic;
    private boolean indicator;
    private int indicatorColor = Color.LTGRAY;
    private int itemSpace;
    private int position;
    private float offset;
    private float lastY;
    private OnWheelChangeListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        requestLayout();
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        position = Math.max(0, Math.min(position, this.data.size() - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return position;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    private int itemHeight() {
        return (int) (paint.getFontSpacing() + itemSpace);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight() * visibleItemCount, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = itemHeight(), size = data.size();
        float center = getHeight() / 2f;
        if (indicator) {
            paint.setColor(indicatorColor);
            canvas.drawLine(0, center - h / 2f, getWidth(), center - h / 2f, paint);
            canvas.drawLine(0, center + h / 2f, getWidth(), center + h / 2f, paint);
        }
        if (size == 0) {
            return;
        }
        int shift = Math.round(offset / h);
        int half = visibleItemCount / 2 + 1;
        for (int i = position + shift - half; i <= position + shift + half; i++) {
            if (!cyclic && (i < 0 || i >= size)) {
                continue;
            }
            float y = center + (i - position) * h - offset;
            paint.setColor(i == position + shift ? Color.BLACK : Color.GRAY);
            Object item = data.get(((i % size) + size) % size);
            canvas.drawText(String.valueOf(item), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (listener != null) listener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                if (listener != null) listener.onWheelScrolled((int) offset);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void settle() {
        int size = data.size();
        if (size > 0) {
            int target = position + Math.round(offset / itemHeight());
            position = cyclic ? ((target % size) + size) % size : Math.max(0, Math.min(target, size - 1));
        }
        offset = 0;
        invalidate();
        if (listener != null) {
            listener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
            if (size > 0) listener.onWheelSelected(position);
        }
    }
}
