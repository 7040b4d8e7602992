/*
 * RecyclerView that caps fling speed at 8000 on each axis before passing the fling to the base
 * class, so a hard swipe travels no further than a fling at that speed.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SpeedRecyclerView extends RecyclerView {
    private static final float SPEED_SCALE = 0.5f;
    private static final int MAX_FLING_VELOCITY = 8000; // 最大允许速度

    public SpeedRecyclerView(Context context) {
        super(context);
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 限制Fling速度的上限
     */
    private int clampVelocity(int velocity) {
        // Positive values are capped at 8000 and all others are floored at -8000. So 12000 becomes
        // 8000, -9000 becomes -8000, and 0 stays 0 through the else branch.
        if (velocity > 0) {
            return Math.min(velocity, MAX_FLING_VELOCITY);
        } else {
            return Math.max(velocity, -MAX_FLING_VELOCITY);
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(clampVelocity(velocityX), clampVelocity(velocityY));
    }


}
