/*
 * Draws a red circle badge, either a plain dot or a count, and attaches it to the top right corner
 * of another view. It does this by putting the target and the badge together in a new FrameLayout
 * that takes the target's place in its parent. Call setType and setOverlap before bindToTarget,
 * because the badge's size and margins are worked out only there. Nothing is drawn until
 * setBadgeNumber gives a count above 0.
 */
package com.pelnetro.licence.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A red count badge placed on the top right corner of a target view.
 */
public class BadgeHelper extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Only 1 means "show the number"; every other value gives the dot.
     */
    private int type;
    private boolean overlap;
    private int number;

    public BadgeHelper(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * density);
    }

    /** 0 shows a dot, 1 shows the number. */
    public BadgeHelper setType(int type) {
        this.type = type;
        return this;
    }

    /** Whether the badge lies over the target's corner or just beside it. */
    public BadgeHelper setOverlap(boolean overlap) {
        this.overlap = overlap;
        return this;
    }

    /**
     * Does nothing for a target with no parent. Otherwise the frame goes in at the target's old
     * index with the target's old layout params, so the parent lays it out just as it laid out the
     * target.
     */
    public void bindToTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        // The target has to leave its parent before it can go into the frame, since a view can
        // have only one parent.
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        // Lets the badge draw outside the frame's bounds when negative margins push it past the
        // corner.
        frame.setClipChildren(false);
        // At density 2 a number badge is 32px square and a dot is 16px square.
        int size = (int) ((type == 1 ? 16 : 8) * density);
        // When not overlapping, a 32px badge gets margins of -16, which moves it half its size up
        // and to the right, so it sits centred on the corner.
        int margin = overlap ? 0 : -size / 2;
        frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        badgeParams.topMargin = margin;
        badgeParams.rightMargin = margin;
        frame.addView(this, badgeParams);
        parent.addView(frame, index, targetParams);
    }

    public void setBadgeNumber(int number) {
        this.number = number;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A count of 0 or below hides the dot as well as the number.
        if (number <= 0) {
            return;
        }
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(Color.RED);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        if (type == 1) {
            paint.setColor(Color.WHITE);
            // Subtracting half of descent plus ascent (ascent is negative) moves the baseline so
            // the glyphs are centred vertically. Counts above 99 are shown as "99+".
            canvas.drawText(number > 99 ? "99+" : String.valueOf(number), getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
