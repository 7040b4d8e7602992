/*
 * Moves a view across the window and then removes it. The view is added to the window's decor view
 * and moved by a 500 ms translate animation from the from point to the to point, then hidden and
 * removed. The listener field is read when each callback fires, so the listener in place at that
 * moment is the one told of the start and the end.
 */
package com.pelnetro.licence.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Flies a view across the window from one on-screen point to another, then removes it.
 */
public class AnimHelper {
    private AnimListener listener;

    public interface AnimListener {
        void onStart(AnimHelper animHelper);

        void onEnd(AnimHelper animHelper);
    }

    public void setAnimListener(AnimListener listener) {
        this.listener = listener;
    }

    /**
     * from and to are {x, y} pixel offsets from where the view is laid out in the decor view, its
     * top-left. Each array needs at least two entries.
     */
    public void start(Activity activity, final View view, int[] from, int[] to) {
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TranslateAnimation animation = new TranslateAnimation(from[0], to[0], from[1], to[1]);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                if (listener != null) {
                    listener.onStart(AnimHelper.this);
                }
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // Hiding first keeps the view from showing at its laid-out position once the
                // animation ends and before the removal runs.
                view.setVisibility(View.GONE);
                // Removal is deferred to a later message, so the view tree is not changed while
                // the animation callback is still running.
                root.post(new Runnable() {
                    @Override
                    public void run() {
                        root.removeView(view);
                    }
                });
                // onEnd runs before the posted removal, so when the listener hears of it the view
                // is still attached but gone.
                if (listener != null) {
                    listener.onEnd(AnimHelper.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }
}
