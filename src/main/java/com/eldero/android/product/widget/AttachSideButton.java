/*
 * Lets the user drag a view around inside its parent and, when a drag ends, snaps it to the nearer
 * left or right edge. ACTION_DOWN records the finger position and the parent's measured size and
 * window top. ACTION_MOVE then moves the view by each finger delta, clamped to the parent, and
 * decides whether the gesture counts as a drag. ACTION_UP animates the snap and sets the public
 * side flags. A plain tap is handed to the View superclass so normal click handling still runs.
 */
package com.eldero.android.product.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.eldero.android.complat.utils.DensityUtils;

public class AttachSideButton extends View{

    /**
     * Last accepted raw screen coordinates; each move is measured from these, and the snap side is
     * chosen from mLastRawX.
     */
    private float mLastRawX, mLastRawY;
    /**
     * Set once a move of at least 2 px is seen, and kept until the next ACTION_DOWN.
     */
    private boolean isDrug = false;
    private int mRootWidth = 0;
    private int mRootHeight = 0;
    /**
     * Parent's top edge in window coordinates, used as the vertical origin for the in-bounds check
     * on raw Y.
     */
    private int mRootTopY = 0;

    /**
     * Public side flags written only on a snap: onRight tells which edge was chosen, and isShow is
     * set true.
     */
    public boolean onRight = true;
    public boolean isShow = true;

    public AttachSideButton(Context context) {
        this(context, null);
    }

    public AttachSideButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AttachSideButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Always reports the event as handled, so the parent keeps routing MOVE and UP of this
        // gesture here even when onTouchEvent returns false.
        super.dispatchTouchEvent(event);
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float paramsRawX = event.getRawX();
        float paramsRawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录点击时的坐标
                isDrug = false;
                mLastRawX = paramsRawX;
                mLastRawY = paramsRawY;
                // The parent is measured here, once per gesture, so the bounds below follow layout
                // changes between gestures.
                ViewGroup parentView = (ViewGroup) getParent();
                if (parentView != null) {
                    //记录父view的尺寸和在窗口中的顶部位置
                    int[] outLocation = new int[2];
                    parentView.getLocationInWindow(outLocation);
                    mRootHeight = parentView.getMeasuredHeight();
                    mRootWidth = parentView.getMeasuredWidth();
                    mRootTopY = outLocation[1];
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //当点的范围在父view之外，不处理
                if (paramsRawX < 0 || paramsRawX > mRootWidth
                        || paramsRawY < mRootTopY || paramsRawY > mRootTopY + mRootHeight) {
                    // Points outside the parent are skipped without updating mLastRawX/Y, so the
                    // next inside point is measured from the last accepted one.
                    break;
                }
                //计算出移动的距离
                float moveX = paramsRawX - mLastRawX;
                float moveY = paramsRawY - mLastRawY;
                //移动距离达到阈值才算拖动
                if (!isDrug) {
                    // Example: deltas (1, 1.5) give about 1.80, which is not yet a drag; deltas
                    // (3, 0) give 3.0, which is a drag. The view still moves on small deltas.
                    isDrug = Math.sqrt((double)(moveX * moveX + moveY * moveY)) >= 2.0D;
                }

                float curX = getX() + moveX;
                float curY = getY() + moveY;

                float maxX = mRootWidth - getWidth();
                // A 50dp strip is kept free at the bottom of the parent.
                float maxY = mRootHeight - DensityUtils.dp2px(50) - getHeight();

                if (curX < 0) {
                    curX = 0;
                } else {
                    // Example: parent 1080 px wide and view 150 px wide give maxX 930, so x stays
                    // in 0..930.
                    curX = Math.min(curX, maxX);
                }

                if (curY < 0) {
                    curY = 0;
                } else {
                    curY = Math.min(curY, maxY);
                }
                //移动到新的位置
                setX(curX);
                setY(curY);
                //重新记录上一次点的位置
                mLastRawX = paramsRawX;
                mLastRawY = paramsRawY;
                break;
            case MotionEvent.ACTION_UP:
                if(isDrug){//拖动
                    // Example: parent 1080 wide gives 540; a last X of 600 snaps right to 1080
                    // minus the view width, and 540 or less snaps to 0.
                    int reviseX = mRootWidth / 2;
                    isShow = true;
                    if (mLastRawX <= reviseX) {
                        onRight = false;
                        animate().setInterpolator(new LinearInterpolator()).setDuration(100).x(0).start();
                    } else {
                        onRight = true;
                        animate().setInterpolator(new LinearInterpolator()).setDuration(100).x(mRootWidth - getWidth()).start();
                    }
                }
                break;
        }
        // During a drag the superclass is skipped, so releasing a drag does not fire a click.
        if(isDrug){
            return isDrug;
        }else{
            return super.onTouchEvent(event);
        }
    }
}
